package registration

import com.elnetia.android.account.international.data.model.Country
import com.elnetia.android.account.international.data.model.Currency
import com.elnetia.android.account.international.data.model.INTRegisterResponse
import com.elnetia.android.account.international.data.model.Language
import com.elnetia.android.account.international.registration.email.KycField
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.CaptchaHeader
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import q9.INTAccountRepository
import java.util.Calendar
import java.util.Locale

/**
 * What a sign-up holds between its screens: the countries, the chosen country, currency and
 * language, and the account to register.
 */
class RegistrationInteractor(
    private val repo: INTAccountRepository,
    private val supportedLanguages: Set<String> = setOf("en", "pt", "fr"),
) {
    private var countries: List<Country>? = null
    private var country: Country? = null
    private var currency: Currency? = null
    private var language: Language? = null
    private var pending: JsonObject? = null

    /** The token of the last registered sign-up, which its code is checked against. */
    var registeredToken: String? = null

    fun setCountries(list: List<Country>) {
        countries = list
    }

    fun getCountries(): List<Country>? = countries

    fun getSelectedCountry(): Country? = country

    fun getSelectedCurrency(): Currency? = currency

    fun getSelectedLanguage(): Language? = language

    fun selectCountry(value: Country) {
        country = value
    }

    /** A new country brings its own default currency and language (its first ones when none is marked). */
    fun onCountrySelected() {
        val selected = country ?: return
        currency = selected.currencyVOList.firstOrNull { it.isDefault() } ?: selected.currencyVOList.firstOrNull()
        language = selected.languageVOList.firstOrNull { it.isDefault() } ?: selected.languageVOList.firstOrNull()
    }

    fun selectCurrency(value: Currency) {
        currency = value
    }

    fun selectLanguage(value: Language) {
        language = value
    }

    fun isLanguageSupported(value: Language): Boolean =
        value.code.lowercase(Locale.ROOT).substringBefore('_') in supportedLanguages

    /** Clears what a finished or left sign-up sent; the chosen country, currency and language stay. */
    fun reset() {
        pending = null
    }

    /** Keeps the account to register; submitCaptcha sends it. */
    fun register(email: String, password: String, kycPayload: Map<String, Any>) {
        pending = JsonObject().apply {
            addProperty("email", email)
            addProperty("password", password)
            addProperty("country", country?.code)
            addProperty("currency", currency?.code)
            addProperty("language", language?.code)
            add("kyc", JsonObject().apply {
                kycPayload.forEach { (k, v) ->
                    when (v) {
                        is String -> addProperty(k, v)
                        is Number -> addProperty(k, v)
                        is Boolean -> addProperty(k, v)
                    }
                }
            })
        }
    }

    fun submitCaptcha(header: CaptchaHeader): Flow<BaseResponse<INTRegisterResponse>> =
        repo.register(pending ?: JsonObject(), header)

    /** The KYC fields the chosen country asks for at sign-up (null with no country chosen). */
    fun kycFields(): List<KycField>? = country?.kycFields

    fun days(): List<Int> = (1..31).toList()

    fun months(): List<Int> = (1..12).toList()

    /** The birth years of adults, newest first. */
    fun years(): List<Int> {
        val last = Calendar.getInstance().get(Calendar.YEAR) - 18
        return (last downTo last - 100).toList()
    }

    /** Has the back end check one KYC value (a CPF not valid or already used is refused). */
    suspend fun updateKycField(requirementId: String, value: Any): Result<BaseResponse<Any?>> =
        runCatching { repo.checkKycField(requirementId, value.toString()) }
}
