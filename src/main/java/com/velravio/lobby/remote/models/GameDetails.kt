package com.velravio.lobby.remote.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * One game of the lobby as the back end lists it: [name] is its slug (red-black, spin-da-bottle,
 * ...), [launchUrl] its web page, [nativeSupportVersion] the lowest app version that plays it
 * natively. Parcelled as its JSON form.
 */
data class GameDetails(
    val id: Int? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val name: String? = null,
    val countryCode: String? = null,
    val displayName: String? = null,
    val platform: String? = null,
    val nativeSupportVersion: Int? = null,
    val launchUrl: String? = null,
    val forceUseWebView: Boolean? = null,
    val launchTrigger: String? = null,
    val imageUrl: String? = null,
    val tags: List<String>? = null,
    val position: Int? = null,
    val launchRate: Int? = null,
    val releasedAt: String? = null,
    val metaInfo: LobbyMetaInfo? = null,
    var onlineUserCount: Int? = null,
    val gameSounds: List<String>? = null,
    val commonSounds: List<String>? = null,
    val howToPlayBaseUrl: String? = null,
    var isFavourite: Boolean? = null,
    var isFavouriteRun: Boolean? = null,
    var favouriteMessage: String? = null,
    /** The player's token for the game, where the back end hands one out with the game. */
    val playerToken: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Gson().toJson(this))
    }

    companion object CREATOR : Parcelable.Creator<GameDetails> {
        override fun createFromParcel(source: Parcel): GameDetails =
            Gson().fromJson(source.readString(), GameDetails::class.java)

        override fun newArray(size: Int): Array<GameDetails?> = arrayOfNulls(size)
    }
}

/** What a game needs of the app: toolbar colour, lowest SDK/app/CMS versions, web URL, deep-link code. */
data class LobbyMetaInfo(
    val toolbarColor: String? = null,
    val minimumSdkVersion: Int? = null,
    val minimumAppVersionSupported: Int? = null,
    val webviewVersion: Int? = null,
    val minimumCMSVersionSupported: Long? = null,
    val gameUrl: String? = null,
    val deepLinkCode: String? = null,
)
