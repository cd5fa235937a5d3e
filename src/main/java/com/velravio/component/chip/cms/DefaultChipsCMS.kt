/*
 * Declares the chip labels and chip images as CMS resources on the common page, and pairs each
 * image with a chip value so ChipsCMS.getChipsImg can find it by amount. All resources are created
 * through CMSSet.createResource with the recorder passed to the constructor. The companion's
 * create returns one shared ChipsCMSKey instance for id-only recording. Any other recorder gets a
 * new instance bound to it.
 */
package com.velravio.component.chip.cms

import com.velravio.common.framework.StableBigDecimal
import com.velravio.seldaria.CMSDataType
import com.velravio.seldaria.CMSDetailRecorder
import com.velravio.seldaria.CMSIdRecorder
import com.velravio.seldaria.CMSRes
import com.velravio.seldaria.CMSSet
import java.math.BigDecimal
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Open so that ChipsCMSKey, and any other subclass, can reuse the same resource definitions.
 */
open class DefaultChipsCMS(
    recorder: CMSDetailRecorder = CMSIdRecorder(),
) : CMSSet(recorder), ChipsCMS {

    /**
     * A bare DefaultChipsCMS in an expression refers to the companion object, so every instance
     * and subclass gets the same id.
     */
    override val cmsSetId: Int = DefaultChipsCMS.javaClass.hashCode()

    /**
     * Differs from the text resources only in requesting the Image data type; page defaults to the
     * common page.
     */
    private fun chipsImgRes(page: String = PAGE_COMMON, name: String): CMSRes =
        createResource(page = page, key = name, dataType = CMSDataType.Image)

    override val chipsMax: CMSRes = createResource(page = PAGE_COMMON, key = "controls_max")
    override val chipsMin: CMSRes = createResource(page = PAGE_COMMON, key = "controls_min")
    override val chipsBet: CMSRes = createResource(page = PAGE_COMMON, key = "bet_text")
    override val chipsNoMoneyError: CMSRes =
        createResource(page = PAGE_COMMON, key = "wallet_balance_exceeded_text")

    /**
     * 28 values in ascending order from 0.1 to 1,000,000, each listed once, so find in getChipsImg
     * matches at most one entry. BigDecimal.valueOf goes through Double.toString, so 0.1 stays
     * exactly 0.1 and 10.0 keeps scale 1; amounts passed in are compared against these exact
     * objects.
     */
    override val chipsImageList: ImmutableList<Pair<StableBigDecimal, CMSRes>> = persistentListOf(
        StableBigDecimal(BigDecimal.valueOf(0.1)) to chipsImgRes(name = "chip_yellow_png"),
        StableBigDecimal(BigDecimal.valueOf(0.2)) to chipsImgRes(name = "chip_american_brown_png"),
        StableBigDecimal(BigDecimal.valueOf(0.5)) to chipsImgRes(name = "chip_light_green_png"),
        StableBigDecimal(BigDecimal.valueOf(1.0)) to chipsImgRes(name = "chip_red_png"),
        StableBigDecimal(BigDecimal.valueOf(2.0)) to chipsImgRes(name = "chip_bright_pink_png"),
        StableBigDecimal(BigDecimal.valueOf(2.5)) to chipsImgRes(name = "chip_dark_pale_png"),
        StableBigDecimal(BigDecimal.valueOf(5.0)) to chipsImgRes(name = "chip_light_purple_png"),
        StableBigDecimal(BigDecimal.valueOf(10.0)) to chipsImgRes(name = "chip_sea_green_png"),
        StableBigDecimal(BigDecimal.valueOf(20.0)) to chipsImgRes(name = "chip_dark_sea_green_png"),
        StableBigDecimal(BigDecimal.valueOf(25.0)) to chipsImgRes(name = "chip_blue_png"),
        StableBigDecimal(BigDecimal.valueOf(50.0)) to chipsImgRes(name = "chip_green_png"),
        StableBigDecimal(BigDecimal.valueOf(100.0)) to chipsImgRes(name = "chip_purple_png"),
        StableBigDecimal(BigDecimal.valueOf(200.0)) to chipsImgRes(name = "chip_light_brown_png"),
        StableBigDecimal(BigDecimal.valueOf(250.0)) to chipsImgRes(name = "chip_bottle_green_png"),
        StableBigDecimal(BigDecimal.valueOf(500.0)) to chipsImgRes(name = "chip_brown_png"),
        StableBigDecimal(BigDecimal.valueOf(1_000.0)) to chipsImgRes(name = "chip_navy_blue_png"),
        StableBigDecimal(BigDecimal.valueOf(2_000.0)) to chipsImgRes(name = "chip_dark_orange_png"),
        StableBigDecimal(BigDecimal.valueOf(2_500.0)) to chipsImgRes(name = "chip_parrot_green_png"),
        StableBigDecimal(BigDecimal.valueOf(5_000.0)) to chipsImgRes(name = "chip_grey_png"),
        StableBigDecimal(BigDecimal.valueOf(10_000.0)) to chipsImgRes(name = "chip_pink_png"),
        StableBigDecimal(BigDecimal.valueOf(20_000.0)) to chipsImgRes(name = "chip_dark_red_png"),
        StableBigDecimal(BigDecimal.valueOf(25_000.0)) to chipsImgRes(name = "chip_light_sea_green_png"),
        StableBigDecimal(BigDecimal.valueOf(50_000.0)) to chipsImgRes(name = "chip_fade_brown_png"),
        StableBigDecimal(BigDecimal.valueOf(100_000.0)) to chipsImgRes(name = "chip_dark_navy_blue_png"),
        StableBigDecimal(BigDecimal.valueOf(200_000.0)) to chipsImgRes(name = "chip_very_light_purple_png"),
        StableBigDecimal(BigDecimal.valueOf(250_000.0)) to chipsImgRes(name = "chip_dark_yellow_png"),
        StableBigDecimal(BigDecimal.valueOf(500_000.0)) to chipsImgRes(name = "chip_pale_png"),
        StableBigDecimal(BigDecimal.valueOf(1_000_000.0)) to chipsImgRes(name = "chip_dark_brown_png"),
    )


    companion object {
        private const val PAGE_COMMON = "sg_common"

        // Any CMSIdRecorder is discarded in favour of the shared ChipsCMSKey, which has its own
        // default CMSIdRecorder. Other recorders get a fresh instance whose resources are created
        // with that recorder.
        fun create(recorder: CMSDetailRecorder): DefaultChipsCMS {
            return if (recorder is CMSIdRecorder) {
                ChipsCMSKey
            } else {
                DefaultChipsCMS(recorder)
            }
        }
    }
}

// Shared instance handed out when only CMS ids are being recorded.
private object ChipsCMSKey : DefaultChipsCMS()
