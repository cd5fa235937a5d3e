/*
 * Shows a deposit screen with two tabs, mobile money and paybill, for the signed-in account. On
 * creation it checks for an account, reads a stored preference for the initial tab and requests
 * two remote config values. When that call succeeds, the payment hints are stored in a map keyed
 * by method id ("1" for mobile money, "2" for paybill). If a free-deposit threshold came back, the
 * tabs are built and the first fragment is added. Later tab changes swap in cached fragments, and
 * the window is marked secure whenever the screen is paused.
 */
package com.elnetia.android.transaction;

import android.accounts.Account;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.renvato.app.android.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.dorrimex.android.common_ui.widgets.LoadingViewNew;
import com.elnetia.android.activity.BaseActivity2;
import com.elnetia.android.auth.AccountHelper;
import com.elnetia.android.data.BaseResponse;
import com.elnetia.android.data.KEDepositBOConfig;
import com.elnetia.android.data.PayHintData;
import com.elnetia.android.data.SimpleConverterResponseWrapper;
import com.elnetia.android.service.IRequireAccount;
import com.elnetia.android.service.IRequireDorleDorBtn;

import ac.ConfigJsonHelper;
import bg.NavTarget;
import cc.ConfigFlags;
import di.AppRouter;
import di.PrefScope;
import di.PreferenceHelper;

import deposit.MobileMoneyDepositFragment;
import deposit.PaybillDepositFragment;

import java.net.ConnectException;
import java.util.HashMap;
import java.util.Map;

import ph.RouteFactory;

import retrofit2.Call;

import te.WebUrlBuilder;

import api.ApiProvider;

