/*
 * Lets the user pick a minimum and maximum odds value with a two-thumb slider and save them. The
 * slider runs from 0 to 100. positionToIndex maps a position to one of the fifteen labels in
 * oddsArray, and indexToPosition maps a label index back to a position. Once the view exists, the
 * view model fetches the stored MyFavoriteOddRange and the fragment moves the thumbs to match.
 * onApply converts the thumb positions back to numbers and saves them with UPDATE_ODDS_RANGE. Save
 * states toggle isLoading, so pressing Apply again during a save sends nothing. A successful save
 * is reported to the host activity through OnFavoriteSavedListener.
 */
package com.elnetia.plugin.myfavorite.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import uistate.Empty;
import uistate.Failure;
import uistate.Loading;
import uistate.Success;
import uistate.UiState;

import com.renvato.app.android.R;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.dorrimex.android.common_ui.widgets.LoadingViewNew;
import com.elnetia.android.fragment.BaseFragment;
import com.elnetia.plugin.myfavorite.util.MyFavoriteAction;
import com.elnetia.plugin.myfavorite.util.MyFavoriteTypeEnum;
import com.elnetia.plugin.myfavorite.widget.BottomLayout;
import com.elnetia.plugin.elmelio.data.MyFavoriteOddRange;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

import di.ToastUtils;

import request.UpdateRequest;

import com.elnetia.plugin.myfavorite.viewmodel.BaseFavoriteViewModel;
import com.elnetia.plugin.myfavorite.viewmodel.MyFavoriteViewModelFactory;

public class MyOddsRangeFragment extends BaseFragment implements BottomLayout.CallBackListener {

    /**
     * Odds in slider order. The last entry means no upper limit and is saved as Integer.MAX_VALUE.
     * The labels must match what format produces, because showRange looks up stored values by
     * their formatted text.
     */
    private static final String[] oddsArray = {"1","1.1","1.2","1.3","1.4","1.5","2","2.5","3","3.5","4","5","10","20","Max"};

    private BottomLayout bottomLayout;
    private LoadingViewNew loadingView;
    private String rightButtonText = null;
    private RangeSeekBar rangeSlider;
    private TextView valueText;
    /**
     * Thumb positions on the slider's 0–100 scale, not odds values.
     */
    private float minPosition, maxPosition;
    /**
     * Keeps at most one decimal and uses the Locale.ROOT dot separator, so the output matches
     * oddsArray on any device: 1.5f gives "1.5" and 2.0f gives "2".
     */
    private DecimalFormat format = new DecimalFormat("##.#", DecimalFormatSymbols.getInstance(Locale.ROOT));
    /**
     * The same object is reused and overwritten on each apply.
     */
    private MyFavoriteOddRange range = new MyFavoriteOddRange();
    private BaseFavoriteViewModel viewModel;
    private OnFavoriteSavedListener listener;
    /**
     * True from a save's Loading state until a terminal state arrives. While it is true, onApply
     * sends nothing.
     */
    private boolean isLoading = false;

    public interface OnFavoriteSavedListener {
        void onFavoriteSaved(MyFavoriteTypeEnum currentType);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host is wired as a listener only if it implements the interface. Otherwise saves
        // complete without notifying anyone.
        if (getActivity() instanceof MyOddsRangeFragment.OnFavoriteSavedListener) {
            this.listener = (MyOddsRangeFragment.OnFavoriteSavedListener) getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = MyFavoriteViewModelFactory.create(requireActivity(), MyFavoriteTypeEnum.MY_ODDS_RANGE);
    }

