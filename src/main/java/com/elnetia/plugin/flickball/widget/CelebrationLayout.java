/*
 * A result panel shown after a round ends. showResult switches between a big and a small
 * celebration view, sets the done button's label and shows the formatted amount. onFinishInflate
 * looks up the children, gives the done button a first label, forwards its click to the
 * CelebrationListener set with setListener, and starts loading two images through the common image
 * service.
 */
package com.elnetia.plugin.flickball.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvato.app.android.R;
import com.elnetia.android.service.ImageService;

import com.elnetia.android.service.ImageService;
import com.velravio.commons.tw_commons.service.CommonService;
import com.velravio.commons.utils.AmountFormat;

public class CelebrationLayout extends RelativeLayout {

    public interface CelebrationListener {
        void onButtonDoneClick();
    }

    private TextView amountText;
    private FullButtonLayout doneButton;
    private RelativeLayout smallCelebrationView;
    private RelativeLayout bigCelebrationView;

    private CelebrationListener listener;

    public CelebrationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CelebrationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(CelebrationListener listener) {
        this.listener = listener;
    }

    /**
     * When survived is true, the big view shows with the start label; when it is false, the small
     * view shows with the ok label. The two views always get opposite visibility, so exactly one
     * of them is visible afterwards. The amount goes through String.valueOf and then addCommas, so
     * 250.5f is shown from the string "250.5".
     */
    public void showResult(boolean survived, float amount, String currency) {
        if (survived) {
            smallCelebrationView.setVisibility(GONE);
            bigCelebrationView.setVisibility(VISIBLE);
            doneButton.setText(getResources().getString(R.string.common_functions__start));
        } else {
            smallCelebrationView.setVisibility(VISIBLE);
            bigCelebrationView.setVisibility(GONE);
            doneButton.setText(getResources().getString(R.string.common_functions__ok));
        }
        amountText.setText(AmountFormat.INSTANCE.addCommas(String.valueOf(amount)));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        amountText = findViewById(R.id.cashout_amount);

        doneButton = findViewById(R.id.custom_btn_next);

        smallCelebrationView = findViewById(R.id.small_celebration);
        bigCelebrationView = findViewById(R.id.big_celebration);

        // This first label stays until showResult replaces it with start or ok.
        doneButton.setLabel(getResources().getString(R.string.common_functions__ok));
        // FullButtonLayout wraps this listener, so the button sound plays after this onClick runs.
        doneButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonDoneClick();
                }
            }
        });

        ImageService imageService = CommonService.getImageService();

        ImageView celebrationImage = findViewById(R.id.ss_celebration_image);
        imageService.loadImageInto("", celebrationImage);

        ImageView cashoutAmountTitle = findViewById(R.id.cashout_amount_title);
        imageService.loadImageInto("", cashoutAmountTitle);
    }
}
