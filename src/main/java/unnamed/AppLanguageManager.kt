/*
 * Builds a configurer by handing its four dependencies unchanged to BaseWebViewConfigurer, adding
 * no behaviour of its own.
 */
package unnamed

class AppLanguageManager(
    appData: AppData,
    languageCookieManager: LanguageCookieManager,
    languageListCommon: LanguageListCommon,
    ciSessionProvider: CiSessionProvider
) : BaseWebViewConfigurer(
    appData = appData,
    languageCookieManager = languageCookieManager,
    languageListCommon = languageListCommon,
    ciSessionProvider = ciSessionProvider
)
