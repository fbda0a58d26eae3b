/*
 * Holds a state flow of three footer entries, each pairing an icon with a text resource and its
 * format arguments. The list is filled when onInit runs. isSupportedRegion is computed once, at
 * construction, from the region provider's ordinal.
 */
package unnamed

import android.content.res.Resources
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class RobotFooterViewModel(
    private val configRepository: AppDataRepository,
    private val resources: Resources,
) : BaseViewModel() {
    /**
     * Starts empty until onInit runs.
     */
    private val _footerItems = MutableStateFlow<List<FooterItem>>(emptyList())

    // Regions with ordinal 13 and 14 are not supported
    val isSupportedRegion: Boolean = RegionSettings.regionProvider.region().ordinal.let { ordinal ->
        ordinal != 13 && ordinal != 14
    }

    /**
     * Collectors receive the empty list until onInit assigns the entries.
     */
    val footerItems: StateFlow<List<FooterItem>>
        get() = _footerItems

    override fun onInit() {
        // Falls back to the string resource when the config value is null or has no support email.
        val supportEmail = configRepository.commonConfig.value?.supportEmail
            ?: resources.getString(R.string.support_mail_name)

        // Replaces the whole list, so calling onInit again re-reads the current config.
        _footerItems.value = listOf(
            FooterItem(
                iconRes = R.drawable.ic_footer_mail,
                descriptionText = StringResourceIds.fragment_main_robot_secrtion_footer_second_description,
                descriptionArgs = ImmutableListFactory.of(supportEmail)
            ),
            FooterItem(
                iconRes = R.drawable.ic_footer_is_not,
                descriptionText = StringResourceIds.fragment_main_robot_secrtion_footer_third_description,
                descriptionArgs = listOf(AppStringIds.app_name, AppStringIds.platform_name)
            ),
            FooterItem(
                iconRes = R.drawable.ic_footer_warning,
                descriptionText = StringResourceIds.we_neither_provide_text,
                descriptionArgs = emptyList()
            )
        )
    }
}
