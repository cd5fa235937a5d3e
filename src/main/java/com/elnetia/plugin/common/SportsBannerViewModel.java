/*
 * Fetches the main-page sports banner ads, filters them and publishes the result through
 * adsLiveData. When AdRequestGate.d rejects the request, loadBanners posts the stored list
 * instead. Otherwise it drops unusable ads and flags whether any kept ad links to the games or
 * virtuals lobby host. A BannerAdsState object is passed through the asynchronous callbacks.
 * dispatchState runs each flagged lobby lookup in turn, and each lookup removes ads whose host is
 * not in that lobby before the final list is posted and stored.
 */
package com.elnetia.plugin.common;

import ac.ConfigJsonHelper;
import ac.GameLobbyLoader;
import ac.ShortcutItem;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import bg.NavTarget;

import co.BetApi;

import com.elnetia.android.App;
import com.elnetia.android.data.AdSpots;
import com.elnetia.android.data.Ads;
import com.elnetia.android.data.AdsData;
import com.elnetia.android.data.SimpleResponseWrapper;
import com.elnetia.plugin.elmelio.data.LobbyItem;

import di.AdPlacement;
import di.AdStorage;
import di.AppRouter;

import ei.AdRequestGate;
import ei.AdRequestTracker;

import ky.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import wi.AdSpotKeys;

public class SportsBannerViewModel extends ViewModel {
	/**
	 * Each flag is set while filtering if a kept ad targets that lobby host. It is cleared just
	 * before its lookup starts, so each lookup runs at most once per load.
	 */
	private static class BannerAdsState {
		List<Ads> ads;
		boolean gamesLobbyPending;
		boolean virtualsLobbyPending;
	}

	private static final HashSet<String> gameLobbyHosts = new HashSet<>(Collections.singletonList(NavTarget.LIVE_GAME.c()));
	private static final HashSet<String> melvoZoHosts = new HashSet<>(Collections.singletonList(NavTarget.SPORTY_INSTANT_WIN.c()));

	public final MutableLiveData<List<Ads>> adsLiveData = new MutableLiveData<>();

	private final BetApi adsService;

	public SportsBannerViewModel(BetApi betApi) {
		this.adsService = betApi;
	}

	/**
	 * True when any lobby item's action URL has the same host as url. TextUtils.equals also counts
	 * two null hosts as a match. An item that throws while parsing is logged and skipped.
	 */
	private boolean matchesLobbyItem(List<LobbyItem> items, String url) {
		Uri uri;
		try {
			uri = Uri.parse(url);
		} catch (Exception e) {
			return false;
		}

		for (LobbyItem item : items) {
			try {
				Uri itemUri = Uri.parse(item.action);
				if (TextUtils.equals(uri.getHost(), itemUri.getHost())) {
					return true;
				}
			} catch (Exception e) {
				Logger.e("FT_COMMON").l("Failed to check lobby item " + item + ", error: " + e);
			}
		}
		return false;
	}

	/**
	 * Returns false on a parse error, so that ad counts as no lobby link and is kept.
	 */
	private boolean containsLinkHost(HashSet<String> hostList, String url) {
		try {
			String host = Uri.parse(url).getHost();
			return hostList.contains(host);
		} catch (Exception e) {
			Logger.e("FT_COMMON").l("Failed to check link " + url + ", error: " + e);
			return false;
		}
	}

	private void resolveGamesLobby(BannerAdsState state) {
		// The flag must be cleared before the callback calls dispatchState, or dispatchState would
		// start this lookup again.
		state.gamesLobbyPending = false;
		GameLobbyLoader.d(new ConfigJsonHelper.LobbyCallback<List<LobbyItem>>() {
			@Override
			public void onSuccess(List<LobbyItem> rst) {
				List<Ads> ads = new ArrayList<>();
				for (Ads ad : state.ads) {
					if (containsLinkHost(gameLobbyHosts, ad.linkUrl)) {
						// display ad if only it is listed in game lobby
						if (!matchesLobbyItem(rst, ad.linkUrl)) {
							Logger.e("FT_CONFIG").a("remove disabled ad in Games Lobby: %s", ad);
							continue;
						}
					}

					ads.add(ad);
				}
				state.ads = ads;
				dispatchState(state);
			}

			@Override
			public void onFailure() {
				// On failure the ads stay unfiltered and dispatch moves on to the next pending
				// lookup or to posting.
				dispatchState(state);
			}
		});
	}

