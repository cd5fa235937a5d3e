/*
 * Checks that the application Robolectric builds from the manifest is a HiltApp, that
 * App.getInstance returns that same object, and that its generated component is an AppComponent.
 */
package com.elnetia.android;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import component.AppComponent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HiltAppTest {

  @Test
  public void manifestApplicationBuildsItsComponentAndIsTheInstance() {
    HiltApp app = (HiltApp) RuntimeEnvironment.getApplication();
    assertSame(app, App.getInstance());
    assertTrue(app.generatedComponent() instanceof AppComponent);
  }
}
