/*
 * Keeps the signed-in user's balances, current account and avatar in the shared app data in step
 * with the server. start waits for a user, then loads the avatar, subscribes to bet-ending events,
 * loads the accounts into cachedState, copies the current real and demo accounts onto the user,
 * fetches bet limits and finally listens. The listener merges four flows and routes each event by
 * its runtime type: balance lists update single accounts, a Long id switches the real account, and
 * an unknown account selection or a reload event reloads every account. Each user change copies
 * the current user and writes the copy back.
 */
package unnamed

import com.api.core.backend.domain.models.responseModels.AccountType
import com.api.core.backend.domain.models.responseModels.CommonAccount
import com.api.core.backend.domain.models.responseModels.CommonAccounts
import com.api.core.backend.domain.models.responseModels.CommonBalances
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.domain.models.resultModels.okFilter
import com.api.core.backend.domain.models.resultModels.okValueOrNull
import com.base.core.backend.modelsResponse.CommonAccountSelection
import com.welmefen.core.backend.modelsRequest.BetEndingSubscribeRequestImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.merge
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class ProfileUpdater(
    private val appData: AppDataRepository,
    private val eventsFlowsProvider: EventsFlowsProvider,
    private val cryptoEnablementProvider: CryptoEnablementProvider,
    private val currentRealAccountIdUseCase: CurrentRealAccountIdUseCase,
    userRepositoryApi: UserRepository,
    private val getBetMinMaxValuesUseCase: GetBetMinMaxValuesUseCase
) : Startable {
    /**
     * Throws ClassCastException for any other UserRepository implementation.
     */
    private val userRepository = userRepositoryApi as UserRepositoryImpl

    override suspend fun start() {
        // Suspends until userState holds a user, since every later step reads and copies it.
        appData.userState.filterNotNull().first()
        getUserAvatar()
        userRepository.subscribeEventsBetEnding(BetEndingSubscribeRequestImpl())
        getAccounts()
        getBetMinMaxValuesUseCase.execute()
        // Collecting a merge returns only when all merged flows complete, so start stays suspended
        // here while the listener runs.
        startListenForAccountEvents()
    }

    private suspend fun updateBalance(balance: CommonBalances.AccountBalance) {
        // Balances for accounts missing from the cache are dropped.
        val account = getAccountById(balance.id) ?: return
        // Changes the cached account object in place without assigning cachedState.
        account.amount = balance.amount
        val isSameAccount = currentRealAccountIdUseCase().firstOrNull() == account.id
        // A real balance for the current account sets realBalance, and a DEMO balance for any
        // other account sets demoBalance. A real balance for another account only updates the
        // cached account.
        if (isSameAccount || balance.type == AccountType.DEMO) {
            val user = appData.userState.filterNotNull().first().copy()
            if (isSameAccount) {
                user.realBalance = balance.amount
            } else {
                user.demoBalance = balance.amount
            }
            appData.userState.value = user
            // Both userState and userUpdateEvents receive the same copy.
            appData.userUpdateEvents.emit(user)
        }
    }

    /**
     * Runs for each id emitted by currentRealAccountIdUseCase, and an id not in the cache is
     * ignored.
     */
    private suspend fun updateUserFromAccount(accountId: Long) {
        val account = getAccountById(accountId) ?: return
        val user = appData.userState.filterNotNull().first().copy()
        user.realBalanceId = account.id
        user.realBalance = account.amount
        // Unlike getAccounts, the currency is stored here without uppercasing.
        user.currencyCode = account.currency
        appData.userState.emit(user)
        appData.refreshFlow.emit(Unit)
    }

    /**
     * Failed results are skipped, and each success yields its list of new balances.
     */
    private suspend fun balancesEvents() = userRepository.subscribeForBalancesChanges()
        .okFilter().map { it.result.newBalances }

    /**
     * Suspends until cachedState has a value, then gives null when no account has the id.
     */
    private suspend fun getAccountById(id: Long) =
        appData.cachedState.filterNotNull().first().accounts.firstOrNull { it.id == id }

    suspend fun getAccounts() {
        val timeoutDuration = 4_000.milliseconds
        var logInterval = 20.milliseconds
        // Because the limit is infinite, the elapsed-time check never ends the loop.
        val totalTimeout = Duration.INFINITE
        val currentTime = System.currentTimeMillis()
        var retryCount = 0
        val maxRetries = 4
        var result = userRepository.getState()
        // Retries with a doubling delay until the accounts are loaded or the limits are reached
        while (true) {
            // Without crypto support the USDT accounts are hidden
            if (!cryptoEnablementProvider.isCryptoEnabled(appData.commonConfig.filterNotNull().first())) {
                // The filter runs on every attempt before the success check, and the crypto
                // setting is read again each time.
                result = when (val current = result) {
                    is ResultOk -> ResultOk(
                        CommonAccounts(current.result.accounts.filter { acc -> !acc.currency.equals("usdt", ignoreCase = true) })
                    )
                    is ResultError -> current
                }
            }
            retryCount++
            if (result is ResultOk) {
                break
            }
            // Example: failed attempts wait 20, 40 and 80 ms, and the fourth failure reaches
            // maxRetries and turns the result into a server error, long before logInterval gets
            // near 4000 ms.
            if (logInterval >= timeoutDuration || retryCount == maxRetries || System.currentTimeMillis() - currentTime > totalTimeout.inWholeMilliseconds) {
                result = ResultError(CommonError.OurServerError())
                break
            }
            delay(logInterval)
            logInterval *= 2
            result = userRepository.getState()
        }
        // On failure the cache and the user keep their old values.
        appData.cachedState.value = result.okValueOrNull() ?: return
        val currentAcc = getCurrentAccount()
        val user = appData.userState.filterNotNull().first().copy()
        user.realBalanceId = currentAcc.id
        user.realBalance = currentAcc.amount
        // Locale.ROOT keeps the code the same whatever the device locale is.
        user.currencyCode = currentAcc.currency.uppercase(Locale.ROOT)
        // Only the first DEMO account is used, and without one the demo fields keep their earlier
        // values.
        appData.cachedState.value?.accounts?.firstOrNull { acc ->
            acc.type == AccountType.DEMO
        }?.let { demoAcc ->
            user.demoBalanceId = demoAcc.id
            user.demoBalance = demoAcc.amount
            user.demoCurrencySign = "Đ"
            user.resetDemoCurrencyCode()
        }
        appData.userState.emit(user)
    }

    // Falls back to the first real account when the stored one is missing or unknown
    private suspend fun getCurrentAccount(): CommonAccount {
        var accountId = currentRealAccountIdUseCase().firstOrNull()
        if (accountId == null || getAccountById(accountId) == null) {
            // first throws NoSuchElementException when the cache has no REAL account.
            accountId = getFirstRealAccount().id
            currentRealAccountIdUseCase.updateAccountId { accountId }
        }
        // The id was either found in the cache or just taken from it, so the lookup is not null.
        return getAccountById(accountId)!!
    }

    private suspend fun getFirstRealAccount() =
        appData.cachedState.filterNotNull().first().accounts.first { it.type == AccountType.REAL }

    private suspend fun getUserAvatar() {
        val result = userRepository.getAvatar()
        if (result is ResultOk) {
            // A failed avatar request leaves avatarState unchanged.
            appData.avatarState.value = result.result.url
        }
    }

    /**
     * Only selections of accounts missing from the cache pass, so a new account triggers a full
     * reload.
     */
    private suspend fun newAccountSelected() =
        userRepository.accountSelections().okFilter()
            .filter { getAccountById(it.result.id) == null }.map { it.result }

    suspend fun startListenForAccountEvents() {
        // Signals a refresh before any event is collected.
        appData.refreshFlow.emit(Unit)
        merge(
            balancesEvents(),
            currentRealAccountIdUseCase(),
            newAccountSelected(),
            eventsFlowsProvider.reloadEvents
        ).collect { event ->
            when (event) {
                is List<*> -> {
                    // Lists come only from balancesEvents, and the cast itself checks no elements.
                    @Suppress("UNCHECKED_CAST")
                    val balances = event as List<CommonBalances.AccountBalance>
                    // Balances apply one after another, each reading the user left by the previous
                    // one.
                    for (balance in balances) {
                        updateBalance(balance)
                    }
                }
                is Long -> updateUserFromAccount(event)
                is CommonAccountSelection, is Unit -> getAccounts()
            }
        }
    }

    override fun stop() {
    }
}
