/*
 * Shows the success screen after date-of-birth verification and sends the user onward. onCreate
 * inflates the layout, then bindViews finds the views and routes their clicks to this activity. It
 * also picks the title and gift art from the integer extra "bvn_success_code". loadImages then
 * fetches the background images through the app's image service. A click opens the gifts screen
 * and closes this one, goes back, or opens VerifyDobInfoActivity. The view fields are set only in
 * bindViews, so every other method needs it to have run first.
 */
package com.elnetia.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.renvato.app.android.R;
import com.elnetia.android.App;
import com.elnetia.android.service.GlideApp;
import com.elnetia.android.service.ImageService;
import com.elnetia.standin.StandIn;

import bg.NavTarget;

import di.AppRouter;

import ph.RouteFactory;

public class BirthVerifySuccessActivity extends BaseActivity2 implements View.OnClickListener{
    private Button viewGiftButton;
    private ImageView backButton;
    private ImageView giftImage;
    private TextView infoButton;
    private TextView giftSendMsg;
    private TextView congTitle;
    private ImageView topBg;
    private ImageView downBg;
    private ImageView lightImage;

    private void loadImages() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Screen width in pixels, passed on so the two background images can be scaled to span the
        // display.
        int dis = displayMetrics.widthPixels;
        ImageService imageService = AppRouter.getImageService();
        imageService.loadImageInto(StandIn.baseUrl() + "common/main/res/d3ebeca16e0578961d5e626b865facd.png",  topBg);
        imageService.loadImageInto(StandIn.baseUrl() + "common/main/res/37ce74c3df4e0f84ab488b5cb02c8f75.png",  lightImage);
        imageService.loadImageFitScreenWidth(dis,  topBg, StandIn.baseUrl() + "common/main/res/d3ebeca16e0578961d5e626b865facd.png");
        imageService .loadImageFitScreenWidth(dis, downBg, StandIn.baseUrl() + "common/main/res/1f1e30630210dc65278de7baa6300962.png");

    }

    private void bindViews() {
        // -1 when the extra is absent. A value other than 101 or 103 matches no case below, so the
        // title, message and gift image stay as the layout defines them.
        int successCode = getIntent().getIntExtra("bvn_success_code", -1);
        viewGiftButton = findViewById(R.id.view_gift_btn);
        giftImage = findViewById(R.id.gift_image);
        backButton = findViewById(R.id.back_btn);
        infoButton = findViewById(R.id.info_btn);
        giftSendMsg = findViewById(R.id.gift_send_msg);
        congTitle = findViewById(R.id.gift_cong_title);
        topBg =  findViewById(R.id.top_bg);
        downBg =  findViewById(R.id.down_bg);
        lightImage =  findViewById(R.id.light_image);
        viewGiftButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        // 101: verified with a gift sent; 103: date of birth verified only
        switch (successCode) {
            case 101:
                congTitle.setText(R.string.component_bvn__congratulations);
                giftSendMsg.setVisibility(View.VISIBLE);
                loadGif(StandIn.baseUrl() + "ng/main/res/5850b9acc0838aab661290f9d47ecbb1.gif", giftImage, 0, 0);
                break;
            case 103:
                congTitle.setText(R.string.component_bvn__your_dob_has_been_verified);
                giftSendMsg.setVisibility(View.GONE);
                styleGiftIcon();
        }
    }

    /**
     * Glide is started from the application instance rather than this activity, so the request is
     * not tied to this screen's lifecycle. DATA caches the fetched GIF bytes on disk.
     */
    private void loadGif(String gifUrl, ImageView imageView, int placeHolderResId, int errorResId) {
        imageView.setVisibility(View.VISIBLE);
        GlideApp.with(App.getInstance()).load(gifUrl).diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(placeHolderResId).error(errorResId).centerCrop()
                .into(new DrawableImageViewTarget(imageView));
    }

    private void styleGiftIcon() {
        // The cast requires giftImage's parent to be a ConstraintLayout; with any other parent it
        // throws ClassCastException.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) giftImage.getLayoutParams();
        // getDimension returns pixels as a float, and the int cast drops the fraction, so 120.75
        // becomes 120.
        params.width = (int) getResources().getDimension(R.dimen.bvn_gift_icon_width);
        params.height = (int) getResources().getDimension(R.dimen.bvn_gift_icon_height);
        params.leftMargin = 0;
        params.bottomMargin = (int) getResources().getDimension(R.dimen.bvn_gift_icon_bottommargin);
        params.topMargin = 0;
        AppRouter.getImageService().loadImageInto(StandIn.baseUrl() + "ke/main/res/45f56092c7b98f5fb875ce37f0f20c09.png", giftImage);
        // Setting the params again is what applies the changed size and margins to the view.
        giftImage.setLayoutParams(params);
        giftImage.setScaleType(ImageView.ScaleType.FIT_XY);
        giftImage.setVisibility(View.VISIBLE);
    }

    private void openGifts() {
        AppRouter.getNavigator().navigate(RouteFactory.forTarget(NavTarget.ME_GIFTS));
        // Finishing keeps this screen off the back stack once the gifts screen has been opened.
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.view_gift_btn) {
            openGifts();
        } else if (id == R.id.back_btn) {
            super.onBackPressed();
        } else if (id == R.id.info_btn) {
            startActivity(new Intent(this, VerifyDobInfoActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_birth_success);
        bindViews();
        // Must follow bindViews, since loadImages uses the image fields that bindViews assigns.
        loadImages();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
