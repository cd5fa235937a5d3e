/*
 * Loads the value CMSUpdate finds for the Valentine idle key into the sh view through SgGlide,
 * unless binding is null.
 */
package com.velravio.sportyherov1.components

import com.velravio.cdnFallback.glide.SgGlide
import com.velravio.cms.utils.CMSUpdate

fun ShMultiplierContainer.loadValentineIdleImage(){
    val context = context ?: return
    val sh = binding?.sh ?: return
    SgGlide.with(context)
        .load(CMSUpdate.findValue(
            "militao_idle_valentine_png:sg_game_name", ""))
        .into(sh)
}
