/*
 * Exposes the account list for a selection screen by combining the cached accounts, the current
 * account mode and the real account id into wrappers that each carry a match flag. combine emits
 * only after all three flows have emitted once, and filterNotNull keeps a null cache from
 * emitting, so until then the list stays at the emptyList() given to toStateFlow.
 */
package unnamed

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

internal open class AccountSelectionViewModel(
    appData: AppDataRepository,
    accountSelectionCallbacks: AccountSelectionCallbacks,
    selectAccountUseCaseApi: AccountSelectionUseCase,
    realAccountIdUseCase: CurrentRealAccountIdUseCaseApi,
    accountModeSelectionUseCase: AccountModeSelectionUseCase,
) : CallbackComponent(accountSelectionCallbacks) {

    private val selectionCallbacks: AccountSelectionCallbacks = accountSelectionCallbacks

    val selectAccountUseCase: AccountSelectionUseCase = selectAccountUseCaseApi

    val accountsState: StateFlow<List<AccountWrapper>> = toStateFlow(
        combine(
            appData.cachedState.filterNotNull(),
            accountModeSelectionUseCase.accountModeFlow(),
            realAccountIdUseCase.realAccountIdFlow(),
        ) { accounts, accountMode, realAccountId ->
            accounts.accounts.map {
                // Every emission rebuilds all wrappers, so a change in mode or real id alone
                // re-flags the whole list.
                AccountWrapper(
                    account = it,
                    isMatching = it.matchesAccountMode(accountMode, realAccountId),
                    currencyName = it.currency,
                )
            }
        },
        emptyList(),
    )

}
