package unnamed

import android.content.Context

/**
  Implements [ResourceProvider] with strings from `AppStringIds` / `LocalizedStrings`
  and color resource ids from `AppColors`.
 */
class AppResourceProvider(private val context: Context) : ResourceProvider {
    /**
     * Strings are looked up on every call rather than cached, so they follow the context's current
     * configuration.
     */
    override fun getAppName(): String = context.getString(AppStringIds.app_name)
    override fun getPlatformName(): String = context.getString(AppStringIds.platform_name)
    /**
     * Color getters return resource ids from AppColors, not resolved color values.
     */
    override fun getPrimaryColor(): Int = AppColors.primary
    override fun getErrorColor(): Int = AppColors.error
    /**
     * Brand color uses the same id as the primary color.
     */
    override fun getBrandColor(): Int = AppColors.primary
    override fun getLogInAccountTitle(): String = context.getString(LocalizedStrings.log_in_account_platform_tittle)
    override fun getCreateAccountTitle(): String = context.getString(LocalizedStrings.create_an_account_platform_tittle)
    override fun getPrivacyPolicyText(): String = context.getString(LocalizedStrings.privacy_policy_new_text)

    override fun getTerms(): String = context.getString(LocalizedStrings.terms)
    override fun getPrivacy(): String = context.getString(LocalizedStrings.privacy)

    /**
     * Nothing is cached here, so there is no state to clear.
     */
    override fun reset() { /* no-op */ }
}
