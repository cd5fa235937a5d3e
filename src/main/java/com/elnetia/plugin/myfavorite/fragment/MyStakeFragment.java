/*
 * Edits two stake settings shown as tabs, the default stake and the quick-add stakes, behind a
 * shared Reset/Apply bar. The favoriteType argument picks the starting tab and the visible layout.
 * Switching tabs updates it and tells the host through OnFavoriteTypeChangedListener. Once the
 * view exists, the view model fetches the stored stake, which is scaled, has missing values filled
 * from StakeConfig, and is shown in both layouts. onApply builds one MyFavoriteStake from both
 * layouts, falling back to the view model's current data where a layout's input is invalid. It
 * then scales the result and saves it with UPDATE_STAKE_.
 */
package com.elnetia.plugin.myfavorite.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import uistate.Empty;
import uistate.Failure;
import uistate.Loading;
import uistate.Success;
import uistate.UiState;

import com.renvato.app.android.R;
import com.google.android.material.tabs.TabLayout;
import com.dorrimex.android.common_ui.widgets.LoadingViewNew;
import com.elnetia.android.fragment.BaseFragment;
import com.elnetia.plugin.myfavorite.util.MyFavoriteAction;
import com.elnetia.plugin.myfavorite.util.MyFavoriteTypeEnum;
import com.elnetia.plugin.myfavorite.widget.BottomLayout;
import com.elnetia.plugin.myfavorite.widget.DefaultStakeLayout;
import com.elnetia.plugin.myfavorite.widget.QuickAddStakeLayout;
import com.elnetia.plugin.elmelio.data.MyFavoriteStake;

import config.StakeConfig;

import di.AmountFormatter;
import di.ToastUtils;

import request.UpdateRequest;

import com.elnetia.plugin.myfavorite.viewmodel.BaseFavoriteViewModel;
import com.elnetia.plugin.myfavorite.viewmodel.MyFavoriteViewModelFactory;
import com.elnetia.plugin.myfavorite.viewmodel.MyStakeViewModel;

public class MyStakeFragment extends BaseFragment implements BottomLayout.CallBackListener{

    /**
     * Either DEFAULT_STAKE or QUICK_ADD_STAKE. It decides which layout is visible and follows the
     * selected tab.
     */
    private MyFavoriteTypeEnum favoriteType;
    private TabLayout tabLayout;
    private DefaultStakeLayout defaultStakeLayout;
    private QuickAddStakeLayout quickAddStakeLayout;
    private BottomLayout bottomLayout;
    private String rightButtonText = null;
    private LoadingViewNew loadingView;
    private BaseFavoriteViewModel viewModel;
    private OnFavoriteTypeChangedListener listener;

    public interface OnFavoriteTypeChangedListener {
        void onFavoriteTypeChanged(MyFavoriteTypeEnum currentType);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host is wired only if it implements the interface. Otherwise tab changes are not
        // reported.
        if (getActivity() instanceof OnFavoriteTypeChangedListener) {
            this.listener = (OnFavoriteTypeChangedListener) getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created for STAKE, and later cast to MyStakeViewModel for scaling and for the current
        // data. Those casts depend on the factory returning that type for STAKE.
        viewModel = MyFavoriteViewModelFactory.create(requireActivity(), MyFavoriteTypeEnum.STAKE);
    }

    public static MyStakeFragment newInstance(MyFavoriteTypeEnum type) {
        MyStakeFragment myStakeFragment = new MyStakeFragment();
        Bundle val = new Bundle();
        // Read back in onCreateView under the same key.
        val.putSerializable("favorite_type", type);
        val.putString("finish","");
        myStakeFragment.setArguments(val);
        return myStakeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_stake, container, false);
        tabLayout = view.findViewById(R.id.stake_tab);
        defaultStakeLayout = view.findViewById(R.id.default_stake_layout);
        quickAddStakeLayout = view.findViewById(R.id.quick_add_stake_layout);
        bottomLayout = view.findViewById(R.id.bottom_layout);
        loadingView = view.findViewById(R.id.loading);
        bottomLayout.setCallBackListener(this);

