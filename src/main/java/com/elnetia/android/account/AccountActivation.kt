/*
 * Builds the web-view URLs for the deactivate and reactivate flow and carries that flow's state
 * between screens as parcelable data. Data holds the phone, the OTP token and code, the reason and
 * the reactivation result, and turns them into JSON request bodies, with or without the reason.
 * ReactivateResult holds the server's reply and can store the returned session through
 * AccountHelper.
 */
package com.elnetia.android.account

import cc.CountryCodes
import com.elnetia.android.account.AccRegistrationHelper.RegistrationData
import com.elnetia.android.auth.AccountHelper
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import java.net.URLEncoder
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import te.WebUrlBuilder as UrlHelper

class AccountActivation {

    companion object {
        /**
         * A null or empty token leaves the URL ending in "accessToken=" with no value; otherwise
         * the token is URL-encoded, so characters such as + or / cannot break the query.
         */
        fun getDeactivateUrl(accessToken: String?): String {
            return UrlHelper.getUrl(
                "/wv/deactivate_reactivate/select?flow=deactivate&accessToken=" +
                        if (TextUtils.isEmpty(accessToken)
                        ) ""
                        else URLEncoder.encode(accessToken, "utf-8")
            )
        }

        fun getDeactivateSelectUrl(): String {
            return UrlHelper.getUrl("/wv/deactivate_reactivate/select?flow=deactivate_reactivate")
        }

        /**
         * All three values are encoded with no empty check, so callers pass them non-null; the
         * query order is phone, reasonId, then token.
         */
        fun getResetUrl(phone: String?, otpToken: String?, reasonId: String?): String {
            return UrlHelper.getUrl(
                "/wv/deactivate_reactivate/reset?phone=${
                    URLEncoder.encode(
                        phone,
                        "utf-8"
                    )
                }&reasonId=${URLEncoder.encode(reasonId, "utf-8")}&token=${
                    URLEncoder.encode(
                        otpToken,
                        "utf-8"
                    )
                }"
            )
        }
    }

    /**
     * Only status is required: the string fields default to "", and the country code defaults to
     * CountryCodes' default.
     */
    @Parcelize
    data class Data(
        var status: String,
        var phoneCountryCode: String? = CountryCodes.defaultCountryCode(),
        var phoneNumber: String? = "",
        var otpToken: String? = "",
        var otpCode: String? = "",
        var reasonId: String? = "",
        var reactivateToken: String? = "",
        var reactivateResult: ReactivateResult? = null
    ) : Parcelable {

        /**
         * org.json drops a key whose value is null, so null fields are left out of the body, while
         * empty strings are sent as "". The key "reason" carries reasonId.
         */
        fun toJsonWithReason(): String {

            val json = JSONObject().apply {
                put("token", otpToken)
                put("phone", phoneNumber)
                put("phoneCountryCode", phoneCountryCode)
                put("code", otpCode)
                put("reason", reasonId)
            }

            return json.toString()
        }

        /**
         * This is the same body as toJsonWithReason but without the "reason" key.
         */
        fun toJson(): String {

            val json = JSONObject().apply {
                put("token", otpToken)
                put("phone", phoneNumber)
                put("phoneCountryCode", phoneCountryCode)
                put("code", otpCode)
            }

            return json.toString()
        }

        /** The body of a deactivation: the session's token and code with the reason. */
        val activateParam: String
            get() = toJsonWithReason()

        /** The body of a reactivation: the session's token and code. */
        val reactivateParam: String
            get() = toJson()

        companion object {
            // This exposes of() as a static method to Java callers.
            @JvmStatic
            fun of(status: String): Data {
                return Data(status)
            }
        }
    }

    /**
     * bizCode and userCert have no defaults, so of() supplies only those two.
     */
    @Parcelize
    data class ReactivateResult(
        val bizCode: Int,
        var message: String? = "",
        var accessToken: String? = "",
        var refreshToken: String? = "",
        var userId: String? = "",
        var userCert: Int?
    ) : Parcelable {

        // Stores the reactivated session's tokens once all of them are present
        fun saveReactivatedSession(accountHelper: AccountHelper, _activationToken: String?) {
            // A null or blank activation token stores nothing.
            if (!_activationToken.isNullOrBlank()) {
                val data = RegistrationData()
                data.token = _activationToken
                data.accessToken = accessToken
                data.refreshToken = refreshToken
                data.userId = userId
                // The status, tokens and cert are written only when the assembled data reports
                // itself complete.
                if (data.isComplete) {
                    accountHelper.setRegisterStatus(true)
                    accountHelper.saveToken(null, _activationToken, data.accessToken, data.refreshToken,
                        data.userId, null)

                    // The cert status is kept only when the server returned one.
                    userCert?.let {
                        accountHelper.saveUserCertStatus(it)
                    }
                }
            }
        }

        companion object {
            fun of(bizCode: Int, userCert: Int?): ReactivateResult {
                return ReactivateResult(bizCode = bizCode, userCert = userCert)
            }
        }
    }
}
