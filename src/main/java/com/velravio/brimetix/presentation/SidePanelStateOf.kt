/*
 * Builds the side panel state from CMS resources and a successful fetch result.
 */
package com.velravio.brimetix.presentation

import com.velravio.component.sidepanel.SidePanelInitState
import com.velravio.seldaria.CMSResource
import com.velravio.brimetix.GameCMSKey
import com.velravio.brimetix.domain.data.NNDFetchResult

internal infix fun CMSResource.sidePanelStateOf(
    fetchResult: NNDFetchResult.Success
): NNDSidePanelState.SidePanel {
    // The title comes from getStringWithDefault with the gameName key, and the user info comes
    // straight from the fetch.
    val displayState =
        SidePanelInitState.Display(getStringWithDefault(GameCMSKey.gameName), fetchResult.userInfo)
    return NNDSidePanelState.SidePanel(displayState)
}
