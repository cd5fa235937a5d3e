/*
 * A button built on RelativeLayout whose label and icon children are looked up once inflation
 * finishes and are then restyled through applyStyle and setText. onFinishInflate must run before
 * any other method, because applyStyle, setText, setImage and setOnClickListener all use the
 * fields it fills. A click reaches the internal ClickListener, which first calls the listener
 * given to setOnClickListener and then plays the button-pressed sound if GameConfigs has a sound
 * player.
 */
package com.elnetia.plugin.flickball.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvato.app.android.R;

import listener.ClickListener;
import com.velravio.aldaza.sound.SoundEffect;
import com.velravio.aldaza.utill.GameConfigs;

public class ButtonLayout extends RelativeLayout {

    private TextView label;
    private ImageView icon;

    private OnClickListener clickListener;
    private ClickListener internalClickListener;

    public ButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A code that no case matches leaves that property as it is. textSize 1 picks the small
     * dimension and 2 the large one, and large also sets a minimum width. background 100 picks the
     * green drawable and 101 the dark one. An iconResId of -1 hides the icon, and any other value
     * shows it with that drawable. For example, applyStyle(1, 100, text, R.drawable.icon_practice)
     * gives small text on green with a visible icon. The method returns this so calls can be
     * chained.
     */
    public ButtonLayout applyStyle(int textSize, int background, CharSequence text, int iconResId) {

        switch (textSize) {
            case 1:// small
                // The size is given in pixels (COMPLEX_UNIT_PX) because getDimensionPixelSize has
                // already converted the dimension to pixels, and the default sp unit would scale
                // it a second time.
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.button_layout_size_small));
                break;
            case 2: // large
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.button_layout_size_large));
                setMinimumWidth(getResources().getDimensionPixelSize(R.dimen.button_layout_minimum_width));
                break;
        }

        switch (background) {
            case 100: // green
                setBackgroundResource(R.drawable.btn_bg_green);
                break;
            case 101: // dark
                setBackgroundResource(R.drawable.btn_bg_dark);
                break;
        }

        setText(text);

        if (iconResId == -1) {
            icon.setVisibility(GONE);
        } else {
            icon.setVisibility(VISIBLE);
            setImage(iconResId);
        }

        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        label = findViewById(R.id.ss_button_text);
        icon = findViewById(R.id.ss_button_image);

        // The wrapper reads clickListener when a click happens, so it always calls the listener
        // most recently passed to setOnClickListener. A null listener goes straight to the sound.
        internalClickListener = new ClickListener() {
            @Override
            public void handleClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }

                SoundEffect soundEffectPlayer = GameConfigs.getInstance().getSoundEffect();
                if (soundEffectPlayer != null) {
                    soundEffectPlayer.playButtonPressed();
                }
            }
        };
    }

    public void setImage(int resId) {
        icon.setImageResource(resId);
    }

    /**
     * Keeps the given listener and registers the internal one, which calls it and plays the button sound.
     */
    @Override
    public void setOnClickListener(final OnClickListener listener) {
        this.clickListener = listener;
        // The internal listener must already have been created in onFinishInflate before this
        // registers it.
        super.setOnClickListener(internalClickListener);
    }

    public void setText(CharSequence text) {
        label.setText(text);
    }
}
