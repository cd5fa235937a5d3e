/*
 * Hands the user-info model to userInfo through its suspending emit.
 */
package com.velravio.pelritix

import com.velravio.pelritix.model.WDUserInfoModel

internal suspend fun WDViewModel.fetchUserInfo(model: WDUserInfoModel) {
        userInfo.emit(model)
    }
