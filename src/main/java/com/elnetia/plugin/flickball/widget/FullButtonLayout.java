/*
 * A button with a single label. setLabel and setText both write to the TextView found in
 * onFinishInflate, and setLabel also returns this for chaining. Clicks take the same path as in
 * ButtonLayout: the internal ClickListener calls the listener given to setOnClickListener, then
 * plays the button sound if GameConfigs has a sound player.
 */
package com.elnetia.plugin.flickball.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvato.app.android.R;

import listener.ClickListener;
import com.velravio.aldaza.sound.SoundEffect;
import com.velravio.aldaza.utill.GameConfigs;

public class FullButtonLayout extends RelativeLayout {
    private TextView textView;

    private OnClickListener clickListener;
    private ClickListener internalClickListener;

    public FullButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FullButtonLayout setLabel(CharSequence label) {
        textView.setText(label);
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        textView = findViewById(R.id.ss_full_button_text);

        // The wrapper reads clickListener when a click happens, so it calls the latest listener; a
        // null listener goes straight to the sound.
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
        textView.setText(text);
    }
}
