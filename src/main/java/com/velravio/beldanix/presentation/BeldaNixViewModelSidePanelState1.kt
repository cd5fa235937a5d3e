/*
 * Builds the side panel state in its display form from a CMS resource and a successful init
 * result.
 */
package com.velravio.beldanix.presentation

import com.velravio.component.sidepanel.SidePanelInitState
import com.velravio.seldaria.CMSResource
import com.velravio.beldanix.RCCMSKey
import com.velravio.beldanix.domain.data.RCInitDataResult

internal class BeldaNixViewModelSidePanelState1 : suspend (CMSResource, RCInitDataResult.Success) -> RCSidePanelState.SidePanel {

    override suspend operator fun invoke(resource: CMSResource, success: RCInitDataResult.Success): RCSidePanelState.SidePanel {
        // The game name is looked up in the CMS resource under RCCMSKey.gameName, and user info is
        // taken from the success result, which the signature requires, so callers need a completed
        // init.
        val sidePanelInitState = SidePanelInitState.Display(
                gameName = resource.getStringWithDefault(RCCMSKey.gameName),
                userInfo = success.userInfo,
        )
        val sidePanel = RCSidePanelState.SidePanel(
                state = sidePanelInitState,
        )
        return sidePanel
    }
}
