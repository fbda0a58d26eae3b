/*
 * Builds a single DepositFlow at construction and returns that same instance from flow(). It wires
 * the non-null user state, this coordinator and the deposit source together with the user-enabled
 * flag and an FaqItemsFilter.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.flow.filterNotNull

class DepositValuesCoordinator(
    private val context: Context,
    depositValuesProvider: DepositValuesSource,
    private val disableNotOurAccountExperiment: DisableNotOurAccountExperiment,
    private val reRegistrationDisabledLocalExperiment: ReRegistrationDisabledLocalExperiment,
    appData: AppData,
) : DepositValuesProvider {

    private val depositFlow: DepositFlow =
        DepositFlow(
            DepositValuesFlow(
                appData.userState.filterNotNull(),
                this,
                depositValuesProvider
            ),
            appData.isUserEnabled,
            FaqItemsFilter(this, null)
        )

    override fun flow(): DepositFlow = depositFlow
}