        if (getArguments() != null) {
            // Must be set before setupTabs, whose updateLayoutVisibility switches on it and needs
            // a non-null value.
            favoriteType = (MyFavoriteTypeEnum) getArguments().getSerializable("favorite_type");
            MyStakeFragmentArgs args = MyStakeFragmentArgs.fromBundle(getArguments());
            if (args != null) {
                rightButtonText = args.getRightButtonText();
            }
        }

        if (!TextUtils.isEmpty(rightButtonText)) {
            bottomLayout.setRightButtonText(rightButtonText);
        }
        setupTabs();
        return view;
    }

    private void setupTabs() {
        tabLayout.removeAllTabs();
        // The second argument selects the tab that matches favoriteType, so the screen opens on
        // the tab the caller asked for.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.wap_setting__default_stake), favoriteType == MyFavoriteTypeEnum.DEFAULT_STAKE);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.wap_setting__quick_add_stake), favoriteType == MyFavoriteTypeEnum.QUICK_ADD_STAKE);
        // The visibility is set, and the tabs selected, before the listener is attached, so
        // setting up the first selection does not call the host.
        updateLayoutVisibility();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the default-stake tab, and any other position is the quick-add
                // tab.
                if (tab.getPosition() == 0) {
                    favoriteType = MyFavoriteTypeEnum.DEFAULT_STAKE;
                } else {
                    favoriteType = MyFavoriteTypeEnum.QUICK_ADD_STAKE;
                }
                if (listener != null) {
                    listener.onFavoriteTypeChanged(favoriteType);
                }

                updateLayoutVisibility();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Any other type leaves both layouts' visibility unchanged.
     */
    private void updateLayoutVisibility() {
        switch (favoriteType) {
            case DEFAULT_STAKE:
                defaultStakeLayout.setVisibility(View.VISIBLE);
                quickAddStakeLayout.setVisibility(View.GONE);
                break;
            case QUICK_ADD_STAKE:
                defaultStakeLayout.setVisibility(View.GONE);
                quickAddStakeLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Fill in missing default values for display.
     */
    private void fillMissingDefaults(MyFavoriteStake stake) {
        // Changes the passed object in place. StakeConfig's quick-add list must hold at least
        // three entries, and entries 0–2 fill slots 1–3.
        if (stake.getDefaultStake() == null) {
            stake.setDefaultStake(StakeConfig.getInstance().getDefaultStake().doubleValue());
        }

        if (stake.getQuickAddStake1() == null) {
            stake.setQuickAddStake1(
                    StakeConfig.getInstance().getQuickAddStakes().get(0).doubleValue());
        }

        if (stake.getQuickAddStake2() == null) {
            stake.setQuickAddStake2(
                    StakeConfig.getInstance().getQuickAddStakes().get(1).doubleValue());
        }

        if (stake.getQuickAddStake3() == null) {
            stake.setQuickAddStake3(
                    StakeConfig.getInstance().getQuickAddStakes().get(2).doubleValue());
        }
    }

    private void showStake(MyFavoriteStake value) {
        fillMissingDefaults(value);
        if (value.getDefaultStake() != null) {
            defaultStakeLayout.setDefaultStake(AmountFormatter.format(value.getDefaultStake()));
        }
        // The quick-add layout receives the whole object, including the default stake.
        quickAddStakeLayout.setStake(value);
    }

    private void resetLayout() {
        // Resets only the visible layout. The hidden one keeps whatever was entered in it.
        if (defaultStakeLayout.getVisibility() == View.VISIBLE) {
            defaultStakeLayout.reset();
        } else {
            quickAddStakeLayout.reset();
        }
    }

    private void handleFetchState(UiState state) {
        if (state instanceof Loading) {
            loadingView.showLoading();
        } else if (state instanceof Success) {
            loadingView.hideLoading();
            // The fetched stake is scaled with the flag false here, whereas onApply uses true
            // before saving.
            showStake(((MyStakeViewModel)viewModel)
                    .scaleStake((MyFavoriteStake) ((Success) state).data, false));
        } else if (state instanceof Empty) {
            loadingView.hideLoading();
            // With no stored data, a fresh object is shown, and any field left null is filled from
            // StakeConfig.
            showStake(new MyFavoriteStake());
        } else if (state instanceof Failure) {
            loadingView.hideLoading();
            ToastUtils.showToast(R.string.common_feedback__something_went_wrong_please_try_again_later_thank_you);
        }
    }

    /**
     * The success toast is shown by this fragment itself, and the host is not notified.
     */
    private void handleSaveState(UiState state) {
        if (state instanceof Success) {
            loadingView.hideLoading();
            ToastUtils.showToast(R.string.my_favourites_settings__saved_toast, Toast.LENGTH_SHORT);
        } else if (state instanceof Empty) {
            loadingView.hideLoading();
        } else if (state instanceof Failure) {
            loadingView.hideLoading();
            ToastUtils.showToast(R.string.common_feedback__something_went_wrong_please_try_again_later_thank_you);
        } else if (state instanceof Loading) {
            loadingView.showLoading();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs before the observers are attached, and fetch runs after, so both handlers are
        // in place when fetch starts.
        viewModel.init();
        viewModel.fetchState.observe(getViewLifecycleOwner(), this::handleFetchState);
        viewModel.saveState.observe(getViewLifecycleOwner(), this::handleSaveState);
        viewModel.fetch();
    }

    @Override
    public void onReset() {
        resetLayout();
    }

    @Override
    public void onApply() {
        // Stays null when the default-stake field is empty or not a number.
        Double stake = null;
        String tmpStake = defaultStakeLayout.getStake();
        MyFavoriteStake myFavoriteStake;
        // "12.5" gives 12.5, while an empty or non-numeric entry such as "abc" leaves stake null.
        if (!tmpStake.isEmpty()) {
            try {
                stake = Double.parseDouble(tmpStake);
            } catch (NumberFormatException e) {
                stake = null;
            }
        }

        // On the default tab, an invalid default stake stops the save. Invalid quick-add values
        // then fall back to the view model's current data, so a bad entry on the hidden tab does
        // not block saving.
        if (defaultStakeLayout.getVisibility() == View.VISIBLE) {
            if (!defaultStakeLayout.isValid() ) {
                return;
            }

            if (quickAddStakeLayout.hasInvalidStake()) {
                myFavoriteStake = ((MyStakeViewModel) viewModel).getCurrentStakeData();
            } else {
                myFavoriteStake = quickAddStakeLayout.getStake();
            }

            // The entered default stake replaces whatever default the chosen quick-add source
            // held.
            myFavoriteStake.setDefaultStake(stake);
        } else {
            // On the quick-add tab, any invalid quick-add stake stops the save.
            if (quickAddStakeLayout.hasInvalidStake()) {
                return;
            }

            myFavoriteStake = quickAddStakeLayout.getStake();
            // keep the stored default stake when the entered one is not valid
            if (defaultStakeLayout.isValid()) {
                myFavoriteStake.setDefaultStake(stake);
            } else {
                myFavoriteStake.setDefaultStake(
                        ((MyStakeViewModel) viewModel).getCurrentStakeData().getDefaultStake());
            }
        }

        // Scaled with the flag true before sending. The result arrives through handleSaveState.
        MyFavoriteStake updateStake =
                ((MyStakeViewModel) viewModel).scaleStake(myFavoriteStake, true);

        viewModel.save(new UpdateRequest<>(updateStake, MyFavoriteAction.UPDATE_STAKE_));
    }

}
