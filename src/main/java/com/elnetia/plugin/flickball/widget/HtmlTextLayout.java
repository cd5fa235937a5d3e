/*
 * Lays out one entry of formatted text: an optional index label, which can carry a left icon,
 * beside a body parsed from HTML. setContent sets everything in one call and returns this. The
 * index margin and the body size and color are chosen from small integer codes, and a code outside
 * the listed cases leaves that property unchanged. onFinishInflate must run first because it finds
 * both TextViews.
 */
package com.elnetia.plugin.flickball.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvato.app.android.R;

public class HtmlTextLayout extends RelativeLayout {

    private TextView indexText;
    private TextView bodyText;

    public HtmlTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only views whose layout params hold margins are changed. requestLayout makes the new margins
     * apply on the next layout pass.
     */
    private void applyMargins(View v, int left, int top, int right, int bottom) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((MarginLayoutParams) v.getLayoutParams()).setMargins(left, top, right, bottom);
            v.requestLayout();
        }
    }

    public HtmlTextLayout setContent(int indentationLevel, int textSize, String index, String body, int iconResId) {

        bodyText.setText(Html.fromHtml(body));

        // An empty index hides the label, but a given icon makes it visible again below so the
        // icon still shows. For example, index "" with iconResId -1 stays hidden, while index ""
        // with an icon shows the icon alone.
        if (index.length() == 0 || index.isEmpty()) {
            indexText.setVisibility(View.GONE);
        } else {
            indexText.setVisibility(View.VISIBLE);
        }

        if (iconResId != -1) {
            indexText.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
            indexText.setVisibility(View.VISIBLE);
        }

        indexText.setText(index);

        // Levels 1, 2 and 3 pick the no-indentation, indentation and second-indentation left
        // margins. Any other level keeps the current margins.
        switch (indentationLevel) {
            case 1:
                applyMargins(indexText, getResources().getDimensionPixelSize(R.dimen.index_margin_left_no_indentation), 0, 0, 0);
                break;
            case 2:
                applyMargins(indexText, getResources().getDimensionPixelSize(R.dimen.index_margin_left_indentation), 0, 0, 0);
                break;
            case 3:
                applyMargins(indexText, getResources().getDimensionPixelSize(R.dimen.index_margin_left_indentation_second), 0, 0, 0);
                break;
            default:
                break;
        }

        // Code 1 sets the small size and code 2 the normal size, each with its own color, which is
        // parsed from a hex string on every call.
        switch (textSize) {
            case 1:
                // small
                bodyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.html_text_size_small));
                bodyText.setTextColor(Color.parseColor("#4a4a4a"));
                break;
            case 2:
                bodyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.html_text_size_normal));
                bodyText.setTextColor(Color.parseColor("#8b000000"));
                break;
            default:
                break;
        }

        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        bodyText = findViewById(R.id.text);
        indexText = findViewById(R.id.index);
    }

    public void setIndexText(String indexString) {
        indexText.setText(indexString);
    }

    /**
     * This sets plain text, so unlike setContent it does not interpret any HTML markup.
     */
    public void setText(String text) {
        bodyText.setText(text);
    }
}
