/*
 * Builds a side menu list from LeftMenuButton entries that the caller owns, and writes each
 * button's toggle state back into those same objects. A click on a plain row is sent to the
 * activity's onHamMenuItemClick with that button's tag. Toggle rows take clicks only on the switch
 * track and its circle. For MUSIC or SOUND, the activity handler runs first, then the stored state
 * flips and the switch animates. On bind, fillDetails sets the label, loads the icon with Glide,
 * and resizes the icon when a size is given. For a toggle row, it also replays the stored state
 * with a short animation.
 */
package com.velravio.roulette.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.velravio.aggregator.R;
import com.velravio.roulette.activities.RouletteActivity;
import com.velravio.roulette.data.LeftMenuButton;
import com.velravio.roulette.viewholder.LeftMenuItemViewHolder;

import java.util.List;

import animation.SwitchAnimationMath;
import colors.ColorResources;

public class LeftMenuButtonAdapter extends RecyclerView.Adapter<LeftMenuItemViewHolder> implements View.OnClickListener {

    private LayoutInflater  mInflater;
    private List<LeftMenuButton> mData;
    private RouletteActivity activity;

    /**
     * These hold color resource ids, not resolved colors; ColorResources.getColor resolves them
     * each time a toggle animates.
     */
    private int toggleOnColor, toggleOffColor;

    // data is passed into the constructor
    public LeftMenuButtonAdapter(RouletteActivity activity, List<LeftMenuButton> data) {
        this.activity = activity;
        this.mInflater = LayoutInflater.from(activity);
        this.mData = data;
        toggleOnColor = R.color.roulette_toggle_on_color;
        toggleOffColor = R.color.roulette_toggle_off_color;
    }

    // inflates the row layout from xml when needed
    @Override
    public LeftMenuItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.sg_left_menu_item, parent, false);
        return new LeftMenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeftMenuItemViewHolder holder, int position) {
        LeftMenuButton menuButton = mData.get(position);
        // The adapter itself is the listener for every row, so onClick finds the row by asking the
        // RecyclerView for the clicked view's adapter position.
        holder.itemView.setOnClickListener(this);
        fillDetails(menuButton, holder);
    }

    private void handleItemClick( LeftMenuButton button) {
        this.activity.onHamMenuItemClick(button.getTag());
    }

    /**
     * Only MUSIC and SOUND react; a toggle row with any other tag ignores the click and keeps its
     * state.
     */
    private void handleToggleClick(LeftMenuItemViewHolder holder, LeftMenuButton button) {
        switch (button.getTag()) {
            case MUSIC:
                this.activity.handleMusicToggleClick();
                updateToggleState(button,  !button.getToggleState(), holder);
                break;
            case SOUND:
                this.activity.handleSoundToggleClick();
                updateToggleState(button,  !button.getToggleState(), holder);
                break;
            default: break;
        }
    }

    /**
     * direction is 1 for on and -1 for off, and SwitchAnimationMath.translationOffset uses it with
     * the circle width, a 3.5f value and the track width. The slide takes 20 ms while the track is
     * still hidden, as it is during bind, and 200 ms once the track is visible, as it is for a
     * user click.
     */
    private void toggleWithAnimation(LeftMenuItemViewHolder holder, int toggleColor,
                                     TextView enabledView, TextView disabledView, int direction){
        long animationDuration = 20;
        if(holder.toggleView.getVisibility() == View.VISIBLE){
            animationDuration = 200;
        }
        // The outgoing label is hidden at once, while the incoming one only appears when the slide
        // ends.
        disabledView.setAlpha(0);
        Drawable backgroundDrawable = holder.toggleView.getBackground();
        ((MaterialShapeDrawable)backgroundDrawable).setFillColor(ColorResources.getColor(toggleColor, this.activity));
        float maxTranslateX = SwitchAnimationMath.translationOffset(holder.toggleSwitchCircle.getWidth(), 3.5f,
                holder.toggleView.getWidth(), direction);
        holder.toggleSwitchCircle.animate().translationX(maxTranslateX).alpha(1)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Once the slide ends the circle snaps back to zero, and the new state is
                        // shown by swapping the on/off labels instead of by position. The snap drops
                        // this listener first, else its own end would start the slide again.
                        holder.toggleSwitchCircle.animate().setListener(null).translationX(0).setDuration(0);
                        disabledView.setVisibility(View.GONE);
                        enabledView.setVisibility(View.VISIBLE);
                        enabledView.setAlpha(1);
                        // This reveals a track that fillDetails set to INVISIBLE, once the first
                        // quick slide after binding has finished.
                        holder.toggleView.setVisibility(View.VISIBLE);
                    }
                }).setDuration(animationDuration);
    }

    private void updateToggleState(LeftMenuButton button, boolean on, LeftMenuItemViewHolder holder){
        // The new state is stored on the shared button before animating, so later binds and clicks
        // read the updated value.
        button.setToggleState(on);
        if(on){
            toggleWithAnimation(holder, toggleOnColor, holder.toggleOnText, holder.toggleOffText, 1);
        }else{
            toggleWithAnimation(holder, toggleOffColor, holder.toggleOffText, holder.toggleOnText, -1);
        }
    }

    public void fillDetails(LeftMenuButton button, LeftMenuItemViewHolder holder) {
        holder.menuText.setText(button.getName());
        Glide.with(this.activity).load(button.getIcon()).into(holder.menuIcon);
        if(button.getIconSize() != null){
            // The icon size fields are dimension resource ids; getDimension turns them into
            // pixels, the cast truncates the result, and requestLayout applies the new size.
            holder.menuIcon.getLayoutParams().width = (int)holder.menuIcon.getResources().getDimension(button.getIconSize().width);
            holder.menuIcon.getLayoutParams().height = (int)holder.menuIcon.getResources().getDimension(button.getIconSize().height);
            holder.menuIcon.requestLayout();
        }
        if(button.isToggle()){
            // INVISIBLE keeps the track's space in the row but hides it until the first animation
            // ends and shows it.
            holder.toggleView.setVisibility(View.INVISIBLE);
            holder.toggleView.setOnClickListener(v->handleToggleClick(holder, button));
            holder.toggleSwitchCircle.setOnClickListener(v->handleToggleClick(holder, button));
            // This passes the stored state unchanged, so a bind only redraws the current state
            // with the 20 ms slide; it does not flip it.
            updateToggleState(button, button.getToggleState(), holder);
        }else{
            // GONE also clears a track left over on a recycled holder that last showed a toggle
            // row.
            holder.toggleView.setVisibility(View.GONE);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    // allows clicks events to be caught
    @Override
    public void onClick(View view) {
        RecyclerView parent = (RecyclerView) view.getParent();
        int position = parent.getChildAdapterPosition(view);
        LeftMenuButton vo = mData.get(position);
        // Toggle rows ignore clicks on the row itself; their state changes only through the track
        // and circle listeners set in fillDetails.
        if(!vo.isToggle())
            this.handleItemClick(vo);
    }
}