public class KeDepositActivity extends BaseActivity2 implements View.OnClickListener, TabLayout.OnTabSelectedListener,
        IRequireAccount, IRequireDorleDorBtn {

    /**
     * Chooses which tab starts selected: true selects paybill. It starts from a stored preference
     * and is overridden once the config reports a paybill alert.
     */
    private boolean showTopView;
    private Fragment mobileMoneyFragment;
    private Fragment paybillFragment;

    /**
     * Hint entries keyed by methodId, filled in onSuccessData. A repeated methodId keeps the entry
     * seen last.
     */
    private final Map<String, PayHintData> payHintMap = new HashMap<>();
    /**
     * Public so that other code can ask for an asset refresh when the screen is left through
     * onBackPressed.
     */
    public boolean needsRefresh;
    private TabLayout tabLayout;
    private PayHintData.PayHintEntity hintEntity;
    private String freeDepositThreshold;
    private String accountName;
    private LoadingViewNew loadingView;
    private Call<BaseResponse<Object>> configCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);

        // Read from the intent first, but overwritten below by the account name whenever an
        // account exists.
        accountName = getIntent().getStringExtra("phone_number");

        Account account = AccountHelper.getInstance().getAccount();
        if (account == null) {
            // Without an account the screen closes before views or config are set up, so nothing
            // else in onCreate runs.
            finish();
            return;
        }

        showTopView = PreferenceHelper.getBoolean(this, PrefScope.DEFAULT, "key_show_top_view", false);

        accountName = account.name;
        initViews();
        loadDepositConfig();
    }

    /**
     * Adds the mobile money and paybill tabs and shows the first deposit fragment.
     *
     * @param showTopView whether the paybill tab is selected first
     */
    private void showDepositFragment(boolean showTopView) {
        setupTabs(showTopView);
    }

    private void setupTabs(boolean showTopView) {
        // The second argument of addTab selects the tab, so exactly one of the two tabs starts
        // selected.
        tabLayout.addTab(
                tabLayout.newTab()
                        .setText(R.string.common_payment_providers__mobile_money),
                !showTopView);
        tabLayout.addTab(
                tabLayout.newTab()
                        .setText(R.string.page_payment__paybill),
                showTopView);
        // Heard only from here on: the tab selected while adding is shown by the fragment added below.
        tabLayout.addOnTabSelectedListener(this);

        Fragment depositFragment;
        if (showTopView) {
            // This first fragment is not stored in paybillFragment or mobileMoneyFragment.
            // Returning to its tab later therefore builds a new instance in onTabSelected. A hint
            // may be null here when the config has no entry for that method id.
            depositFragment = PaybillDepositFragment.newInstance(payHintMap.get("2"), freeDepositThreshold);
        } else {
            depositFragment = MobileMoneyDepositFragment.newInstance(accountName, payHintMap.get("1"), freeDepositThreshold);
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.deposit_frame, depositFragment)
                .commit();
    }



    private void initViews() {
        findViewById(R.id.deposit_help_center_btn).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        tabLayout = findViewById(R.id.deposit_tab);

        loadingView = findViewById(R.id.loading);
        // Tapping the loading or error view retries the config request.
        loadingView.setOnClickListener(this::onLoadingClick);
        findViewById(R.id.home).setOnClickListener(KeDepositActivity::onHomeClick);
    }

    private void onLoadingClick(View v) {
        loadDepositConfig();
    }

    private static void onHomeClick(View v){
        AppRouter.getInstance().navigate(RouteFactory.create(NavTarget.HOME));
    }

    private void loadDepositConfig() {
        // Cancelling a pending call ensures that only the newest request delivers a result.
        if (configCall != null) {
            configCall.cancel();
        }
        loadingView.showLoading();
        JsonArray jo = new JsonArray();
        // The order matters: convert reads the alert content at index 0 and the threshold at index
        // 1.
        jo.add(new ConfigJsonHelper.ConfigParam("pocket", "application", "paych.alert.content", ConfigFlags.getConfigScope()).toJsonElement());
        jo.add(new ConfigJsonHelper.ConfigParam("pocket", "application", "deposit.range.free.threshold", ConfigFlags.getConfigScope()).toJsonElement());
        if (ConfigFlags.useAltConfigApi()) {
            configCall = ApiProvider.DepositConfigApi.getService().getAltConfigs(jo.toString());
        } else {
            configCall = ApiProvider.DepositConfigApi.getService().getConfigs(jo.toString());
        }
        configCall.enqueue(new SimpleConverterResponseWrapper<Object, KEDepositBOConfig>() {
            @Override
            public @NonNull KEDepositBOConfig convert(@NonNull JsonArray data) {
                KEDepositBOConfig boConfig = null;
                // The response is parsed only when it has exactly two entries; any other size
                // leaves boConfig as null.
                if (data.size() == 2) {
                    boConfig = new KEDepositBOConfig();
                    String hintJson = ConfigJsonHelper.getString(0, data, null);
                    if (!TextUtils.isEmpty(hintJson)) {
                        boConfig.hintEntity = new Gson().fromJson(hintJson, PayHintData.PayHintEntity.class);
                    }
                    // Falls back to the current threshold field, which is null until a successful
                    // load has set it.
                    boConfig.freeDepositThreshold = ConfigJsonHelper.getString(1, data, freeDepositThreshold);
                }
                return boConfig;
            }

            @Override
            public void onSuccessData(@NonNull KEDepositBOConfig data) {
                loadingView.hide();
                hintEntity = data.hintEntity;
                if (hintEntity != null) {
                    for (PayHintData entity : hintEntity.entityList) {
                        // Method id "2" is the paybill tab, so a non-empty paybill alert makes
                        // that tab the one selected first.
                        if (entity.methodId.equals("2")) {
                            showTopView = !TextUtils.isEmpty(entity.alert);
                        }
                        payHintMap.put(entity.methodId, entity);
                    }
                }
                freeDepositThreshold = data.freeDepositThreshold;
                // With an empty or missing threshold the loading view is hidden but no tabs or
                // fragment are added.
                if (!TextUtils.isEmpty(freeDepositThreshold))
                    showDepositFragment(showTopView);
            }

            @NonNull
            @Override
            public String getIdentifier() {
                return KEDepositBOConfig.class.getSimpleName();
            }

            @Override
            public void onFailure(Throwable t) {
                // A connection failure shows the network-error state, while any other failure
                // shows the generic retry message. Both states can be tapped to reload.
                if (t instanceof ConnectException) {
                    loadingView.showNetworkError();
                } else {
                    loadingView.showError(getString(R.string.common_feedback__something_went_wrong_please_try_again));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so the asset refresh happens while the screen is
        // closing.
        if (needsRefresh) {
            AccountHelper.getInstance().refreshAssets(null);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.back) {
            // Routing through onBackPressed gives the back button the same needsRefresh handling
            // as the system back key.
            onBackPressed();
        } else if (viewId == R.id.deposit_help_center_btn) {
            String url = WebUrlBuilder.build("/m/help#/how-to-play/others/deposit");
            AppRouter.getInstance().navigate(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Screenshots and screen capture are allowed only while the screen is in the foreground.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Setting FLAG_SECURE on pause keeps the content out of the recent-apps preview and out of
        // screen captures.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions follow the order the tabs were added in setupTabs: 0 is mobile money and 1 is
        // paybill. Each fragment is built on first selection, then cached and reused with replace.
        switch (tab.getPosition()) {
            case 0:
                if (mobileMoneyFragment == null) {
                    mobileMoneyFragment = MobileMoneyDepositFragment.newInstance(accountName, payHintMap.get("1"),
                            freeDepositThreshold);
                }
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.deposit_frame, mobileMoneyFragment)
                        .commit();
                break;
            case 1:
                if (paybillFragment == null) {
                    paybillFragment = PaybillDepositFragment.newInstance(payHintMap.get("2"), freeDepositThreshold);
                }
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.deposit_frame, paybillFragment)
                        .commit();
                break;
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
