package ge

import android.content.Context
import com.elnetia.android.account.international.data.model.Language
import com.elnetia.android.auth.AccountHelper
import com.renvato.app.android.R

/** The languages the app can be used in (its translations), and which of them the user has chosen. */
class LanguageUtil(context: Context) {

    val languages: List<Language> = context.resources.getStringArray(R.array.account_language_codes)
        .zip(context.resources.getStringArray(R.array.account_language_names))
        .mapIndexed { i, (code, name) -> Language(code, name, default = i == 0) }

    /** The position of the chosen language (the default one while none is chosen). */
    fun selectedPosition(): Int =
        languages.indexOfFirst { it.code == AccountHelper.getInstance().languageCode }
            .takeIf { it >= 0 } ?: languages.indexOfFirst { it.isDefault() }
}
