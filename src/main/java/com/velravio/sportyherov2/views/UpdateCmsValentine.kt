/*
 * Applies the fragment's Valentine look once its CMS page arrives.
 */
package com.velravio.sportyherov2.views

internal fun updateCmsValentine(fragment: LorriTecFragment){
    fragment.apply {
        setValentine()
    }
}
