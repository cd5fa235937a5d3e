/*
 * Applies the Valentine CMS setup by delegating to the fragment's suspending setValentine.
 */
package com.velravio.sportyherov1.views

internal suspend fun LorriTecFragment.applyValentineCms() {
    setValentine()
}
