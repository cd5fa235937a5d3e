/*
 * Binds a DirectBankInfoItem to a row of step text and up to three action links. The first is a
 * visit-deposits button styled by the item. The second opens the transaction list with the deposit
 * category id in its arguments, and the third opens the manual transaction screen. The constructor
 * looks up the views once. On every bind, setData sets each view's visibility and text, so a
 * recycled row does not keep values from an earlier item. Navigation goes through AppRouter, with
 * targets built by RouteFactory.
 */
package com.elnetia.android.paystack.recyclerview;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renvato.app.android.R;
import com.elnetia.android.transaction.domain.model.TransactionCategory;

import destinations.NavTarget;
import navigation.AppRouter;
import routing.RouteFactory;
import spannable.SpannableBuilder;

public class DirectBankInfoViewHolder extends BaseViewHolder {

    private TextView tvSteps;
    private TextView tvCheckTransactions;
    private TextView tvVisitDeposits;
    private TextView tvDepositNotArrived;

    public DirectBankInfoViewHolder(View view) {
        super(view);
        tvSteps = view.findViewById(R.id.idbi_tv_steps);
        // Lets clickable spans inside the steps text receive taps; without it, those spans would
        // not respond.
        tvSteps.setMovementMethod(LinkMovementMethod.getInstance());
        tvVisitDeposits = view.findViewById(R.id.idbi_tv_visit_deposit);
        tvCheckTransactions = view.findViewById(R.id.idbi_tv_check_transaction);
        tvDepositNotArrived = view.findViewById(R.id.idbi_tv_deposit_not_arrived);
    }

    public void setData(@NonNull MultiItemEntity multiItemEntity) {
        // Other entity types leave the row unchanged.
        if (multiItemEntity instanceof DirectBankInfoItem) {
            DirectBankInfoItem infoEntity = (DirectBankInfoItem) multiItemEntity;
            SpannableBuilder steps = infoEntity.getSteps();

            boolean showVisitDeposits = infoEntity.isShowVisitDeposits();
            boolean showCheckTransactions = infoEntity.isShowCheckTransactions();
            String text = infoEntity.getVisitDepositsText();
            int typeface = infoEntity.isVisitDepositsBold() ? Typeface.BOLD : Typeface.NORMAL;
            View.OnClickListener listener = infoEntity.getVisitDepositsClickListener();
            int color = infoEntity.getVisitDepositsColor();

            tvCheckTransactions.setVisibility(showCheckTransactions ? View.VISIBLE : View.GONE);
            tvVisitDeposits.setVisibility(showVisitDeposits ? View.VISIBLE : View.GONE);
            tvVisitDeposits.setText(text);
            // A color of 0 falls back to the brand_secondary resource, while any other value, such
            // as 0xFFFF0000, is used as given.
            tvVisitDeposits.setBackgroundColor(color == 0 ? ContextCompat.getColor(tvVisitDeposits.getContext(), R.color.brand_secondary) : color);
            tvVisitDeposits.setOnClickListener(listener);
            // A null family keeps the default typeface and applies only the bold or normal style.
            tvVisitDeposits.setTypeface(null, typeface);
            tvSteps.setText(steps);

            // A new listener is attached on each bind; it ignores the item and always opens the
            // transactions route with the deposit category id in its arguments.
            tvCheckTransactions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_param_tx_category", TransactionCategory.DepositCategory.DEPOSIT.getId());
                    AppRouter.getNavigator().navigateWithArgs(RouteFactory.create(NavTarget.ME_TRANSACTIONS), bundle);
                }
            });

            // deposit not arrived
            if (infoEntity.isShowDepositNotArrived()) {
                // Shown only when the item asks for it; the else branch hides the view so a
                // recycled row does not show it for other items.
                tvDepositNotArrived.setVisibility(View.VISIBLE);
                tvDepositNotArrived.setOnClickListener(v ->
                        AppRouter.getNavigator().navigate(RouteFactory.create(NavTarget.TRANSACTION_MANUAL)));
            } else {
                tvDepositNotArrived.setVisibility(View.GONE);
            }

        }
    }
}
