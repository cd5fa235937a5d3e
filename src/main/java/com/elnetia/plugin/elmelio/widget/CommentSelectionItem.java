/*
 * A list row that shows a title, a subtitle and a check image. All three are looked up in
 * onFinishInflate, so the row works only when its children come from XML with those ids. bind
 * fills the two texts and returns the same instance so calls can be chained. setSelection shows or
 * hides the check image.
 */
package com.elnetia.plugin.elmelio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvato.app.android.R;

public class CommentSelectionItem extends ConstraintLayout {
    private TextView title;
    private TextView subTitle;
    private ImageView checkImage;

    public CommentSelectionItem(Context context, AttributeSet set) {
        super(context, set);
    }

    public CommentSelectionItem(Context context, AttributeSet set, int attr) {
        super(context, set, attr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The fields stay null until inflation finishes, so bind or setSelection called before
        // then would fail.
        title = findViewById(R.id.title);
        subTitle = findViewById(R.id.sub_title);
        checkImage = findViewById(R.id.item_check_img);
    }

    public void setSelection(boolean hidden) {
        if (hidden) {
            checkImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the image's space in the layout, so the texts don't shift when the
            // selection changes.
            checkImage.setVisibility(View.INVISIBLE);
        }
    }

    public CommentSelectionItem bind(CharSequence title, CharSequence content, boolean checkHide) {
        this.title.setText(title);
        this.subTitle.setText(content);
        return this;
    };
}
