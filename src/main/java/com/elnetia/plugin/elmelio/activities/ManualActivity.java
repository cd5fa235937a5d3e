/*
 * Lets the user submit a transaction ID to claim a payment manually, then shows the server's
 * verdict. onCreate wires the views, prefills the ID (and, under isGhana, the pay channel) from
 * intent extras, and picks the input and hint image for the region. Typing into either input
 * enables the submit button. A click on that button calls submitClaim, whose callback resets the
 * button and then opens a result dialog or shows a toast. Under isGhana a popup of payment types
 * sets payChannelId, which is sent with the ID, so the popup and the request share that field.
 */
package com.elnetia.plugin.elmelio.activities;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvato.app.android.R;
import com.elnetia.android.App;
import com.elnetia.android.activity.BaseActivity2;
import com.elnetia.android.data.BaseResponse;
import com.elnetia.android.paystack.PaystackPaymentTypes;
import com.elnetia.android.widget.ProgressButton;
import com.elnetia.android.widget.TypeSelectorAdapter;
import com.elnetia.plugin.elmelio.data.ManualClaim;

import bg.NavTarget;
import api.BetApi;
import cc.ConfigFlags;
import di.AppRouter;
import di.DrawableHelper;
import di.ToastUtils;

import payment.PaymentType;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ph.RouteFactory;

import resources.DrawableResolver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import callbacks.PaymentTypeListener;

import network.ApiClient;

import e8.DimenUtils;

