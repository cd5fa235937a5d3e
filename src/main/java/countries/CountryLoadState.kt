package countries

/** Where sign-up starts once the countries are loaded: at the e-mail form (a default country is chosen), at the country form, or not at all. */
enum class CountryLoadState {
    FROM_EMAIL,
    FROM_COUNTRY,
    FAILED,
}
