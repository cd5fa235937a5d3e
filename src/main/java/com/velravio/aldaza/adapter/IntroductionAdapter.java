/*
 * Feeds a RecyclerView of collapsible introduction sections: row 0 uses a header layout, and every
 * other row has a title bar with an arrow and a details container. openPos holds the one expanded
 * row, or -1 when none is open. Tapping a title in ViewHolder.onClick updates openPos and asks the
 * adapter to rebind the affected rows. onBindViewHolder then sets the arrow and visibility from
 * openPos and asks the activity to scroll to an expanded row. It also refills the details
 * container for rows 1 to 6 from string-array resources, with one inflated HtmlTextLayout per
 * array entry.
 */
package com.velravio.aldaza.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velravio.aggregator.R;
import com.elnetia.plugin.flickball.activities.IntroductionActivity;
import com.elnetia.plugin.flickball.widget.HtmlTextLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class IntroductionAdapter extends RecyclerView.Adapter {

    /**
     * Source-only annotation whose constants are the two view types returned by getItemViewType,
     * with HEADER used only for position 0.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
        int HEADER = 1;
        int ITEM = 2;
    }

    private final IntroductionActivity activity;

    private final LayoutInflater inflater;
    /**
     * Titles by adapter position: entry 0 fills the header slot, so section n takes its title from
     * entry n. A null list gives zero rows.
     */
    private final List<String> dataList;

    /**
     * Position of the single expanded row, or -1 when all rows are collapsed; changed by
     * ViewHolder.onClick and setOpenPos.
     */
    private int openPos = -1;
    private final Context context;

    public IntroductionAdapter(Context context, IntroductionActivity activity, List<String> list) {
        this.context = context;
        this.dataList = list;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows get nothing bound; only section holders receive a title and details.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            String data = dataList.get(position);
            viewHolder.getTitleView().setText(data);
            // Each time an open row is bound it also asks the activity to scroll to its position.
            if (openPos == position) {
                viewHolder.getArrowView().setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sg_up_arrow));
                viewHolder.getDetailsContainer().setVisibility(View.VISIBLE);
                activity.scrollToPosition(position);
            } else {
                viewHolder.getArrowView().setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sg_down_arrow));
                viewHolder.getDetailsContainer().setVisibility(View.GONE);
            }
            // Details are rebuilt on every bind, and rows 1 to 6 each read their own string
            // arrays. The container is emptied first so a recycled holder does not keep entries
            // from another section.
            if (position == 1) {
                //1.Real Money Mode Definition
                String[] realMoneyMode = context.getResources().getStringArray(R.array.real_money_mode_definition);
                viewHolder.getDetailsContainer().removeAllViews();
                for (int i = 0; i < realMoneyMode.length; i++) {
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    HtmlTextLayout secondView = (HtmlTextLayout) inflater.inflate(R.layout.sg_ss_layout_html_text, null);
                    // Labels start at 1, so entry i is numbered i + 1.
                    secondView = secondView.setContent(1, 2, String.valueOf(i + 1), realMoneyMode[i], -1);
                    viewHolder.getDetailsContainer().addView(secondView);
                }
            } else if (position == 2) {
                //2.Getting Started
                String[] telegraphMessage = context.getResources().getStringArray(R.array.getting_started);
                viewHolder.getDetailsContainer().removeAllViews();
                for (int i = 0; i < telegraphMessage.length; i++) {
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    HtmlTextLayout secondView = (HtmlTextLayout) inflater.inflate(R.layout.sg_ss_layout_html_text, null);
                    // The first entry has no label and carries the warning drawable. Later entries
                    // are numbered from i, so the second entry gets "1".
                    if (i == 0) {
                        secondView = secondView.setContent(1, 2, "", telegraphMessage[i], R.drawable.sg_warning);
                    } else {
                        secondView = secondView.setContent(2, 2, String.valueOf(i), telegraphMessage[i], -1);
                    }
                    viewHolder.getDetailsContainer().addView(secondView);
                }
            } else if (position == 3) {
                //3.Practice Mode
                String[] step2 = context.getResources().getStringArray(R.array.practice_mode);
                viewHolder.getDetailsContainer().removeAllViews();
                for (int i = 0; i < step2.length; i++) {
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    HtmlTextLayout secondView = (HtmlTextLayout) inflater.inflate(R.layout.sg_ss_layout_html_text, null);
                    // Practice entries are shown without labels.
                    secondView = secondView.setContent(1, 2, "", step2[i], -1);
                    viewHolder.getDetailsContainer().addView(secondView);
                }
            }  else if (position == 4) {
                //4.Real Money Mode
                String[] howToAvoidGame = context.getResources().getStringArray(R.array.real_money_mode);
                String[] howToAvoidGame_index = context.getResources().getStringArray(R.array.real_money_mode_index);
                viewHolder.getDetailsContainer().removeAllViews();
                for (int i = 0; i < howToAvoidGame.length; i++) {
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    HtmlTextLayout secondView = (HtmlTextLayout) inflater.inflate(R.layout.sg_ss_layout_html_text, null);
                    // The index array may be shorter than the text array. Entries past its end get
                    // an empty label and fall to the last branch; with 5 texts and 3 indexes,
                    // entries 3 and 4 are unlabeled.
                    String index = i >= howToAvoidGame_index.length ? "" : howToAvoidGame_index[i];
                    // Only these exact index strings change the first argument: 2 for 3.1 and 3.2,
                    // 3 for 3.1.1 and 3.1.2, and 1 for everything else.
                    if (index.equals("3.1") || index.equals("3.2")) {
                        secondView = secondView.setContent(2, 2, index, howToAvoidGame[i], -1);
                    } else if (index.equals("3.1.1") || index.equals("3.1.2")) {
                        secondView = secondView.setContent(3, 2, index, howToAvoidGame[i], -1);
                    } else {
                        secondView = secondView.setContent(1, 2, index, howToAvoidGame[i], -1);
                    }
                    viewHolder.getDetailsContainer().addView(secondView);
                }
            } else if (position == 5) {
                //5.Important Notes
                String[] ggs = context.getResources().getStringArray(R.array.important_notes);
                viewHolder.getDetailsContainer().removeAllViews();
                for (int i = 0; i < ggs.length; i++) {
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    HtmlTextLayout secondView = (HtmlTextLayout) inflater.inflate(R.layout.sg_ss_layout_html_text, null);
                    if (i == 0) {
                        secondView = secondView.setContent(1, 2, String.valueOf(i + 1), ggs[i], -1);
                    } else {
                        secondView = secondView.setContent(1, 2, String.valueOf(i + 1), ggs[i], -1);
                    }
                    viewHolder.getDetailsContainer().addView(secondView);
                }
            } else if (position == 6) {
                //Terms And Conditions
                String[] howToAvoidGame = context.getResources().getStringArray(R.array.terms_and_condition);
                String[] howToAvoidGame_index = context.getResources().getStringArray(R.array.terms_and_condition_index);
                viewHolder.getDetailsContainer().removeAllViews();
                for (int i = 0; i < howToAvoidGame.length; i++) {
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    HtmlTextLayout secondView = (HtmlTextLayout) inflater.inflate(R.layout.sg_ss_layout_html_text, null);
                    // Here the index array is read without a length check, so it needs at least as
                    // many entries as the terms array. Labels 1.1 to 1.3 take first argument 2;
                    // all others take 1.
                    if (howToAvoidGame_index[i].equals("1.1") || howToAvoidGame_index[i].equals("1.2") || howToAvoidGame_index[i].equals("1.3")) {
                        secondView = secondView.setContent(2, 2, howToAvoidGame_index[i], howToAvoidGame[i], -1);
                    } else {
                        secondView = secondView.setContent(1, 2, howToAvoidGame_index[i], howToAvoidGame[i], -1);
                    }
                    viewHolder.getDetailsContainer().addView(secondView);
                }
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        View view;
        // The type comes from getItemViewType, so only position 0 inflates the header layout.
        // Views are inflated against parent without attaching, because RecyclerView adds them
        // itself.
        if (viewType == ViewType.HEADER) {
            view = inflater.inflate(R.layout.sg_ss_list_header_introduction, parent, false);
            holder = new HeaderViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.sg_ss_list_item_introduction, parent, false);
            holder = new ViewHolder(view);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return ViewType.HEADER;
        } else {
            return ViewType.ITEM;
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder  {

        public HeaderViewHolder(View itemView) {
            super(itemView);
            RelativeLayout mTitleContainer = itemView.findViewById(R.id.title_container);
            LinearLayout mDetailsContainer = itemView.findViewById(R.id.step_details);
            TextView mTitleView = itemView.findViewById(R.id.title);
        }
    }

    /**
     * Holder for section rows; a click on its title bar toggles which row openPos names.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final RelativeLayout mTitleContainer;
        private final LinearLayout mDetailsContainer;
        private final TextView mTitleView;
        private final ImageView mArrowView;

        public ViewHolder(View view) {
            super(view);
            mTitleContainer = view.findViewById(R.id.title_container);
            mDetailsContainer = view.findViewById(R.id.content_details);
            mTitleView = view.findViewById(R.id.title);
            mArrowView = view.findViewById(R.id.arrow);

            // The holder listens only on the title bar, and onClick checks for that bar's id.
            mTitleContainer.setOnClickListener(this);
        }

        public ImageView getArrowView() {
            return mArrowView;
        }

        public LinearLayout getDetailsContainer() {
            return mDetailsContainer;
        }

        public TextView getTitleView() {
            return mTitleView;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.title_container) {
                // Tapping the open row collapses it. The rebind requested here runs on a later
                // layout pass, after openPos is set to -1, so the row is bound as closed.
                if (openPos == getLayoutPosition()) {
                    notifyItemChanged(openPos);
                    openPos = -1;

                } else {
                    // Opening another row rebinds the old one to collapse it and the new one to
                    // expand it. For example, with row 2 open, tapping row 4 sets openPos to 4 and
                    // refreshes rows 2 and 4.
                    int oldPos = openPos;
                    openPos = getLayoutPosition();
                    notifyItemChanged(oldPos);
                    notifyItemChanged(openPos);
                }
            }
        }
    }

    /**
     * These static accessors let code outside the adapter read or set the expanded row. setOpenPos
     * sends no notification, so visible rows change only when they are next rebound.
     */
    public static int getOpenPos(IntroductionAdapter introductionAdapter) {
        return introductionAdapter.openPos;
    }

    public static void setOpenPos(IntroductionAdapter introductionAdapter, int openPos) {
        introductionAdapter.openPos = openPos;
    }

}
