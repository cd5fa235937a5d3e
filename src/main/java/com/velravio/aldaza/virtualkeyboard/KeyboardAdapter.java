/*
 * RecyclerView adapter for an on-screen keypad. Each string in the list becomes a key cell,
 * inflated from one of two layouts chosen by isBiggerKeyBoard, and position 6 is shown as a delete
 * button instead. Click handlers are attached once per holder at creation and forward to one
 * replaceable OnKeyboardClickListener. The listener can therefore be set or swapped at any time
 * after construction.
 */
package com.velravio.aldaza.virtualkeyboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velravio.aggregator.R;

import java.util.List;

public class KeyboardAdapter extends RecyclerView.Adapter<KeyboardAdapter.KeyboardHolder> {
    private final List<String> datas;
    private final boolean isBiggerKeyBoard;
    private final Context context;
    private OnKeyboardClickListener listener;

    /**
     * The list is kept by reference, so later changes by the caller appear once the adapter is
     * notified.
     */
    public KeyboardAdapter(Context context, List<String> mDataList, boolean isBiggerKeyBoard) {
        this.context = context;
        this.datas = mDataList;
        this.isBiggerKeyBoard = isBiggerKeyBoard;
    }

    @NonNull
    @Override
    public KeyboardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (isBiggerKeyBoard) {
            view = LayoutInflater.from(context).inflate(R.layout.sg_spr_item_bigger_key_board, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.sg_spr_item_key_board, parent, false);
        }
        KeyboardHolder keyboardHolder = new KeyboardHolder(view);
        // Wiring handlers here rather than in onBindViewHolder attaches them once per holder
        // instead of on every rebind.
        setListener(keyboardHolder);
        return keyboardHolder;
    }

    private void setListener(KeyboardHolder keyboardHolder) {
        KeyboardHolder.getTvKey(keyboardHolder).setOnClickListener(v -> {
            // The null check lets taps made before a listener is set pass without effect.
            if (listener != null) {
                // getAdapterPosition is read at click time, so the reported position stays current
                // after the holder is recycled.
                listener.onKeyClick(v, keyboardHolder, keyboardHolder.getAdapterPosition());
            }
        });

        KeyboardHolder.getRlDel(keyboardHolder).setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteClick(v, keyboardHolder, keyboardHolder.getAdapterPosition());
            }
        });

        KeyboardHolder.getRlDel(keyboardHolder).setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onDeleteLongClick(v, keyboardHolder, keyboardHolder.getAdapterPosition());
            }
            // Returning false leaves the long press unconsumed, so on release the normal delete
            // click can fire as well.
            return false;
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items instead of throwing.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull KeyboardHolder holder, int position) {
        // Position 6 always shows the delete button, whatever string sits there. Every other
        // position reads its label from the list at that index.
        if (position == 6) {
            KeyboardHolder.getRlDel(holder).setVisibility(View.VISIBLE);
            KeyboardHolder.getTvKey(holder).setVisibility(View.GONE);
        } else {
            KeyboardHolder.getRlDel(holder).setVisibility(View.GONE);
            KeyboardHolder.getTvKey(holder).setVisibility(View.VISIBLE);
            KeyboardHolder.getTvKey(holder).setText(datas.get(position));
        }
    }

    public static class KeyboardHolder extends RecyclerView.ViewHolder {
        private final TextView tvKey;
        private final ImageView rlDel;

        private KeyboardHolder(@NonNull View itemView) {
            super(itemView);
            tvKey = itemView.findViewById(R.id.tv_key);
            rlDel = itemView.findViewById(R.id.rl_del);
        }

        /**
         * Static accessors that take the holder as an argument and return the views it looked up
         * once in its constructor.
         */
        public static TextView getTvKey(KeyboardHolder holder) {
            return holder.tvKey;
        }

        public static ImageView getRlDel(KeyboardHolder holder) {
            return holder.rlDel;
        }
    }

    public void setOnKeyboardClickListener(OnKeyboardClickListener listener) {
        this.listener = listener;
    }

    public interface OnKeyboardClickListener {
        void onKeyClick(View view, RecyclerView.ViewHolder holder, int position);

        void onDeleteClick(View view, RecyclerView.ViewHolder holder, int position);

        void onDeleteLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
