package com.elnetia.plugin.elmelio.daldalor.RecyclerView;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The vertical layout of a {@link PullRefreshRecyclerView}'s list. */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }
}
