/*
 * Maps an account placeholder view id to one of four parts from the provider and attaches that
 * part into the placeholder. It also resets the provider's section to ACCOUNT when cleared.
 */
package unnamed

import androidx.fragment.app.FragmentManager

class AccountPartsController(
    private val partsProvider: ViewModelProviderBase,
    private val fragmentPartManager: FragmentPartManager,
) : PartsController {

    override suspend fun attachPart(
        id: Int,
        fragmentManager: FragmentManager
    ) {
        // An id outside the four placeholders returns before attach is called, so nothing is
        // attached for it.
        fragmentPartManager.attach(
            part = when (id) {
                R.id.account_main_info_part_placeholder -> partsProvider.mainInfoPart
                R.id.account_balance_part_placeholder -> partsProvider.balancePart
                R.id.account_settings_placeholder -> partsProvider.settingsPart
                R.id.account_logout_part_placeholder -> partsProvider.logoutPart
                else -> return
            },
            id = id,
            fragmentManager = fragmentManager,
        )
    }

    override fun clearSection() {
        partsProvider.section = ViewModelProviderBase.AccountSection.ACCOUNT
    }

}