    /**
     * Each terminal save state hides the spinner and clears isLoading. Only Success notifies the
     * host, and only Failure shows an error toast.
     */
    private void handleSaveState(UiState state) {
        if (state instanceof Success) {
            loadingView.hideLoading();
            isLoading = false;
            if (listener != null) {
                listener.onFavoriteSaved(MyFavoriteTypeEnum.MY_ODDS_RANGE);
            }
        } else if (state instanceof Empty) {
            loadingView.hideLoading();
            isLoading = false;
        } else if (state instanceof Failure) {
            loadingView.hideLoading();
            isLoading = false;
            ToastUtils.showToast(R.string.common_feedback__something_went_wrong_please_try_again_later_thank_you);
        } else if (state instanceof Loading) {
            loadingView.showLoading();
            isLoading = true;
        }
    }

    /**
     * Success data is cast to MyFavoriteOddRange and applied to the slider. Empty and Failure
     * leave the thumbs where they are.
     */
    private void handleFetchState(UiState state) {
        if (state instanceof Loading) {
            loadingView.showLoading();
        } else if (state instanceof Success) {
            loadingView.hideLoading();
            showRange((MyFavoriteOddRange) ((Success) state).data);
        } else if (state instanceof Empty) {
            loadingView.hideLoading();
        } else if (state instanceof Failure) {
            loadingView.hideLoading();
            ToastUtils.showToast(R.string.common_feedback__something_went_wrong_please_try_again_later_thank_you);
        }
    }
    public static MyOddsRangeFragment newInstance() {
        return new MyOddsRangeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_odds_range, container, false);
        if (getArguments() != null) {
            // When the argument is empty, the bottom bar keeps its default right-button text.
            MyOddsRangeFragmentArgs args = MyOddsRangeFragmentArgs.fromBundle(getArguments());
            if (args != null) {
                rightButtonText = args.getRightButtonText();
            }
        }