	private void resolveVirtualsLobby(BannerAdsState state) {
		state.virtualsLobbyPending = false;
		ShortcutItem.d(new ConfigJsonHelper.LobbyCallback<List<LobbyItem>>() {
			@Override
			public void onSuccess(List<LobbyItem> rst) {
				List<Ads> ads = new ArrayList<>();
				for (Ads ad : state.ads) {
					if (containsLinkHost(melvoZoHosts, ad.linkUrl)) {
						// display ad if only it is listed in virtual lobby
						if (!matchesLobbyItem(rst, ad.linkUrl)) {
							Logger.e("FT_CONFIG").a("remove disabled ad in Virtuals Lobby: %s", ad);
							continue;
						}
					}

					ads.add(ad);
				}
				state.ads = ads;
				dispatchState(state);
			}

			@Override
			public void onFailure() {
				dispatchState(state);
			}
		});
	}

	/**
	 * Example with both flags set: the games lookup runs first and its callback returns here. The
	 * virtuals lookup runs next, and its callback reaches the else branch that posts and stores
	 * the list.
	 */
	private void dispatchState(BannerAdsState state) {
		if (state.gamesLobbyPending) {
			resolveGamesLobby(state);
		} else if (state.virtualsLobbyPending) {
			resolveVirtualsLobby(state);
		} else {
			adsLiveData.postValue(state.ads);
			// The stored list holds the ads after lobby filtering, so later loads serve the same list.
			AdStorage.e(App.f(), AdPlacement.MainPageSportsBanner, state.ads);
		}
	}

	public void loadBanners() {
		final AdPlacement placement = AdPlacement.MainPageSportsBanner;

		AdRequestTracker builder = new AdRequestTracker.Builder(placement);
		if (!AdRequestGate.d(builder)) {
			String key = AdStorage.a(AdSpotKeys.a(placement));
			adsService.b(key).enqueue(new SimpleResponseWrapper<AdsData>() {
				@Override
				public void onSuccess(@NonNull AdsData rst) {
					// With no spots, or with ads missing for the matching spot, nothing is posted
					// and AdRequestGate.h is not called.
					if (rst.adSpots == null) {
						return;
					}

					for (AdSpots spot : rst.adSpots) {
						if (!TextUtils.equals(spot.spotId, placement.b())) {
							continue;
						}

						if (spot.ads == null || spot.ads.isEmpty()) {
							return;
						}

						BannerAdsState state = new BannerAdsState();
						state.ads = new ArrayList<>();

						for (Ads ad : spot.ads) {
							if (ad.isHide || !ad.isImageUrlSupported() || !AppRouter.g().l(ad.linkUrl)) {
								Logger.e("FT_CONFIG").a("remove hide/unsupported ad: %s", ad);
								continue;
							}

							if (containsLinkHost(gameLobbyHosts, ad.linkUrl)) {
								// resolve game lobby deeplink
								state.gamesLobbyPending = true;
							}

							if (containsLinkHost(melvoZoHosts, ad.linkUrl)) {
								// resolve virtual lobby deeplink
								state.virtualsLobbyPending = true;
							}

							state.ads.add(ad);
						}

						// dispatchState may return before the lobby lookups finish, so h(builder)
						// can run before the list is posted.
						dispatchState(state);
						AdRequestGate.h(builder);
					}
				}

				@Override
				public void onFailure(Throwable e) {
					super.onFailure(e);
					// On a network failure observers get an empty list, and the stored ads are
					// left unchanged.
					adsLiveData.postValue(new ArrayList<>());
				}
			});
		} else {
			// request not due yet: serve the stored ads
			adsLiveData.postValue(AdStorage.c(App.f(), placement));
		}
	}
}
