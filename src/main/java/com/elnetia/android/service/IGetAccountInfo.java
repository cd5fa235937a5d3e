/*
 * Callback through which an implementer is handed updated account assets.
 */
package com.elnetia.android.service;

public interface IGetAccountInfo {

    void onAccountInfoUpdate(AssetsInfo assetsInfo);

}
