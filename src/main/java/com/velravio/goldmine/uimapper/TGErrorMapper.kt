/*
 * Gives implementing classes getErrorDialog, which passes a Throwable and CMSResource to
 * toErrorDialog and returns its TGDialogState.
 */
package com.velravio.goldmine.uimapper

import com.velravio.goldmine.data.presentation.TGDialogState
import com.velravio.seldaria.CMSResource
import com.velravio.goldmine.uimapper.toErrorDialog

internal interface TGErrorMapper {

    fun getErrorDialog(throwable: Throwable, cmsRes: CMSResource): TGDialogState {
        return toErrorDialog(throwable, cmsRes)
    }

}
