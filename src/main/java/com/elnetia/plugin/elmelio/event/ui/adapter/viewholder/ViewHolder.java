package com.elnetia.plugin.elmelio.event.ui.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;

/** A row holder of the event detail's market list. */
public abstract class ViewHolder extends BaseViewHolder {

    public ViewHolder(@NonNull View view) {
        super(view);
    }

    /** Called when the row's view is recycled. */
    public void onViewRecycled() {
    }
}