        bottomLayout = view.findViewById(R.id.bottom_layout);
        loadingView = view.findViewById(R.id.loading);
        bottomLayout.setCallBackListener(this);
        rangeSlider = view.findViewById(R.id.range_slider);
        rangeSlider.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // Stores the raw positions, then derives both the label and the Apply button state
                // from them.
                minPosition = min;
                maxPosition = max;
                valueText.setText(minLabel() + " - " + maxLabel());
                refreshBottomButton();
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });
        // The full default range maps to index 0 and index 14, so the label reads "1 - Max".
        minPosition = 0;
        maxPosition = 100;
        valueText = view.findViewById(R.id.odds_range_value);
        valueText.setText(minLabel() + " - " + maxLabel());
        ((TextView) view.findViewById(R.id.filter_min)).setText(minLabel());
        ((TextView) view.findViewById(R.id.filter_max)).setText(maxLabel());
        if (!TextUtils.isEmpty(rightButtonText)) {
            bottomLayout.setRightButtonText(rightButtonText);
        }
        bottomLayout.setCallBackListener(this);
        // Matches the 0–100 scale that the band limits in positionToIndex are based on.
        rangeSlider.setRange(0, 100);

        return view;
    }

    /**
     * Apply is enabled only when the two thumbs fall in different bands. For example, positions 3
     * and 6 both map to "1", which disables it.
     */
    private void refreshBottomButton() {
        bottomLayout.setEnableButton(! oddsArray[positionToIndex(minPosition)]
                .equals(oddsArray[positionToIndex(maxPosition)]));
    }

    /**
     * Splits 0–100 into fourteen equal bands of width 100/14 ≈ 7.142857, giving indices 0–13.
     * Anything that matches no band, including exactly 100, falls to the final else and gets 14
     * ("Max"). For example, 50 lies in the band from 50 to 57.14, so it gives index 7, which is
     * "2.5".
     */
    private int positionToIndex(double value) {
        int result = 0;

        if (value >= 0 && value < 7.142857142857143) {
            result = 0;
        } else if (value >= 7.142857142857143 && value < 14.285714285714286) {
            result = 1;
        } else if (value >= 14.285714285714286 && value < 21.42857142857143) {
            result = 2;
        } else if (value >= 21.42857142857143 && value < 28.571428571428573) {
            result = 3;
        } else if (value >= 28.571428571428573 && value < 35.714285714285715) {
            result = 4;
        } else if (value >= 35.714285714285715 && value < 42.85714285714286) {
            result = 5;
        } else if (value >= 42.85714285714286 && value < 50) {
            result = 6;
        } else if (value >= 50 && value < 57.142857142857146) {
            result = 7;
        } else if (value >= 57.142857142857146 && value < 64.28571428571429) {
            result = 8;
        } else if (value >= 64.28571428571429 && value < 71.42857142857143) {
            result = 9;
        } else if (value >= 71.42857142857143 && value < 78.57142857142857) {
            result = 10;
        } else if (value >= 78.57142857142857 && value < 85.71428571428572) {
            result = 11;
        } else if (value >= 85.71428571428572 && value < 92.85714285714286) {
            result = 12;
        } else if (value >= 92.85714285714286 && value < 100.0) {
            result = 13;
        } else {
            result = 14;
        }

        return result;
    }

    private String maxLabel() {
        return oddsArray[positionToIndex(maxPosition)];
    }

    private String minLabel() {
        return oddsArray[positionToIndex(minPosition)];
    }

    /**
     * Index 14 is pinned to exactly 100 because 14 × 7.142857 = 99.999998, which would map back to
     * index 13 and never reach "Max". The others are taken one float step up, since a product that
     * falls just under its band's start (1 × 7.142857 < 7.142857142857143) would map back to the
     * index below.
     */
    private float indexToPosition(int index) {
        float position;
        if (index == 0) {
            position = 0;
        } else if (index == 14) {
            position = 100;
        } else {
            position = Math.nextUp(index * 7.142857f);
        }
        return position;
    }

    private void showRange(MyFavoriteOddRange value) {
        // A stored min of 1.5 formats to "1.5", which is index 5. indexToPosition then places it
        // just above 5 × 7.142857, inside band 5.
        minPosition = indexToPosition(Arrays.asList(oddsArray)
                .indexOf(format.format(value.min)));
        // Integer.MAX_VALUE is the marker onApply saves for "Max", so it goes straight to 100
        // instead of being looked up.
        if (value.max == Integer.MAX_VALUE) {
            maxPosition = 100;
        } else {
            maxPosition = indexToPosition(Arrays.asList(oddsArray)
                    .indexOf(format.format(value.max)));
        }
        applyRangeToSlider();
        // The label is rebuilt from the positions just set.
        valueText.setText(minLabel() + " - " + maxLabel());
    }

    private void applyRangeToSlider() {
        rangeSlider.setProgress(minPosition, maxPosition);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs before the observers are attached, and fetch runs after, so the handlers are
        // in place when fetch starts.
        viewModel.init();
        viewModel.fetchState.observe(getViewLifecycleOwner(), this::handleFetchState);
        viewModel.saveState.observe(getViewLifecycleOwner(), this::handleSaveState);
        viewModel.fetch();
    }

    @Override
    public void onReset() {
        resetRange();
    }

    /**
     * Moves the thumbs back to the full 1–Max range. Nothing is saved until onApply.
     */
    private void resetRange() {
        minPosition = 0;
        maxPosition = 100;
        applyRangeToSlider();
    }

    @Override
    public void onApply() {
        // Position 100 is the "Max" band, so it is sent as Integer.MAX_VALUE, which showRange
        // turns back into 100. Any other maximum is parsed from its label, so "3.5" becomes 3.5f.
        if (maxPosition == 100) {
            range.max = Integer.MAX_VALUE;
        } else {
            range.max = Float.parseFloat(maxLabel());
        }
        range.min = Float.parseFloat(minLabel());
        // The range fields are overwritten even while a save is running, but no second request is
        // sent.
        if (isLoading) {
            return;
        }

        viewModel.save(new UpdateRequest<>(range, MyFavoriteAction.UPDATE_ODDS_RANGE));
    }
}
