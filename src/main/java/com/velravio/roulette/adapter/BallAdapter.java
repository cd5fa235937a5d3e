/*
 * Shows roulette results in a RecyclerView with the newest first: add() wraps each result number
 * and its win flag in a Ball and puts it at the top of the list. When a row is bound, it shows the
 * number as text, draws a circle background picked from that number, and shows a check mark for
 * wins.
 */
package com.velravio.roulette.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velravio.aggregator.R;
import com.velravio.roulette.rolling.Ball;
import com.velravio.roulette.util.BallDrawable;

import java.util.ArrayList;
import java.util.List;

public class BallAdapter extends RecyclerView.Adapter<BallAdapter.ViewHolder> {

    private final List<Ball> mData = new ArrayList<>();
    private final Context mContext;

    public BallAdapter( Context context) {
        this.mContext = context;
    }

    public void add(String ballNo, boolean winHighlight) {
        Ball ball = new Ball();
        ball.result = ballNo;
        ball.win = winHighlight;
        // Inserting at index 0 keeps the newest ball first, and notifyItemInserted(0) animates
        // just that one row instead of redrawing the whole list.
        mData.add(0, ball);
        notifyItemInserted(0);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView ball;
        View check;

        public ViewHolder(final View itemView) {
            super(itemView);
            ball = itemView.findViewById(R.id.no);
            check = itemView.findViewById(R.id.check);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.sg_rut_ball, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Ball ball = mData.get(position);
        holder.ball.setText(ball.result);
        // The result must be a decimal integer string, for example "17" parses to 17 for
        // BallDrawable; any other text makes Integer.parseInt throw NumberFormatException.
        ViewCompat.setBackground(holder.ball, BallDrawable.getCircle(holder.ball.getContext(), Integer.parseInt(ball.result)));
        // Both branches set visibility because recycled holders keep the check state of whatever
        // row they last showed.
        if (ball.win) {
            holder.check.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
