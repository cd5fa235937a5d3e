/*
 * Shows the game rules screen as a vertical list. onCreate loads a string-array resource into a
 * list and passes it to an IntroductionAdapter, which receives this activity in two of its
 * arguments along with the list. scrollToPosition moves that list to a given item after a short
 * delay, so the RecyclerView set up in onCreate must exist before it is called.
 */
package com.elnetia.plugin.flickball.activities;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvato.app.android.R;
import com.elnetia.plugin.flickball.widget.TitleLayout;

import com.velravio.aldaza.activities.BaseActivity;
import com.velravio.aldaza.adapter.IntroductionAdapter;
import com.velravio.commons.tw_commons.service.CommonService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IntroductionActivity extends BaseActivity {

    private TitleLayout titleLayout;
    private RecyclerView recyclerView;
    private IntroductionAdapter adapter;

    private List<String> introductionItems = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sg_ss_activity_introduction);

        titleLayout = findViewById(R.id.title_layout);
        titleLayout.setup(this, getString(R.string.sporty_soccer__game_rules));

        recyclerView = findViewById(R.id.recycler_view);

        // Arrays.asList returns a fixed-size view of the array, so the items are copied into an
        // ArrayList that the adapter gets as a normal growable list.
        introductionItems = new ArrayList<String>(
                Arrays.asList(getResources().getStringArray(R.array.introduction))
        );

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IntroductionAdapter(this, this, introductionItems);
        recyclerView.setAdapter(adapter);

        CommonService.getImageService().loadImageInto("", (ImageView) findViewById(com.elnetia.android.R.id.image));
    }

    public void scrollToPosition(final int position) {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, normally the main thread; the scroll then runs 200 ms later on
        // that thread.
        new Handler()
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(position);
                    }
                }, 200);

    }
}
