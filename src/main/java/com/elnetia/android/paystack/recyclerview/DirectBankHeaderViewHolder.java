/*
 * Binds a BankHeaderItem to a row showing a title, a bank icon and a bottom divider. The
 * constructor looks up the views once, and setData refreshes all three on every bind.
 */
package com.elnetia.android.paystack.recyclerview;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renvato.app.android.R;

import resources.DrawableUtils;

public class DirectBankHeaderViewHolder extends BaseViewHolder {
    private ImageView ivBankDrawable;
    private TextView tvBankTitle;
    private View vBottomLine;

    public DirectBankHeaderViewHolder(View view) {
        super(view);
        tvBankTitle = view.findViewById(R.id.idbh_tv_title);
        ivBankDrawable = view.findViewById(R.id.idbh_iv_bank_drawable);
        vBottomLine = view.findViewById(R.id.idbh_v_btline);
    }

    public void setData(@NonNull MultiItemEntity multiItemEntity) {
        // Entities of other types leave the row untouched, so it keeps whatever an earlier bind
        // set.
        if (multiItemEntity instanceof BankHeaderItem) {
            BankHeaderItem headerEntity = (BankHeaderItem) multiItemEntity;
            tvBankTitle.setText(headerEntity.getTitle());
            // The icon is resolved from the item's resource id using the title view's context.
            Drawable drawable = DrawableUtils.getDrawable(tvBankTitle.getContext(), headerEntity.getIconResId());
            ivBankDrawable.setImageDrawable(drawable);
            // The divider is hidden while the header is expanded and shown while it is collapsed.
            vBottomLine.setVisibility(headerEntity.isExpanded() ? View.GONE : View.VISIBLE);
        }
    }
}
