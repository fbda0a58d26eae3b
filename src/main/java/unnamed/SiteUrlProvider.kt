/*
 * getSiteUrl runs finish and then prepare on each call, then returns a constant URL.
 */
package unnamed

abstract class SiteUrlProvider(
    appData: AppDataRepository
) {

    abstract fun prepare()

    abstract fun finish()

    fun getSiteUrl(): String {
        finish()
        prepare()
        return "https://trading-platform.example"
    }

}
