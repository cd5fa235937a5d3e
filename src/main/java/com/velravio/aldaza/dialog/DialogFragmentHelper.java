/*
 * Fills and shows a single shared dialog layout with a title, a message, a positive button, an
 * optional negative button and a close cross. One general routine does all view lookup, styling
 * and listener wiring. Each of the other helpers only picks the texts, the button background, the
 * listeners and the cross visibility for one situation and passes them to it. The caller supplies
 * the Dialog and the click listeners, so dismissing the dialog or acting on a click is left to
 * those listeners. Nothing is stored between calls; each call re-inflates the layout into the
 * given dialog and shows it.
 */
package com.velravio.aldaza.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.velravio.aggregator.R;
import com.velravio.commons.VelraVioManager;
import com.velravio.aldaza.ex.ErrorData;

public class DialogFragmentHelper {

    /**
     * Texts may come straight from resources or from the caller. negativeButtonText and
     * negativeButtonClickListener are read only when isNegativeButtonVisible is true, which is why
     * callers that hide the button pass null for both. positiveButtonBackground must be a drawable
     * resource id, and crossVisibility must be one of the View visibility constants.
     */
    public static void commonDialog(String positiveButtonText, String negativeButtonText, String title, String message,
                                     View.OnClickListener positiveButtonClickListener,
                                     View.OnClickListener negativeButtonClickListener,
                                     final boolean isNegativeButtonVisible, Dialog dialog, final int positiveButtonBackground,
                                     View.OnClickListener crossClickListener, int crossVisibility) {
        // Any failure here, such as a view id missing from the layout or a null window, is printed
        // and swallowed. Because show() is the last step, the dialog then stays hidden and the
        // caller is not told.
        try {
            dialog.setContentView(R.layout.sg_ss_layout_tutoral_welcome);
            // Runs after setContentView so that these window settings apply to the inflated
            // layout: full width, height fitted to the content.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back presses and outside taps cannot close the dialog, so the cross or a button
            // listener is the only way out.
            dialog.setCancelable(false);
            TextView errorTitle = dialog.findViewById(R.id.ss_title);
            TextView errorMessage = dialog.findViewById(R.id.ss_message);
            Button positiveButton = dialog.findViewById(R.id.sg_positive_button);
            Button negativeButton = dialog.findViewById(R.id.negative_button);

            positiveButton.setText(positiveButtonText);
            errorTitle.setText(title);

            errorMessage.setText(message);
            // The cross always gets its listener, even when crossVisibility hides it.
            dialog.findViewById(R.id.dialog_cross).setOnClickListener(crossClickListener);
            dialog.findViewById(R.id.dialog_cross).setVisibility(crossVisibility);
            positiveButton.setBackground(dialog.getContext().getDrawable(positiveButtonBackground));
            positiveButton.setOnClickListener(positiveButtonClickListener);
            if (isNegativeButtonVisible) {
                negativeButton.setText(negativeButtonText);
                negativeButton.setVisibility(View.VISIBLE);
                negativeButton.setOnClickListener(negativeButtonClickListener);
            } else {
                // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
                negativeButton.setVisibility(View.GONE);
            }

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showAutoForfeit(View.OnClickListener positiveListener, Context context, Dialog dialog, View.OnClickListener crossClickListener) {
        // A single-button notice with a visible cross; no negative listener is needed since the
        // button is hidden.
        commonDialog(context.getString(R.string.sg_common_functions__ok),
                null,
                context.getString(R.string.sg_sporty_soccer_unfinished_game_settled),
                context.getString(R.string.sg_sporty_soccer_you_last_game_was_unifinished_over_14_days_and_has_been_settled_automatically),
                positiveListener,
                null,
                false,
                dialog,
                R.drawable.sg_err_btn_bg,
                crossClickListener,
                View.VISIBLE
        );
    }

    /**
     * Uses negativeListener both for the cancel button and for the cross, so closing by either
     * route behaves the same.
     */
    public static void showBet(String betAmount, View.OnClickListener positiveListener, View.OnClickListener negativeListener, Context context, Dialog dialog) {
        commonDialog(context.getString(R.string.sg_common_functions__ok),
                context.getString(R.string.sg_common_functions__cancel),
                context.getString(R.string.sg_sporty_soccer_bet_confirm),
                context.getString(R.string.sg_sporty_soccer_place_bet, VelraVioManager.getInstance().getCountryCurrency().trim() + " ", betAmount),
                positiveListener, negativeListener,
                true,
                dialog,
                R.drawable.sg_pos_dia_bg,
                negativeListener
                , View.VISIBLE);
    }

    /**
     * The title and message come from the ErrorData subclass. The only button reads as exit game.
     * The cross is INVISIBLE, so it cannot be seen but still keeps its space in the layout.
     */
    public static void showError(ErrorData event, View.OnClickListener positiveListener, Context context, Dialog dialog, View.OnClickListener crossClickListener) {
        commonDialog(context.getString(R.string.sg_common_functions_exit_game),
                null,
                event.getErrorTitle(context),
                event.getErrorMessage(context),
                positiveListener, null,
                false,
                dialog,
                R.drawable.sg_err_btn_bg,
                crossClickListener,
                View.INVISIBLE
        );
    }

    /**
     * Like showError, but the caller passes the title and message as plain strings, the button
     * reads OK and the cross is visible.
     */
    public static void showErrorMessage(String title, String message, View.OnClickListener positiveListener, Context context, Dialog dialog, View.OnClickListener crossClickListener) {
        commonDialog(context.getString(R.string.sg_common_functions__ok),
                null,
                title,
                message,
                positiveListener, null,
                false,
                dialog,
                R.drawable.sg_err_btn_bg,
                crossClickListener,
                View.VISIBLE
        );
    }

    /**
     * Differs from the other single-button notices mainly in its exit-style button background.
     */
    public static void showExitGameWarning(View.OnClickListener positiveListener, Context context, Dialog dialog, View.OnClickListener crossClickListener) {
        commonDialog(context.getString(R.string.sg_common_functions__ok),
                null,
                context.getString(R.string.sg_common_functions_exit_game),
                context.getString(R.string.sg_sporty_soccer_leave_game_msg),
                positiveListener,
                null,
                false,
                dialog,
                R.drawable.sg_exit_btn_bg,
                crossClickListener,
                View.VISIBLE);
    }


    /**
     * A single-button login error notice with the error button style.
     */
    public static void showIllegalSession(View.OnClickListener positiveListener, Context context, Dialog dialog,
                                          View.OnClickListener crossClickListener) {
        commonDialog(context.getString(R.string.sg_common_functions__ok),
                null,
                context.getString(R.string.sg_common_feedback_login_error),
                context.getString(R.string.sg_sporty_soccer_illegal_session_msg),
                positiveListener,
                null,
                false,
                dialog,
                R.drawable.sg_err_btn_bg,
                crossClickListener
                , View.VISIBLE
        );
    }

    /**
     * The caller supplies the title, and the message is fixed. Later is both the negative action
     * and the cross action.
     */
    public static void showRealMoneyMode(String title, View.OnClickListener positiveListener, View.OnClickListener negativeListener, Context context, Dialog dialog) {
        commonDialog(
                context.getString(R.string.sg_common_functions_go)
                , context.getString(R.string.sg_common_functions__later)
                , title
                , context.getString(R.string.sg_sporty_soccer_real_money_msg)
                , positiveListener
                , negativeListener
                , true
                , dialog
                , R.drawable.sg_pos_dia_bg
                , negativeListener
                , View.VISIBLE
        );
    }

    /**
     * Both the close button and the cross run negativeListener.
     */
    public static void showReminderForfeit(View.OnClickListener positiveListener, View.OnClickListener negativeListener, Context context, Dialog dialog) {
        commonDialog(context.getString(R.string.sg_common_functions_continue),
                context.getString(R.string.sg_common_functions_close),
                context.getString(R.string.sg_sporty_soccer_unfinished_game),
                context.getString(R.string.sg_sporty_soccer_unfinished_game_msg, String.valueOf(14)),
                positiveListener,
                negativeListener,
                true,
                dialog,
                R.drawable.sg_err_btn_bg,
                negativeListener
                , View.VISIBLE
        );
    }

    /**
     * A single-button notice that uses the positive button background.
     */
    public static void showTutorialWelcome(Context context, Dialog dialog, View.OnClickListener positiveListener, View.OnClickListener crossClickListener) {
        commonDialog(context.getString(R.string.sg_common_functions__ok),
                null,
                context.getString(R.string.sg_sporty_soccer_get_ready),
                context.getString(R.string.sg_sporty_soccer_tutorial_msg),
                positiveListener,
                null,
                false,
                dialog,
                R.drawable.sg_pos_dia_bg,
                crossClickListener, View.VISIBLE
        );
    }

}
