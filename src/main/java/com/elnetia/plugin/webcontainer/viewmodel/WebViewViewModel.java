/*
 * ViewModel that outlives configuration changes and holds observable results for a web view
 * screen: the KYC registration result, the account activation data, and an OTP launch event for a
 * name mismatch.
 */
package com.elnetia.plugin.webcontainer.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elnetia.android.account.AccountActivation;
import com.elnetia.android.account.RegistrationKYC;
import com.elnetia.android.data.LaunchOTP;

import livedata.LiveEvent;

public class WebViewViewModel extends ViewModel {

    public final MutableLiveData<RegistrationKYC.Result> registrationKYCResult = new MutableLiveData<>();

    public final MutableLiveData<AccountActivation.Data> accountActivationResult = new MutableLiveData<>();

    public final LiveEvent<LaunchOTP> nameMissMatchOTP = new LiveEvent<>();
}
