/*
 * Turns the result of a one-time-password step into a registration record, then uses its status
 * code to decide whether to store the session and open the success screen, hand over to a KYC
 * page, or report an error. RegistrationData carries the values between screens as a Parcelable.
 * fromOtpResult fills it, and processRegistration or completeRegistration consume it. Both store
 * credentials through persistRegistration before calling openSuccessPage, which starts the success
 * activity and then notifies an optional listener.
 */
package com.elnetia.android.account;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.elnetia.android.account.register.AccRegistrationSuccessActivity;
import com.elnetia.android.auth.AccountHelper;
import com.elnetia.android.auth.BaseAccountAuthenticatorActivity;
import com.elnetia.android.data.OTPCompleteResult;

import l10.ActivityNavigator;
import l10.UserSessionCleaner;
import ky.Logger;

public class AccRegistrationHelper {

    /**
     * Notified by openSuccessPage right after the success activity has been started; every method
     * here accepts null for it and then skips the call.
     */
    public interface RegistrationSuccessListener {
        void onShowRegistrationSuccessfulPage();
    }

    /**
     * Outcome of processRegistration. SUCCESS means credentials were stored and the success page
     * is already open. SHOW_REGISTRATION_KYC_PAGE leaves navigation to the caller. ERROR means
     * nothing was stored.
     */
    public enum RegistrationResult {
        SHOW_REGISTRATION_KYC_PAGE,
        SUCCESS,
        ERROR
    }

    /**
     * needKycAfterRegistration and token are written to and read from the parcel after the other
     * fields, so they survive a parcel round trip.
     */
    public static class RegistrationData implements Parcelable {

        public String accessToken;

        public String refreshToken;

        public String userId;

        /**
         * Zero counts as no certificate status; persistRegistration saves only a non-zero value.
         */
        public int userCertStatus;

        /**
         * fromOtpResult leaves this null; persistRegistration passes whatever is here to
         * saveToken.
         */
        public String mobile;

        /**
         * Filled from the OTP result's simple token; the KYC paths of processRegistration require
         * it to be non-empty.
         */
        public String registrationKycToken;

        /**
         * Read by processRegistration, where only 10, 20 and 30 can lead to anything other than
         * ERROR.
         */
        public int registrationStatus;

        public boolean needKycAfterRegistration;

        /** The token a reactivated account's session was opened with. */
        public String token;

        public RegistrationData() {

        }

        public boolean hasRegistrationKycToken() {
            return !TextUtils.isEmpty(registrationKycToken);
        }

        /**
         * All three values must be non-empty, and TextUtils.isEmpty treats null and "" alike, so a
         * single missing refresh token fails the check.
         */
        public boolean hasCredentials() {
            return !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken) && !TextUtils.isEmpty(userId);
        }

        /** A reactivated session: its token and its credentials are all there. */
        public boolean isComplete() {
            return !TextUtils.isEmpty(token) && hasCredentials();
        }

        public boolean hasUserCert() {
            return userCertStatus != 0;
        }

        @NonNull
        @Override
        public String toString() {
            // The full token values appear in this string.
            return "RegistrationData{" +
                    "accessToken='" + accessToken + '\'' +
                    ", refreshToken='" + refreshToken + '\'' +
                    ", userId='" + userId + '\'' +
                    ", userCertStatus=" + userCertStatus +
                    ", mobile='" + mobile + '\'' +
                    ", registrationKYCToken='" + registrationKycToken + '\'' +
                    ", registrationStatus=" + registrationStatus +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor exactly, because
            // parcel values are read back by position, with no field names.
            dest.writeString(this.accessToken);
            dest.writeString(this.refreshToken);
            dest.writeString(this.userId);
            dest.writeInt(this.userCertStatus);
            dest.writeString(this.mobile);
            dest.writeString(this.registrationKycToken);
            dest.writeInt(this.registrationStatus);
            // Stored as 1 for true and 0 for false; the reader treats any non-zero byte as true.
            dest.writeByte((byte) (this.needKycAfterRegistration ? 1 : 0));
            dest.writeString(this.token);
        }

        protected RegistrationData(Parcel in) {
            this.accessToken = in.readString();
            this.refreshToken = in.readString();
            this.userId = in.readString();
            this.userCertStatus = in.readInt();
            this.mobile = in.readString();
            this.registrationKycToken = in.readString();
            this.registrationStatus = in.readInt();
            this.needKycAfterRegistration = in.readByte() != 0;
            this.token = in.readString();
        }

