/*
 * Binds a BankInfoTitleItem to a title row whose divider and arrow icon reflect whether the item
 * is expanded. Views are found once in the constructor. setData reapplies the text, divider
 * visibility and arrow drawable on every bind, so a reused row shows the current item's state.
 */
package com.elnetia.android.paystack.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renvato.app.android.R;

import resources.DrawableUtils;

public class DirectBankInfoTitleViewHolder extends BaseViewHolder {

    private RelativeLayout mTitleContainer;
    private TextView mTitleView;
    private ImageView ivArrowView;
    private View vBottomLine;

    public DirectBankInfoTitleViewHolder(View view) {
        super(view);
        mTitleContainer = view.findViewById(R.id.idbit_rl_title_container);
        mTitleView = view.findViewById(R.id.idbit_tv_title);
        ivArrowView = view.findViewById(R.id.idbit_iv_arrow);
        vBottomLine = view.findViewById(R.id.idbit_v_line);
    }

    public void setData(@NonNull MultiItemEntity multiItemEntity) {
        // Entities of other types are ignored, and the row keeps its previous contents.
        if (multiItemEntity instanceof BankInfoTitleItem) {
            BankInfoTitleItem titleEntity = (BankInfoTitleItem) multiItemEntity;
            String title = titleEntity.getTitle();
            mTitleView.setText(title);

            vBottomLine.setVisibility(titleEntity.isExpanded() ? View.GONE : View.VISIBLE);
            // Expanded shows ic_drop with no divider; collapsed shows ic_more with the divider
            // visible.
            if (titleEntity.isExpanded()) {
                ivArrowView.setImageDrawable(DrawableUtils.getDrawable(mTitleView.getContext(), R.drawable.ic_drop));
            } else {
                ivArrowView.setImageDrawable(DrawableUtils.getDrawable(mTitleView.getContext(), R.drawable.ic_more));
            }
        }
    }
}
