/*
 * Supplies terms, privacy, platform and app name text to TermsStrings users. Each text property
 * reads its string resource from the given Context on every access, so nothing is stored between
 * calls.
 */
package unnamed

import android.content.Context

class AndroidTermsStrings(
  private val context: Context,
) : TermsStrings {
  override val termsText: String
    get() = context.getString(StringResourceIds.terms)

  override val privacyText: String
    get() = context.getString(StringResourceIds.privacy)

  /**
   * Returns the color resource id itself, not a resolved color value, so callers must resolve it
   * before use.
   */
  override val errorColor: Int
    get() = R.color.error

  override val primaryColor: Int
    get() = R.color.primary

  override val privacyPolicyText: String
    get() = context.getString(StringResourceIds.privacy_policy_new_text)

  /**
   * Nothing is cached, so there is nothing to release.
   */
  override fun clear() {}

  override val platformName: String
    get() = context.getString(AppStringIds.platform_name)

  override val appName: String
    get() = context.getString(AppStringIds.app_name)
}
