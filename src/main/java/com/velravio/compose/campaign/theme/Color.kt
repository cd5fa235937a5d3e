package com.velravio.compose.campaign.theme

import y1.f1_2

/**
 * Each Long packs an ARGB color with alpha in the top byte, so values below 4278190080
 * (0xFF000000) are translucent, such as 2164260863.
 */
val campaignProgressBarDarkGrey2Color = f1_2.c(4281874488L)

val campaignProgressBarDarkGreyColor = f1_2.c(4281545523L)

val campaignProgressBarBrownColor = f1_2.c(4286992951L)

val campaignProgressBarBlackColor = f1_2.c(4278190080L)

val campaignProgressBarBlueColor = f1_2.c(4278470751L)

val campaignProgressBarDarkGrey3Color = f1_2.c(4282927176L)

val campaignProgressBarBrown2Color = f1_2.c(4283049991L)

/**
 * Arguments are positional, so their order must match the SGCampaignColorPalette constructor;
 * inserting or swapping an entry silently shifts every later color.
 */
val NightCampaign = SGCampaignColorPalette(
    f1_2.c(4282769736L),
    f1_2.c(4285393519L),
    f1_2.c(4291940817L),
    f1_2.c(4289045925L),
    f1_2.c(4290541348L),
    f1_2.c(4286743689L),
    f1_2.c(4291071492L),
    f1_2.c(4280788675L),
    f1_2.c(4288823761L),
    f1_2.c(4294967295L),
    f1_2.c(4294967295L),
    f1_2.c(4279260197L),
    f1_2.c(4278479652L),
    f1_2.c(4279835424L),
    f1_2.c(4278880817L),
    f1_2.c(4280493613L),
    f1_2.c(4282729797L),
    f1_2.c(4282006594L),
    f1_2.c(4294967295L),
    f1_2.c(4280427821L),
    f1_2.c(4293968997L),
    f1_2.c(4294963151L),
    f1_2.c(4279506716L),
    f1_2.c(4287155869L),
    f1_2.c(4291282887L),
    f1_2.c(4289197503L),
    f1_2.c(4294967295L),
    f1_2.b(1929379839),
    f1_2.b(1291845632),
    f1_2.c(4294967295L),
    f1_2.c(2164260863L),
    f1_2.c(4294955108L),
    f1_2.c(4294947864L),
    f1_2.c(4284627720L),
    f1_2.c(4294967295L),
    f1_2.c(4294967295L),
    f1_2.c(4294638848L),
    f1_2.c(4293190885L),
    f1_2.c(4278190080L),
    f1_2.c(4294039368L),
    f1_2.c(4278190080L),
    f1_2.c(4282006593L),
    f1_2.c(4283520094L),
    f1_2.c(4283673906L),
    f1_2.c(4287730065L),
    f1_2.c(4280296233L),
    f1_2.c(4280888116L),
    f1_2.c(4280690736L),
    f1_2.c(4281085753L),
    f1_2.c(4283586921L),
    f1_2.c(4279084544L),
    f1_2.c(4280385536L)
)

/**
 * Keeps the same slot order as NightCampaign; slots shared by both palettes hold the same value,
 * so a change to a shared slot usually belongs in both.
 */
val DayCampaign = SGCampaignColorPalette(
    f1_2.c(4287031174L),
    f1_2.c(4283747926L),
    f1_2.c(4291940817L),
    f1_2.c(4289045925L),
    f1_2.c(4290541348L),
    f1_2.c(4286743689L),
    f1_2.c(4291071492L),
    f1_2.c(4280788675L),
    f1_2.c(4288823761L),
    f1_2.c(4294967295L),
    f1_2.c(4294967295L),
    f1_2.c(4279260197L),
    f1_2.c(4278479652L),
    f1_2.c(4285230450L),
    f1_2.c(4278880817L),
    f1_2.c(4287335826L),
    f1_2.c(4288322202L),
    f1_2.c(4291744473L),
    f1_2.c(4281678405L),
    f1_2.c(4280427821L),
    f1_2.c(4293968997L),
    f1_2.c(4294963151L),
    f1_2.c(4294901502L),
    f1_2.c(4287155869L),
    f1_2.c(4291282887L),
    f1_2.c(4289197503L),
    f1_2.c(4294967295L),
    f1_2.b(1929379839),
    f1_2.b(889192447),
    f1_2.c(4294967295L),
    f1_2.c(2164260863L),
    f1_2.c(4294955108L),
    f1_2.c(4294947864L),
    f1_2.c(4284627720L),
    f1_2.c(4294967295L),
    f1_2.c(4294967295L),
    f1_2.c(4294638848L),
    f1_2.c(4293190885L),
    f1_2.c(4278190080L),
    f1_2.c(4294039368L),
    f1_2.c(4278190080L),
    f1_2.c(4282006593L),
    f1_2.c(4283520094L),
    f1_2.c(4283673906L),
    f1_2.c(4287730065L),
    f1_2.c(4293322470L),
    f1_2.c(4293717228L),
    f1_2.c(4293519849L),
    f1_2.c(4294243572L),
    f1_2.c(4287861651L),
    f1_2.c(4278246145L),
    f1_2.c(4278236416L)
)
