/*
 * Shows a three-tab history screen in which a ViewPager holds one HistoryTabFragment per tab,
 * built with the arguments 10, 1 and 0. The selected tab's label is bolded, and a line under the
 * tabs slides as pages scroll. onCreate reads the starting tab from the intent and then runs
 * bindViews, init and adjustTabLineWidth in that order, because the later two use views that
 * bindViews looks up. selectedTab is shared state: the intent sets it, onPageSelected updates it
 * and onPageScrolled reads it to place the line. Tapping a tab row only changes the pager's page,
 * and the pager callbacks then update the label and the line.
 */
package com.elnetia.plugin.jackpot.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.renvato.app.android.R;
import com.elnetia.android.service.IRequireAccount;

import bg.NavTarget;
import di.AppRouter;
import ph.RouteFactory;
import com.elnetia.android.activity.BaseActivity2;
import xj.HistoryPagerAdapter;
import yj.HistoryTabBase;
import yj.HistoryTabFragment;

import java.util.ArrayList;
import java.util.List;

public class RJackpotDraveNorActivity extends BaseActivity2 implements View.OnClickListener, ViewPager.OnPageChangeListener, IRequireAccount {

    private ViewPager viewPager;

    /**
     * Index 0 to 2 of the current page, matching the order of fragments and tabViews;
     * onPageScrolled measures the line's offset from this tab.
     */
    private int selectedTab;

    private View tabLineView;

    private List<HistoryTabBase> fragments = new ArrayList<>(3);

    private TextView[] tabViews = new TextView[3];


    /**
     * Stays 0 until adjustTabLineWidth runs, so any onPageScrolled call before then computes a
     * left margin of 0.
     */
    private int screenWidth;


    /**
     * Sets the indicator to one third of the display width, so a 1080 px wide display gives a 360
     * px line.
     */
    private void adjustTabLineWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabLineView.getLayoutParams();
        params.width = screenWidth / 3;

        tabLineView.setLayoutParams(params);
    }

    private void bindViews() {
        findViewById(R.id.back_icon).setOnClickListener(this);

        findViewById(R.id.id_all_tab_ll).setOnClickListener(this);
        findViewById(R.id.id_settled_tab_ll).setOnClickListener(this);
        findViewById(R.id.id_unsettled_tab_ll).setOnClickListener(this);
        tabViews[0] = findViewById(R.id.tab1);
        tabViews[1] = findViewById(R.id.tab2);
        tabViews[2] = findViewById(R.id.tab3);

        tabLineView = findViewById(R.id.id_tab_line_iv);
        viewPager = findViewById(R.id.view_pager);
        findViewById(R.id.home).setOnClickListener(v -> onHomeClick(v));
    }

    private static void onHomeClick(View view) {
        AppRouter.getInstance().navigate(RouteFactory.create(NavTarget.HOME));
    }

    /**
     * Only the matching index is bold; an index outside 0 to 2 leaves all three labels plain.
     */
    private void highlightTab(int selectedTab) {
        for (int i = 0, len = tabViews.length; i < len; i++) {
            tabViews[i].setTypeface(i == selectedTab ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    private void init() {
        // The list order gives tab indexes 0, 1 and 2, which onClick and the intent's tab_index
        // use.
        HistoryTabFragment allFragment = HistoryTabFragment.newInstance(10);
        HistoryTabFragment settledFragment = HistoryTabFragment.newInstance(1);
        HistoryTabFragment unsettledFragment = HistoryTabFragment.newInstance(0);
        fragments.add(allFragment);
        fragments.add(settledFragment);
        fragments.add(unsettledFragment);

        HistoryPagerAdapter pagerAdapter = new HistoryPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // When selectedTab is 0, setCurrentItem(0) on a fresh adapter may not call onPageSelected,
        // so highlightTab is also called here directly.
        viewPager.setCurrentItem(selectedTab);
        highlightTab(selectedTab);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_icon) {
            super.onBackPressed();
        } else if (id == R.id.id_all_tab_ll) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.id_settled_tab_ll) {
            viewPager.setCurrentItem(1);
        } else if (id == R.id.id_unsettled_tab_ll) {
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jap_activity_jackpot_history);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to 10, which maps to 0; only 1 or 2 are kept and every
            // other value opens the first tab, while a null intent leaves the field's default of
            // 0.
            int tab = intent.getIntExtra("tab_index", 10);
            selectedTab = tab == 1 || tab == 2 ? tab : 0;
        }
        bindViews();
        init();
        adjustTabLineWidth();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabLineView.getLayoutParams();
        if (selectedTab == position) {
            // Dragging right from the selected tab moves the line by a fraction of one tab width;
            // with width 1080, selectedTab 0, position 0 and offset 0.5 this gives 360 * 0.5 + 0 =
            // 180.
            params.leftMargin = (int) (screenWidth * 1.0 / 3 * positionOffset + selectedTab * (screenWidth / 3));
        } else if (selectedTab == position + 1) {
            // Dragging back from the previous page; with width 1080, selectedTab 1, position 0 and
            // offset 0.25 this gives -(0.75 * 360) + 1 * 360 = 90.
            params.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 3) + selectedTab * (screenWidth / 3));
        }
        tabLineView.setLayoutParams(params);
    }

    @Override
    public void onPageSelected(int position) {
        selectedTab = position;

        highlightTab(selectedTab);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
