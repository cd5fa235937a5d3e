/*
 * Shows a bottom sheet offering WhatsApp, X/Twitter and Facebook sharing of a given text, and
 * reports an event through RouletteActivity.sendEvents for each choice. Each option sends a
 * plain-text ACTION_SEND intent pinned to one app package. If starting that intent throws, the
 * sheet closes and an error dialog asks the user to install that app. A close icon reports its own
 * event and dismisses the sheet.
 */
package com.velravio.commons.tw_commons.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.velravio.aggregator.R;
import com.velravio.roulette.activities.RouletteActivity;
import com.velravio.roulette.util.RouletteErrorDialog;

public class ShareDialog {

    public void showBottomSheetDialog(Context activityContext, String shareText) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activityContext,
                R.style.SGShareDialogTheme);
        bottomSheetDialog.setContentView(R.layout.sg_rut_share_sheet);
        // The views looked up below must exist in sg_rut_share_sheet, otherwise findViewById
        // returns null and setting their listeners throws.
        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(activityContext.getResources().getColor(R.color.black_05)));
        View whatsAppLayout = bottomSheetDialog.findViewById(R.id.whatsAppLayout);
        View twitterLayout = bottomSheetDialog.findViewById(R.id.twitterLayout);
        View facebookLayout = bottomSheetDialog.findViewById(R.id.facebookLayout);
        whatsAppLayout.setOnClickListener(v -> {
            // The event is sent before the intent, so it is recorded even when the share fails;
            // both branches dismiss, closing the sheet either way.
            try {
                RouletteActivity.sendEvents("shareOptionClicked", "whatsapp");

                shareData("com.whatsapp", shareText, activityContext);
                bottomSheetDialog.dismiss();
            } catch (Exception e) {
                bottomSheetDialog.dismiss();
                errorAlert(activityContext, activityContext.getString(R.string.sg_please_install_whatsapp));
            }
        });
        twitterLayout.setOnClickListener(v -> {
            try {
                RouletteActivity.sendEvents("shareOptionClicked", "x");
                shareData("com.twitter.android", shareText, activityContext);
                bottomSheetDialog.dismiss();
            } catch (Exception e) {
                bottomSheetDialog.dismiss();
                errorAlert(activityContext, activityContext.getString(R.string.sg_please_install_twitter));
            }
        });
        facebookLayout.setOnClickListener(v -> {
            try {
                RouletteActivity.sendEvents("shareOptionClicked", "facebook");
                shareData("com.facebook.katana", shareText, activityContext);
                bottomSheetDialog.dismiss();
            } catch (Exception e) {
                bottomSheetDialog.dismiss();
                errorAlert(activityContext, activityContext.getString(R.string.sg_please_install_facebook));
            }
        });

        bottomSheetDialog.findViewById(R.id.crossIcon).setOnClickListener(view -> onCrossIconClicked(bottomSheetDialog, view));
        bottomSheetDialog.show();
    }

    private static void onCrossIconClicked(BottomSheetDialog bottomSheetDialog, View view) {
        RouletteActivity.sendEvents("shareModalClosed");
        bottomSheetDialog.dismiss();
    }

    /**
     * Shows the message in a RouletteErrorDialog with an OK button label; the callbacks passed in
     * do nothing but return null.
     */
    public void errorAlert(Context activityContext,
                              String errorMessage) {
        RouletteErrorDialog dialog  =  new RouletteErrorDialog(activityContext)
                .setError(errorMessage, activityContext.
                                getString(R.string.sg_common_functions__ok),
                        () -> null, null, () -> null);
        dialog.fullDialog();

    }
    /**
     * setPackage limits the intent to one app, so when that package is absent startActivity throws
     * ActivityNotFoundException, which the click handlers catch to show the install prompt.
     */
    public void shareData(String appPackageName, String shareText, Context activityContext) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, shareText);
        share.setType("text/plain");
        // if you need just an app to be opened:
        share.setPackage(appPackageName);
        activityContext.startActivity(share);
    }
}
