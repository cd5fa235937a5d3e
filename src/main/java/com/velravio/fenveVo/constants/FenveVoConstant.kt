package com.velravio.fenveVo.constants

import java.util.UUID

object FenveVoConstant {
    /**
     * Status codes map to the campaignStatus integers returned by the A/B testing endpoints.
     */
    enum class ANCampaignStatus(val status : Int){
        DRAFT(0),
        RUNNING(1),
        PAUSED(2),
        DELETED(3),
        FINISHED(4)
    }
    object ANEventName{
        const val eventBetClicked = "betClicked"
    }
    object ANCampaignName{
        // When adding new test campaign.. add campaign name of that campaign in the list below
        const val buttonColorTestCampaign = "Button_color_test_AD" // campaign code for button color campaign
        const val buttonColorTestCampaign2 = "Button_color_test_AD2" // campaign code for button color campaign
        const val landeNexCampaign = "PR_BetButton_color_test" // campaign code for pocket rocket button color
        const val sh_rain_v2 = "SH_Rain_Campaign_Test"
    }
    /**
     * Each entry needs a matching campaign code in CampaignCodeMapper, or lookups return the text
     * "null".
     */
    enum class GameName(val gameName : Int){
        POCKET_ROCKET(0),
        TEST_BUTTON_COLOR(1),
        TEST_BUTTON_COLOR2(2),
        SH_RAIN_V2(3)
    }

    object FenveVoConfig {
        /**
         * Starts as a 32-character hex string with the dashes removed.
         */
        var deviceId =  UUID.randomUUID().toString().replace("-", "")
            private set

        fun generateNewDeviceId(): String {
            // Regenerated ids drop the dashes, so they are 32 characters like the initial one.
            deviceId = UUID.randomUUID().toString().replace("-", "")
            return deviceId
        }
    }
}
