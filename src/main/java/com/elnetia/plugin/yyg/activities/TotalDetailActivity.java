/*
 * Shows a round's participant and history lists in full, using data that arrives already loaded in
 * intent extras together with paging cursors and has-next flags. initViews sets up both adapters
 * at once and then chooses the layout. If either list is empty, the tabs are hidden and a title
 * names the one list shown. Otherwise two tabs let the user switch, and onTabSelected swaps the
 * adapter on the one RecyclerView.
 */
package com.elnetia.plugin.yyg.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvato.app.android.R;
import com.google.android.material.tabs.TabLayout;
import com.elnetia.plugin.yyg.data.History;
import com.elnetia.plugin.yyg.data.Participant;

import di.AppRouter;

import com.elnetia.plugin.yyg.adapters.ParticipantListAdapter;

import java.util.ArrayList;

import ph.RouteFactory;

import bg.NavTarget;
import com.elnetia.plugin.yyg.adapters.HistoryListAdapter;
import com.elnetia.android.activity.BaseActivity2;

public class TotalDetailActivity extends BaseActivity2 implements TabLayout.OnTabSelectedListener, View.OnClickListener {


    private RecyclerView recyclerView;

    private TextView titleView;
    /**
     * Has-next flags for the history and participant lists; each is handed to its adapter's
     * setPaging together with the matching last id.
     */
    private boolean hasHistoryNext, isDetailNext;

    /**
     * Picks the list shown first; initViews overwrites it whenever one list is empty.
     */
    private boolean isHistory;

    private String productRound, goodsId, lastHistoryId, lastParticipantId;
    private int detailStatus;

    private ParticipantListAdapter participantAdapter;
    private HistoryListAdapter historyAdapter;
    private ArrayList<Participant.ParticipantData> participants = new ArrayList<>();
    private ArrayList<History.HistoryData> histories = new ArrayList<>();

    private TabLayout tabLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yyg_activity_total_detail);

        initViews();

    }

    private void initViews() {
        productRound = getIntent().getStringExtra("product_round");
        goodsId = getIntent().getStringExtra("goods_id");
        detailStatus = getIntent().getIntExtra("detail_status",1);
        lastHistoryId = getIntent().getStringExtra("last_his_id");
        lastParticipantId = getIntent().getStringExtra("last_part_id");
        hasHistoryNext = getIntent().getBooleanExtra("has_his_next", false);
        isDetailNext = getIntent().getBooleanExtra("has_part_next", false);
        isHistory = getIntent().getBooleanExtra("is_history", false);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When extras are present, these lists replace the empty defaults declared on the
            // fields.
            participants = bundle.getParcelableArrayList("participants_list");
            histories = bundle.getParcelableArrayList("history_list");
        }

        historyAdapter = new HistoryListAdapter(this, productRound, goodsId);
        participantAdapter = new ParticipantListAdapter(this, productRound, goodsId,detailStatus);
        participantAdapter.setExpanded(true);
        historyAdapter.setExpanded(true);
        participantAdapter.setPaging(lastParticipantId, isDetailNext);
        historyAdapter.setPaging(lastHistoryId, hasHistoryNext);

        historyAdapter.setData(histories);
        participantAdapter.setData(participants);

        tabLayout = findViewById(R.id.total_tab);
        titleView = findViewById(R.id.title);

        // With 0 histories and 5 participants the title reads participation and participants show.
        // With 3 histories and 0 participants history shows. With both empty the title reads
        // participation.
        if (histories.size() == 0 || participants.size() == 0) {
            titleView.setVisibility(View.VISIBLE);
            isHistory = histories.size() != 0;
            if (histories.size() != 0) {
                titleView.setText(R.string.common_functions__history);
            } else {
                titleView.setText(R.string.sporty_bingo__participation);
            }

            tabLayout.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            // TabLayout selects the first tab added when none is selected, so participants start
            // selected here; the other branch selects history explicitly.
            if (!isHistory) {
                tabLayout.addTab(tabLayout.newTab().setText(R.string.sporty_bingo__participants));
                tabLayout.addTab(tabLayout.newTab().setText(R.string.common_functions__history));
            } else {
                tabLayout.addTab(tabLayout.newTab().setText(R.string.sporty_bingo__participants), false);
                tabLayout.addTab(tabLayout.newTab().setText(R.string.common_functions__history), true);
            }
            // The listener is added after the initial selection, so that selection does not
            // trigger onTabSelected; the adapter is set directly below instead.
            tabLayout.addOnTabSelectedListener(this);
        }


        recyclerView = findViewById(R.id.total_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // When tabs are hidden, isHistory has been set above to match the list the title names.
        if (!isHistory) {
            recyclerView.setAdapter(participantAdapter);
        } else {
            recyclerView.setAdapter(historyAdapter);
        }
        participantAdapter.notifyDataSetChanged();

        findViewById(R.id.home).setOnClickListener(this);
        findViewById(R.id.goback).setOnClickListener(this);

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions follow the order the tabs were added: 0 is participants and 1 is history.
        if (tab.getPosition() == 0) {
            recyclerView.setAdapter(participantAdapter);
            participantAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setAdapter(historyAdapter);
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.home) {
            // Same exit as the other activities: go to the bingo route, broadcast index 0, then
            // finish.
            AppRouter.getInstance().navigate(RouteFactory.create(NavTarget.BINGO));

            Intent intent = new Intent("action_bingo_page_changed");
            intent.putExtra("index", 0);
            sendBroadcast(intent);
            finish();

        } else if (id == R.id.goback) {
            onBackPressed();

        }
    }
}
