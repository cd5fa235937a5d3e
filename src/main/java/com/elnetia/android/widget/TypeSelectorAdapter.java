package com.elnetia.android.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetia.android.R;

import java.util.ArrayList;
import java.util.List;

import callbacks.PaymentTypeListener;
import payment.PaymentType;

/** The list of payment channels to pick one from; the pick goes to the listener. */
public class TypeSelectorAdapter extends RecyclerView.Adapter<TypeSelectorAdapter.Holder> {

    /** What the host of the list implements. */
    public interface Listener extends PaymentTypeListener {
    }

    private final Listener listener;
    private final List<PaymentType> data = new ArrayList<>();

    public TypeSelectorAdapter(Listener listener) {
        this.listener = listener;
    }

    public void setData(List<PaymentType> types) {
        data.clear();
        data.addAll(types);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.spr_transaction_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PaymentType type = data.get(position);
        holder.label.setText(type.getLabelRes());
        holder.label.setCompoundDrawablesWithIntrinsicBounds(type.getIconRes(), 0, 0, 0);
        holder.itemView.setOnClickListener(v -> listener.onPaymentTypeSelected(type));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView label;

        Holder(View view) {
            super(view);
            label = (TextView) view;
        }
    }
}
