/*
 * Holds the widgets of one left-menu row, looked up once from the item view, and gives the row's
 * toggle container a pill-shaped background.
 */
package com.velravio.roulette.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.velravio.aggregator.R;

public class LeftMenuItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Each holder gets its own model and drawable, initialised after super(view) but before the
     * constructor body, so the drawable is ready for the toggle background.
     */
    private ShapeAppearanceModel shapeAppearanceModel =
            new ShapeAppearanceModel()
                    .toBuilder()
                    .setAllCornerSizes(ShapeAppearanceModel.PILL)
                    .build();
    private MaterialShapeDrawable materialShapeDrawable =
            new MaterialShapeDrawable(shapeAppearanceModel);

    public LeftMenuItemViewHolder(View view) {
        super(view);
        menuIcon = view.findViewById(R.id.icon_menu);
        menuText = view.findViewById(R.id.menu_txt);
        toggleView = view.findViewById(R.id.ll_toggle);
        // These three views are searched only inside the toggle container, so their ids must sit
        // under ll_toggle or the fields stay null.
        toggleOnText = toggleView.findViewById(R.id.on_textview);
        toggleOffText = toggleView.findViewById(R.id.off_textview);
        toggleSwitchCircle = toggleView.findViewById(R.id.switch_circle);
        toggleView.setBackground(materialShapeDrawable);
    }

    public ImageView menuIcon;
    public TextView menuText;
    public ConstraintLayout toggleView;
    public MaterialButton toggleSwitchCircle;
    public TextView toggleOffText;
    public TextView toggleOnText;

}
