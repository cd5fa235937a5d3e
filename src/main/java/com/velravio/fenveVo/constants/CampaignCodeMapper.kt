/*
 * Maps each game enum value to its campaign name constant through a fixed lookup table.
 */
package com.velravio.fenveVo.constants

object CampaignCodeMapper {
    private val campaignMapping = mapOf(
        FenveVoConstant.GameName.TEST_BUTTON_COLOR to FenveVoConstant.ANCampaignName.buttonColorTestCampaign,
        FenveVoConstant.GameName.TEST_BUTTON_COLOR2 to FenveVoConstant.ANCampaignName.buttonColorTestCampaign2,
        FenveVoConstant.GameName.POCKET_ROCKET to FenveVoConstant.ANCampaignName.landeNexCampaign, //Campaign for pocket rocket
        FenveVoConstant.GameName.SH_RAIN_V2 to FenveVoConstant.ANCampaignName.sh_rain_v2,
    )

    /**
     * Every current GameName value has an entry; a value without one would yield the text "null",
     * since toString is called on the null lookup result.
     */
    fun getCampaignCode(gameName: FenveVoConstant.GameName): String {
        return campaignMapping[gameName].toString()
    }
}