        public static final Parcelable.Creator<RegistrationData> CREATOR = new Parcelable.Creator<RegistrationData>() {
            @Override
            public RegistrationData createFromParcel(Parcel source) {
                return new RegistrationData(source);
            }

            @Override
            public RegistrationData[] newArray(int size) {
                return new RegistrationData[size];
            }
        };
    }

    /**
     * Marks the account as registered and saves the token set under the record's mobile. It saves
     * the certificate status only when it is non-zero, and runs the session cleaner for the user
     * id only after the new token is saved.
     */
    private static void persistRegistration(BaseAccountAuthenticatorActivity activity, RegistrationData registrationData) {
        AccountHelper.getInstance().setRegisterStatus(true);
        AccountHelper.getInstance().saveToken(activity, registrationData.mobile, registrationData.accessToken, registrationData.refreshToken, registrationData.userId, null);
        if (registrationData.hasUserCert()) {
            AccountHelper.getInstance().saveUserCertStatus(registrationData.userCertStatus);
        }
        UserSessionCleaner.clean(registrationData.userId);
    }

    /**
     * A null result gives null, so callers must check before use; mobile and token are never set
     * here.
     */
    public static RegistrationData fromOtpResult(OTPCompleteResult result) {
        RegistrationData registrationData = null;

        if (result != null) {
            registrationData = new RegistrationData();
            registrationData.accessToken = result.getAccessToken();
            registrationData.refreshToken = result.getRefreshToken();
            registrationData.userId = result.getUserId();
            registrationData.registrationKycToken = result.getSimpleToken();
            registrationData.registrationStatus = result.getRegistrationStatus();
            registrationData.needKycAfterRegistration = result.getNeedKycAfterRegistration();
            registrationData.userCertStatus = result.getUserCert();
        }

        return registrationData;
    }

    /**
     * Each known status needs its own fields: 30 needs credentials, 10 needs credentials plus a
     * KYC token, and 20 needs only a KYC token. For example, status 10 with credentials but an
     * empty KYC token breaks out to ERROR without storing anything.
     */
    public static RegistrationResult processRegistration(BaseAccountAuthenticatorActivity activity, RegistrationData registrationData, RegistrationSuccessListener successListener) {
        Logger.tag("FT_ACCOUNT").log("processRegistration, registrationStatus: %s", registrationData == null ? null : registrationData.registrationStatus);

        if (registrationData != null) {
            switch (registrationData.registrationStatus) {
                case 30:
                    if (registrationData.hasCredentials()) {
                        persistRegistration(activity, registrationData);
                        openSuccessPage(activity, successListener);
                        return RegistrationResult.SUCCESS;
                    }
                    break;
                case 10:
                    if (registrationData.hasCredentials() && registrationData.hasRegistrationKycToken()) {

                        persistRegistration(activity, registrationData);

                        // At this point credentials are already stored but the success page is not
                        // opened, so on this result the caller must open the KYC page.
                        if (registrationData.needKycAfterRegistration) {
                            return RegistrationResult.SHOW_REGISTRATION_KYC_PAGE;
                        }

                        openSuccessPage(activity, successListener);
                        return RegistrationResult.SUCCESS;
                    }
                    break;
                case 20:
                    // Nothing is stored on this path, because status 20 does not require
                    // credentials.
                    if (registrationData.hasRegistrationKycToken()) {
                        return RegistrationResult.SHOW_REGISTRATION_KYC_PAGE;
                    }
                    break;
            }
        }

        // Reached for a null record, an unknown status, or a known status whose required fields
        // are missing.
        return RegistrationResult.ERROR;
    }

    /**
     * return true if complete successfully
     */
    public static boolean completeRegistrationWithResult(BaseAccountAuthenticatorActivity activity, OTPCompleteResult result, String mobile, boolean isSplash, RegistrationSuccessListener successListener) {
        // Unlike persistRegistration, this path saves the token under the mobile argument, because
        // the record's mobile is null here. It never saves the certificate status and runs the
        // session cleaner only when isSplash is true.
        RegistrationData registrationData = fromOtpResult(result);

        if (registrationData != null && registrationData.hasCredentials()) {
            AccountHelper.getInstance().setRegisterStatus(true);
            AccountHelper.getInstance().saveToken(activity, mobile, registrationData.accessToken, registrationData.refreshToken, registrationData.userId, null);
            if (isSplash) {
                UserSessionCleaner.clean(registrationData.userId);
            }
            openSuccessPage(activity, successListener);

            return true;
        }

        // Returns false with no side effects when the result is null or lacks any of the three
        // credentials.
        return false;
    }

    /**
     * Returns silently when the record is null or lacks credentials; the caller gets no signal
     * either way.
     */
    public static void completeRegistration(@NonNull BaseAccountAuthenticatorActivity activity, RegistrationData registrationData, RegistrationSuccessListener successListener) {
        if (registrationData != null && registrationData.hasCredentials()) {
            persistRegistration(activity, registrationData);
            openSuccessPage(activity, successListener);
        }
    }

    public static void openSuccessPage(BaseAccountAuthenticatorActivity activity, RegistrationSuccessListener successListener) {
        // The activity is started before the listener runs, so by the time the listener is called
        // the navigation has already been requested.
        ActivityNavigator.startActivity(activity, AccRegistrationSuccessActivity.class);
        if (successListener != null) {
            successListener.onShowRegistrationSuccessfulPage();
        }
    }
}
