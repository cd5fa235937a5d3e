/*
 * Shows a vertical list of PeriodNumber entries in a RecyclerView, with one entry marked as
 * selected and scrolled to when the panel is built. The listener passed in serves two roles: it is
 * handed to the NumberAdapter for the list, and the panel calls its onPanelClick when the panel
 * itself is clicked.
 */
package com.elnetia.plugin.jackpot.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvato.app.android.R;
import com.elnetia.plugin.jackpot.data.PeriodNumber;

import utils.DimenUtils;

import java.util.List;

import adapters.NumberAdapter;

public class NumberPanel extends RelativeLayout implements View.OnClickListener {

    public NumberPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    NumberAdapter.Listener listener;
    private RecyclerView recyclerView;

    public NumberPanel(Context context, NumberAdapter.Listener listener, @NonNull List<PeriodNumber> periodNumbers,
                       PeriodNumber selected) {
        super(context);
        initViews(context);
        this.listener = listener;
        NumberAdapter adapter = new NumberAdapter(periodNumbers, selected);
        adapter.setListener(listener);
        recyclerView.setAdapter(adapter);
        // The cast holds because initViews installs a LinearLayoutManager, so initViews has to run
        // first. indexOf returns -1 when selected is not in periodNumbers, and that -1 is passed
        // on unchanged.
        DimenUtils.scrollToCenter((LinearLayoutManager) recyclerView.getLayoutManager(), recyclerView,
                periodNumbers.indexOf(selected));

        setOnClickListener(this);
    }

    private void initViews(Context context) {
        // Inflating with this as root attaches the layout as children of the panel, which is what
        // lets findViewById on the next line find the RecyclerView.
        LayoutInflater.from(context).inflate(R.layout.jackpot_numbers_list, this);
        recyclerView = (RecyclerView) findViewById(R.id.numbers_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onPanelClick();
        }
    }
}
