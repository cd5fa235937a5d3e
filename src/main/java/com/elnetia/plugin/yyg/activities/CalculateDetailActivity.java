/*
 * Shows how a bingo round's result was worked out, reading the round data from the launching
 * intent's extras. It shows the calculation and winning number only for status 3 or 4, and lists
 * participants in a non-scrolling RecyclerView. The home button routes to the bingo page and
 * broadcasts a page change to index 0 before closing. The back button behaves like system back.
 */
package com.elnetia.plugin.yyg.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bg.NavTarget;

import com.renvato.app.android.R;
import com.elnetia.plugin.yyg.data.Participant;

import di.AppRouter;

import com.elnetia.plugin.yyg.adapters.ParticipantListAdapter;

import java.util.ArrayList;

import ph.RouteFactory;

import com.elnetia.android.activity.BaseActivity2;

public class CalculateDetailActivity extends BaseActivity2 implements View.OnClickListener {

    private RecyclerView participantRecycler;
    private ParticipantListAdapter adapter;
    //winning number
    private TextView resultNoView;
    //result calculation
    private TextView calcResultView;

    private long betValue;
    private ArrayList<Participant.ParticipantData> participants = new ArrayList<>();

    private String productRound;
    private String goodsId;
    private int detailStatus;

    private int totalAmount;
    private String winNumber;

    /**
     * All fields come from the extras. With no extras they keep their defaults (0, null, empty
     * list), and since detailStatus stays 0 the calculation lines are hidden.
     */
    private void initViews() {
        //data
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            betValue = bundle.getLong("valueA");
            participants = bundle.getParcelableArrayList("participants_list");
            detailStatus = bundle.getInt("detail_status");
            totalAmount = bundle.getInt("total_amount");
            winNumber = bundle.getString("win_number");
            productRound = bundle.getString("product_round");
            goodsId = bundle.getString("goods_id");
        }

        //result statement
        resultNoView = findViewById(R.id.result_no);
        calcResultView = findViewById(R.id.calcu_result);

        if (detailStatus == 3 || detailStatus == 4) {
            // The string resource is filled with the bet value and the total amount, and the
            // winning number appears after an equals sign in its own view.
            calcResultView.setText(getString(R.string.sporty_bingo__calculation_result, String.valueOf(betValue), String.valueOf(totalAmount)));
            resultNoView.setText("= " + winNumber);
        } else {
            calcResultView.setVisibility(View.GONE);
            resultNoView.setVisibility(View.GONE);
        }

        //calculate method
        TextView calculateMethod = findViewById(R.id.calculate_detail);
        // A literal percent sign is passed as the format argument of the method text.
        calculateMethod.setText(getString(R.string.sporty_bingo__calculation_method, "%"));

        participantRecycler = findViewById(R.id.participate_recycler);
        participantRecycler.setFocusable(false);
        // Vertical scrolling is turned off and focus is disabled, so the list neither scrolls by
        // itself nor takes focus.
        participantRecycler.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;//Prohibiting the item from sliding
            }
        });
        adapter = new ParticipantListAdapter(this, productRound, goodsId, detailStatus);
        participantRecycler.setAdapter(adapter);
        // notifyDataSetChanged redraws the rows from the list just handed to the adapter.
        adapter.setData(participants);
        adapter.notifyDataSetChanged();

        findViewById(R.id.goback).setOnClickListener(this);
        findViewById(R.id.home).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.home) {
            AppRouter.getInstance().navigate(RouteFactory.build(NavTarget.BINGO));
            // The broadcast tells listeners of action_bingo_page_changed to switch to index 0,
            // then finish removes this screen.
            Intent intent = new Intent("action_bingo_page_changed");
            intent.putExtra("index", 0);
            v.getContext().sendBroadcast(intent);
            finish();
        } else if (id == R.id.goback) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yyg_calculate_detail);
        initViews();
    }
}
