/*
 * Selects an account by switching the account mode. A DEMO account sets demo mode only. Any other
 * type sets real mode and then passes the account's id through fetchFresh.
 */
package unnamed

import com.api.core.backend.domain.models.responseModels.AccountType
import com.api.core.backend.domain.models.responseModels.CommonAccount

class SelectAccountUseCaseBase(
    private val realAccountIdUseCase: CurrentRealAccountIdUseCase,
    private val accountModeSelectionUseCase: AccountModeSelectionUseCase,
) : AccountSelectionUseCase {

    override suspend fun selectAccount(account: CommonAccount) {
        if (account.type == AccountType.DEMO) accountModeSelectionUseCase.updateAccountMode { AccountMode.DEMO }
        else {
            accountModeSelectionUseCase.updateAccountMode { AccountMode.REAL }
            // Runs only after the mode update has returned, because both suspend calls execute in
            // sequence.
            realAccountIdUseCase.fetchFresh { account.id }
        }
    }
}
