/*
 * Hosts one favourites-settings screen, chosen by the MyFavoriteTypeEnum passed under the
 * "favorite_type" intent extra. open() puts the type into the intent. onCreate reads it, sets the
 * title and back button, and then places the matching fragment in main_frame. The fragments report
 * back through the listener interfaces implemented here. A stake tab switch updates favoriteType
 * and the title, and a save shows a toast, which for SPORT is preceded by a refresh of the
 * selected sports. NONE closes the screen without showing any fragment.
 */
package com.elnetia.plugin.myfavorite.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvato.app.android.R;
import com.elnetia.android.activity.BaseActivity;
import com.elnetia.android.auth.AccountHelper;
import com.elnetia.android.fragment.BaseFragment;
import com.elnetia.android.service.IRequireAccount;
import com.elnetia.plugin.myfavorite.fragment.MyFavoriteTabBaseFragment;
import com.elnetia.plugin.myfavorite.fragment.MyOddsRangeFragment;
import com.elnetia.plugin.myfavorite.fragment.MyStakeFragment;
import com.elnetia.plugin.myfavorite.fragment.MyTeamFragment;
import com.elnetia.plugin.myfavorite.util.MyFavoriteTypeEnum;
import di.ToastUtils;

public class MyFavoriteBaseActivity extends BaseActivity
        implements MyStakeFragment.OnFavoriteTypeChangedListener,
        MyOddsRangeFragment.OnFavoriteSavedListener,
        MyFavoriteTabBaseFragment.Callback,
        IRequireAccount {

    private MyFavoriteTypeEnum favoriteType;

    /**
     * The sports title set before the switch is also the fallback, so TEAM, SEARCH_TEAM, NONE and
     * any value not listed all get the sports title. The type must be non-null, because switching
     * on a null enum throws NullPointerException.
     */
    private int getTitleForFavoriteType(MyFavoriteTypeEnum type) {
        int resId = R.string.my_favourites_settings__my_sports;
        switch (type) {
            case SPORT:
                resId = R.string.my_favourites_settings__my_sports;
                break;
            case LEAGUE:
                resId = R.string.my_favourites_settings__my_leagues;
                break;
            case MARKET:
                resId = R.string.my_favourites_settings__my_markets;
                break;
            case MY_ODDS_RANGE:
                resId = R.string.wap_setting__my_odds_range;
                break;
            case DEFAULT_STAKE:
                resId = R.string.wap_setting__my_stakes;
                break;
            case QUICK_ADD_STAKE:
                resId = R.string.wap_setting__my_quick_add_stake;
                break;
            case NONE:
            default:
                break;
        }
        return resId;
    }

    private void setupBackButton() {
        ImageView goBack = findViewById(R.id.go_back);
        // Depends on onCreate having already read favoriteType from the intent.
        updateTitle(favoriteType);
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Uses the same "favorite_type" key that onCreate reads back with getSerializableExtra.
     */
    public static void open(Activity activity, MyFavoriteTypeEnum type) {
        Intent intent = new Intent(activity, MyFavoriteBaseActivity.class);
        intent.putExtra("favorite_type", type);
        activity.startActivity(intent);
    }

    private void updateTitle(MyFavoriteTypeEnum type) {
        TextView titleText = findViewById(R.id.title);
        titleText.setText(getTitleForFavoriteType(type));
    }

    /**
     * Several types share a fragment class, which receives the type so it can tell them apart.
     * NONE calls finish() and leaves fragment null. Types not listed here also leave it null, but
     * without finishing.
     */
    private void showContentFragment() {
        BaseFragment fragment = null;
        switch (favoriteType) {
            case SPORT:
            case LEAGUE:
            case MARKET:
                fragment = MyFavoriteTabBaseFragment.newInstance(favoriteType);
                break;
            case TEAM:
            case SEARCH_TEAM:
                fragment = MyTeamFragment.newInstance(favoriteType);
                break;
            case MY_ODDS_RANGE:
                fragment = MyOddsRangeFragment.newInstance();
                break;
            case DEFAULT_STAKE:
            case QUICK_ADD_STAKE:
                fragment = MyStakeFragment.newInstance(favoriteType);
                break;
            case NONE:
                finish();
                break;
        }
        if (fragment != null) {
            // Replace, rather than add, keeps main_frame holding a single content fragment.
            getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment).commit();
        }
    }

    @Override
    public void onFavoriteSaved(MyFavoriteTypeEnum type) {
        // Only a SPORT save refreshes the selection cached by AccountHelper. The toast is shown
        // for every type.
        if (type == MyFavoriteTypeEnum.SPORT) {
            AccountHelper.getInstance().refreshMyFavoriteSelectedSports();
        }

        ToastUtils.show(R.string.my_favourites_settings__saved_toast,
                Toast.LENGTH_SHORT);
    }

    @Override
    public void onFavoriteTypeChanged(MyFavoriteTypeEnum currentType) {
        // Keeps favoriteType and the title in step with the stake tab the user selected.
        favoriteType = currentType;
        updateTitle(currentType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favorite_base);
        // Must run before setupBackButton and showContentFragment, because both switch on
        // favoriteType.
        favoriteType = (MyFavoriteTypeEnum) getIntent().getSerializableExtra("favorite_type");
        setupBackButton();
        showContentFragment();
    }
}
