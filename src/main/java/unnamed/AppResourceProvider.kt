/*
 * Supplies display texts, color and icon resource ids, two dialog flags and the minimum password
 * length. Strings and the integer are resolved through the given Context on every call. Color and
 * icon getters hand back ids only, so callers must resolve them.
 */
package unnamed

import android.content.Context

/**
  Implements [ResourceProvider] with strings from `AppStringIds` / `StringResourceIds`
  and color resource ids from `R.color`.
 */
class AppResourceProvider(private val context: Context) : ResourceProvider {
    override fun getPlatformTitle(): String = context.getString(AppStringIds.app_name)
    override fun getPlatformName(): String = context.getString(AppStringIds.platform_name)
    /**
     * Color getters return resource ids from R.color, not resolved color values.
     */
    override fun getPrimaryColor(): Int = R.color.primary
    override fun getErrorColor(): Int = R.color.error
    /**
     * The secondary color is the passive dialog button color, not a separate secondary resource.
     */
    override fun getSecondaryColor(): Int = R.color.dialog_passive_button
    override fun getTertiaryColor(): Int = R.color.text_secondary
    override fun getIconRes(): Int = R.drawable.ic_launch_mark
    /**
     * Fixed answers whatever the context: cancelable is true, dismissible is false.
     */
    override fun isCancelable(): Boolean = true
    override fun isDismissible(): Boolean = false
    /**
     * Read from R.integer on every call, so the value follows the active configuration's
     * resources.
     */
    override fun minLength(): Int = context.resources.getInteger(R.integer.password_min_length)
    /**
     * Same id as getPrimaryColor.
     */
    fun getBrandColor(): Int = R.color.primary
    override fun getLogInAccountTitle(): String = context.getString(StringResourceIds.log_in_account_platform_tittle)
    override fun getCreateAccountTitle(): String = context.getString(StringResourceIds.create_an_account_platform_tittle)
    fun getPrivacyPolicyText(): String = context.getString(StringResourceIds.privacy_policy_new_text)

    fun getTerms(): String = context.getString(StringResourceIds.terms)
    fun getPrivacy(): String = context.getString(StringResourceIds.privacy)

    /**
     * Seven step descriptions resolved in step order; index 0 is step 1.
     */
    override fun getVpnItemString(): List<String> = listOf(
        StringResourceIds.vpn_instruction_step_description1, StringResourceIds.vpn_instruction_step_description2,
        StringResourceIds.vpn_instruction_step_description3, StringResourceIds.vpn_instruction_step_description4,
        StringResourceIds.vpn_instruction_step_description5, StringResourceIds.vpn_instruction_step_description6,
        StringResourceIds.vpn_instruction_step_description7,
    ).map(context::getString)
    /**
     * Only five highlighted texts against seven descriptions, so index i pairs with description i
     * for the first five steps alone.
     */
    override fun getVpnItem1Strings(): List<String> = listOf(
        StringResourceIds.vpn_instruction_step_description1_highlighted_text, StringResourceIds.vpn_instruction_step_description2_highlighted_text,
        StringResourceIds.vpn_instruction_step_description3_highlighted_text, StringResourceIds.vpn_instruction_step_description4_highlighted_text,
        StringResourceIds.vpn_instruction_step_description5_highlighted_text,
    ).map(context::getString)

    fun reset() { /* no-op */ }
}
