/*
 * Shows an information page about date-of-birth verification, with three text views and back and
 * home controls. bindViews fills the first and last views with plain strings and the middle view
 * with two indented paragraphs built by SpannableBuilder. It then attaches the listeners, and
 * onCreate calls it right after inflating the layout.
 */
package com.elnetia.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvato.app.android.R;

import di.AppRouter;

import e8.DimenUtils;

import bg.NavTarget;

import ph.RouteFactory;

import text.SpannableBuilder;

public class VerifyDobInfoActivity extends BaseActivity2 implements View.OnClickListener{
    private TextView info1Text;
    private TextView info2Text;
    private TextView info3Text;
    private ImageView backButton;

    private void bindViews(){
        info1Text = findViewById(R.id.avdi_tv_info1);
        info2Text = findViewById(R.id.avdi_tv_info2);
        info3Text = findViewById(R.id.avdi_tv_info3);
        info1Text.setText(getString(R.string.component_bvn__dob_info_content_1));
        // Each paragraph gets a single string, a false flag and an indent. The indent is read as a
        // dp integer resource and converted to pixels for this screen's density.
        SpannableBuilder builder = new SpannableBuilder()
                .appendParagraph(new String[]{getString(R.string.component_bvn__dob_info_content_2)}, new boolean[]{false}, DimenUtils.dpToPx(this, getResources().getInteger(R.integer.bvn_indent_text_margin)))
                .appendParagraph(new String[]{getString(R.string.component_bvn__dob_info_content_3)}, new boolean[]{false}, DimenUtils.dpToPx(this, getResources().getInteger(R.integer.bvn_indent_text_margin)));
        info2Text.setText(builder);
        info3Text.setText(getString(R.string.component_bvn__dob_info_content_4));
        backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(this);
        // The layout must contain a view with the home id or this call fails on null.
        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goHome(view);
            }
        });
    }

    /**
     * Navigates to the home target without finishing this activity; the view argument is not used.
     */
    private static void goHome(View v) {
        AppRouter.getNavigator().navigate(RouteFactory.forTarget(NavTarget.HOME));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_dob_info);
        bindViews();
    }

    @Override
    public void onClick(View view) {
        // Only the back button uses this listener; the home view has its own anonymous one.
        if(view.getId() == R.id.back_btn){
            super.onBackPressed();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