public class ManualActivity extends BaseActivity2 implements
        PaymentTypeListener,
        View.OnClickListener, TextWatcher, TypeSelectorAdapter.Listener {

    /**
     * Only one of the two inputs is shown, chosen by region in onCreate; hasInput, clearInput and
     * submitClaim all read the same one, picked by isGhana.
     */
    private EditText codeInput;
    private EditText ghCodeInput;
    private LinearLayout ghInputContainer;
    private TextView typeSpinner;
    private PopupWindow typePopup;

    private ImageView hintImage;
    /**
     * Pay channel sent as payCh under isGhana; set from the intent extra and replaced by each
     * popup selection.
     */
    private int payChannelId;
    private ProgressButton submitButton;

    private TextView manualTitle;
    private TextView titleView;
    private TextView bottomView;

    /**
     * Hint image loaded only in the isKenya branch of onCreate.
     */
    private static String hintImageUrl = "https://static.example/ke/main/res/80076c729db429469bb63da999f3952.png";

    private BetApi api = ApiClient.Companion.getBetApi();
    /**
     * Entries shown in the type popup's list.
     */
    private final List<PaymentType> typeList = new PaystackPaymentTypes().getPaymentTypes();

    /**
     * Decides the submit button's enabled state after a request ends, reading the input that is
     * visible for the region.
     */
    private boolean hasInput() {
        return ConfigFlags.isGhana() ? !TextUtils.isEmpty(ghCodeInput.getText()) : !TextUtils.isEmpty(codeInput.getText());
    }

    private void submitClaim() {
        JSONObject requestParams = new JSONObject();
        try {
            // Only the isGhana request carries payCh; other regions send the transaction ID alone,
            // e.g. {"chTxId":"AB12"}.
            if (ConfigFlags.isGhana()) {
                requestParams.put("payCh", payChannelId);
                requestParams.put("chTxId", ghCodeInput.getText().toString());
            } else {
                requestParams.put("chTxId", codeInput.getText().toString());
            }
        } catch (JSONException e) {
            // A failed put is only logged; the request still goes out with whatever fields were
            // added before it.
            e.printStackTrace();
        }
        api.submitManualClaim(requestParams.toString()).enqueue(new Callback<BaseResponse<ManualClaim>>() {
            @Override
            public void onFailure(Call<BaseResponse<ManualClaim>> call, Throwable t) {
                // Skips view updates once the screen is closing, since the response can arrive
                // after finish.
                if (isFinishing()) {
                    return;
                }
                submitButton.setLoading(false);
                // The button re-enables only if the input still holds text, so a cleared field
                // keeps it disabled.
                submitButton.setEnabled(hasInput());
                // Every failure, including a null t passed from onResponse, shows the same timeout
                // toast.
                ToastUtils.show(R.string.page_transaction__session_timeout, Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(Call<BaseResponse<ManualClaim>> call, Response<BaseResponse<ManualClaim>> response) {
                if (isFinishing()) {
                    return;
                }
                submitButton.setLoading(false);
                submitButton.setEnabled(hasInput());
                if (response.isSuccessful()) {
                    BaseResponse<ManualClaim> base = response.body();
                    if (base != null && base.isSuccessful()) {
                        ManualClaim manualClaim = base.data;
                        if (manualClaim != null && !TextUtils.isEmpty(manualClaim.reason)) {
                            // The reason text is split at its first period into dialog title and
                            // body, e.g. "Done. We credited you" gives "Done" and "We credited
                            // you". A reason with no period becomes the title, with an empty
                            // body.
                            String[] array = manualClaim.reason.split("\\.", 2);
                            String title = array[0];
                            String content = array.length > 1 ? array[1].trim() : "";

                            new AlertDialog.Builder(ManualActivity.this)
                                    .setTitle(title)
                                    .setMessage(content)
                                    .setPositiveButton(R.string.common_functions__ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // On OK, a matched claim with finalStatus 90 keeps the
                                            // user here with an emptied field, a matched claim
                                            // with any other status leaves for the transactions
                                            // list, and an unmatched claim also empties the field
                                            // for a retry.
                                            if (manualClaim.isMatch == 1) {
                                                if (manualClaim.finalStatus == 90) {
                                                    // clear input
                                                    clearInput();
                                                } else {
                                                    // go to the transactions page
                                                    AppRouter.getRouter().navigate(RouteFactory.create(NavTarget.ME_TRANSACTIONS));
                                                    finish();
                                                }
                                            } else {
                                                clearInput();
                                            }
                                        }
                                    }).show();
                            // Returning here keeps the success path out of the failure fallback
                            // below.
                            return;
                        }
                    }
                }
                // An HTTP error, an unsuccessful body, missing data or an empty reason all fall
                // through to onFailure, which resets the button and shows the toast; onFailure
                // never reads its Throwable, so null is accepted.
                onFailure(call, null);
            }
        });
    }
    /**
     * Clearing fires onTextChanged with empty text, which disables the submit button.
     */
    private void clearInput() {
        if (ConfigFlags.isGhana()) {
            ghCodeInput.setText("");
        } else {
            codeInput.setText("");
        }
    }
    /**
     * Called only under isGhana. It reads payChannelId, so the intent extra must be stored first;
     * an ID matching neither MOBILE_MONEY nor CARD_DEPOSIT leaves the spinner with its layout text
     * and icons.
     */
    private PopupWindow createTypePopup() {
        typeSpinner = findViewById(R.id.type_spinner);
        if (payChannelId == PaymentType.MOBILE_MONEY.getPayChannelId()) {
            applyPaymentType(PaymentType.MOBILE_MONEY);
        } else if (payChannelId == PaymentType.CARD_DEPOSIT.getPayChannelId()) {
            applyPaymentType(PaymentType.CARD_DEPOSIT);
        }
        // The spinner gets its click listener only here, so toggleTypePopup cannot run while
        // typePopup is null.
        typeSpinner.setOnClickListener(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.rv_check_status, null);
        RecyclerView typeSelector = contentView.findViewById(R.id.rv_type_selector);
        // Each layout pass resizes the list to the spinner's current width, because the popup
        // itself spans MATCH_PARENT.
        typeSpinner.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            updatePopupWidth(typeSelector);
        });
        TypeSelectorAdapter adapter = new TypeSelectorAdapter(this);
        typeSelector.setAdapter(adapter);
        adapter.setData(typeList);
        PopupWindow popup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(() -> {
            onTypePopupDismissed();
        });
        return popup;
    }

    private void updatePopupWidth(RecyclerView typeSelector) {
        // The listener can fire before createTypePopup's result is stored in typePopup, so the
        // width is left unchanged until then.
        if (typePopup != null) {
            ViewGroup.LayoutParams lp = typeSelector.getLayoutParams();
            lp.width = typeSpinner.getWidth();
            typeSelector.setLayoutParams(lp);
        }
    }

    private void onTypePopupDismissed() {
        typeSpinner.setActivated(false);
    }

    /**
     * Input filter that copies the typed or pasted range without whitespace, so pasting "AB 12"
     * inserts "AB12". It always returns a new builder, so spans from the source are dropped; dest
     * and its positions are ignored.
     */
    private static CharSequence filterWhitespace(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if(!Character.isWhitespace(c)) {
                sb.append(c);
            }
        }

        return sb;
    }

    /**
     * The activated state set here drives the spinner's tinted icon and its up or down arrow.
     */
    private void toggleTypePopup() {
        if (typePopup.isShowing()) {
            typePopup.dismiss();
            typeSpinner.setActivated(false);
        } else {
            typePopup.showAsDropDown(typeSpinner, 0, 0);
            typeSpinner.setActivated(true);
        }
    }

    private void applyPaymentType(PaymentType type) {
        int colorDefault = ContextCompat.getColor(this, R.color.text_type1_primary);
        int colorHint = ContextCompat.getColor(this, R.color.text_type1_secondary);
        int colorActivated = ContextCompat.getColor(this, R.color.brand_secondary);

        // StateListDrawable picks the first entry that matches, so the activated state must come
        // before the WILD_CARD fallback; in the reverse order the default tint would always show.
        StateListDrawable icon = new StateListDrawable();
        icon.addState(new int[] {android.R.attr.state_activated}, DrawableHelper.getTintedDrawable(this, type.getIconRes(), colorActivated));
        icon.addState(StateSet.WILD_CARD, DrawableHelper.getTintedDrawable(this, type.getIconRes(), colorDefault));

        StateListDrawable arrow = new StateListDrawable();
        arrow.addState(new int[] {android.R.attr.state_activated}, DrawableHelper.getTintedDrawable(this,
                R.drawable.spr_ic_arrow_drop_up_black_24dp, colorActivated));
        arrow.addState(StateSet.WILD_CARD, DrawableHelper.getTintedDrawable(this,
                R.drawable.spr_ic_arrow_drop_down_black_24dp, colorHint));

        typeSpinner.setText(getString(type.getLabelRes()));
        typeSpinner.setCompoundDrawablesWithIntrinsicBounds(icon, null, arrow, null);
    }

    @Override
    public void onPaymentTypeSelected(PaymentType type) {
        payChannelId = type.getPayChannelId();
        applyPaymentType(type);
        toggleTypePopup();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.button) {
            // Loading starts before the request, and every path of the callback turns it off
            // again.
            submitButton.setLoading(true);
            submitClaim();
        } else if (id == R.id.type_spinner) {
            toggleTypePopup();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spr_activity_manual);
        findViewById(R.id.back).setOnClickListener(this);
        submitButton = findViewById(R.id.button);
        submitButton.setOnClickListener(this);
        // Stays disabled until an input gets text.
        submitButton.setEnabled(false);

        manualTitle = findViewById(R.id.manual_title);
        titleView = findViewById(R.id.title);
        bottomView = findViewById(R.id.bottom);

        // setCompoundDrawables uses the drawable's own bounds, hence the explicit 28dp square set
        // before it.
        if (ConfigFlags.getRegionConfig().getIconRes() > 0) {
            Drawable icon = DrawableResolver.getDrawable(App.getInstance(), ConfigFlags.getRegionConfig().getIconRes());
            icon.setBounds(0, 0, DimenUtils.dpToPx(this, 28), DimenUtils.dpToPx(this, 28));
            manualTitle.setCompoundDrawables(icon, null, null, null);
        }

        titleView.setText(ConfigFlags.getRegionConfig().getTitle());
        bottomView.setText(ConfigFlags.getRegionConfig().getSubtitle());

        codeInput = findViewById(R.id.code);
        codeInput.addTextChangedListener(this);
        ghCodeInput = findViewById(R.id.gh_code);
        ghCodeInput.addTextChangedListener(this);

        ghInputContainer = findViewById(R.id.gh_input_container);

        if (getIntent() != null) {
            String chTxId = getIntent().getStringExtra("chTxId");
            // 40 is used when the extra is absent; only the isGhana branch stores the value.
            int payChId = getIntent().getIntExtra("payChId", 40);
            if (ConfigFlags.isGhana()) {
                // The text watchers are already attached, so prefilling fires onTextChanged and
                // enables the submit button.
                if (!TextUtils.isEmpty(chTxId)) {
                    ghCodeInput.setText(chTxId);
                }
                // setting payChId
                this.payChannelId = payChId;
            } else {
                if (!TextUtils.isEmpty(chTxId)) {
                    codeInput.setText(chTxId);
                }
            }
        }

        InputFilter filter = (source, start, end, dest, dstart, dend) ->
                filterWhitespace(source, start, end, dest, dstart, dend);

        // Only codeInput strips whitespace, and the filter is set after the prefill, so a
        // prefilled ID keeps any whitespace it had.
        codeInput.setFilters(new InputFilter[]{ filter });

        hintImage = findViewById(R.id.hint_image);

        // The region decides which input is visible and which hint image loads; only isGhana
        // builds the type popup and shows the container holding ghCodeInput.
        if (ConfigFlags.isGhana()) {
            typePopup = createTypePopup();
            hintImage.setVisibility(View.VISIBLE);
            codeInput.setVisibility(View.GONE);
            ghInputContainer.setVisibility(View.VISIBLE);
            AppRouter.getImageLoader().loadImageInto(getString(R.string.fix_transaction_status_url_gh), hintImage);
        } else if (ConfigFlags.isNigeria()) {
            hintImage.setVisibility(View.VISIBLE);
            codeInput.setVisibility(View.VISIBLE);
            ghInputContainer.setVisibility(View.GONE);
            AppRouter.getImageLoader().loadImageInto(getString(R.string.fix_transaction_status_url_ng), hintImage);
        } else if (ConfigFlags.isKenya()) {
            hintImage.setVisibility(View.VISIBLE);
            codeInput.setVisibility(View.VISIBLE);
            ghInputContainer.setVisibility(View.GONE);
            AppRouter.getImageLoader().loadImageInto(hintImageUrl, hintImage);
        } else {
            hintImage.setVisibility(View.GONE);
            codeInput.setVisibility(View.VISIBLE);
            ghInputContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // FLAG_SECURE is set while paused and cleared on resume, so it is in force only while the
        // screen is not in the foreground.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both inputs share this watcher, so the button follows whichever field last changed; s is
        // that field's full text.
        submitButton.setEnabled(!TextUtils.isEmpty(s));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
