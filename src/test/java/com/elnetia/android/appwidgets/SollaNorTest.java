/*
 * Exercises the shortcut widget. Robolectric's ShadowAppWidgetManager creates a widget instance,
 * and SollaNorViewModel edits its shortcut list. The test then reads back both the rendered row of
 * labels and the config that SollaNorUseCase keeps per widget id. Removing the widget must bring
 * back the default list.
 */
package com.elnetia.android.appwidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnetia.android.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import widgetusecase.SollaNorUseCase;

@RunWith(RobolectricTestRunner.class)
public class SollaNorTest {

  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Collects each child's label in the widget's shortcuts row, in display order; every child is
   * cast to TextView.
   */
  private static List<String> titles(View widget) {
    ViewGroup row = widget.findViewById(R.id.shortcuts);
    List<String> out = new ArrayList<>();
    for (int i = 0; i < row.getChildCount(); i++) {
      out.add(((TextView) row.getChildAt(i)).getText().toString());
    }
    return out;
  }

  @Test
  public void configuringTheWidgetSavesTheOrderAndHidesDisabledShortcuts() {
    ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    int widgetId = widgets.createWidget(SollaNor.class, R.layout.solla_nor);
    assertEquals(List.of("Deposit", "Transactions", "Gifts", "Me"), titles(widgets.getViewFor(widgetId)));

    SollaNorViewModel viewModel = new SollaNorViewModel(new SollaNorUseCase(app));
    viewModel.initEnabledState();
    assertTrue(viewModel.getEnabled().getValue());
    viewModel.refreshWidget(widgetId);
    // Runs the main looper's pending tasks, so anything refreshWidget posted has finished before
    // the edits start.
    ShadowLooper.idleMainLooper();
    viewModel.toggleShortcut(0);
    viewModel.moveShortcut(1, 3);
    // An index of 7 lies past the end of a four-entry list. The size check below shows the moves
    // neither add nor lose entries.
    viewModel.moveShortcut(7, 0);

    SollaNorConfig saved = viewModel.saveWidgetConfig(widgetId);
    assertEquals(4, saved.getShortcuts().size());
    assertFalse(saved.getShortcuts().get(3).getEnabled());
    viewModel.updateAllWidgets(app);

    // The disabled entry is still saved, at index 3, but it is left out of the rendered row.
    assertEquals(List.of("Me", "Gifts", "Transactions"), titles(widgets.getViewFor(widgetId)));
    assertEquals(saved, new SollaNorUseCase(app).loadConfig(widgetId));

    // After removal, loadConfig falls back to the default: four entries, with the first enabled
    // again.
    viewModel.removeWidget(widgetId);
    assertEquals(4, new SollaNorUseCase(app).loadConfig(widgetId).getShortcuts().size());
    assertTrue(new SollaNorUseCase(app).loadConfig(widgetId).getShortcuts().get(0).getEnabled());
  }
}
