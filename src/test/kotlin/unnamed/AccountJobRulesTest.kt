package unnamed

import com.api.core.backend.domain.models.responseModels.AccountType
import com.api.core.backend.domain.models.responseModels.CommonAccount
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.user.models.common.CommonChangeUserDataRequest
import com.api.core.backend.repositories.user.models.common.CommonShortUser
import com.api.core.backend.repositories.user.models.common.CommonUser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/** The rules the account jobs rest on: the nickname change, the account choice, the activation steps. */
@RunWith(RobolectricTestRunner::class)
class AccountJobRulesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aRefusedNicknameIsNotSentAndAnAcceptedOneBecomesTheUsers() = runBlocking {
        val sent = mutableListOf<CommonChangeUserDataRequest>()
        val users = Proxy.newProxyInstance(UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)) { _, method, args ->
            if (method.name == "changeUserData") { sent += args[0] as CommonChangeUserDataRequest; ResultOk(Unit) } else null
        } as UserRepository
        val appData = AppDataRepository(TokenUseCase(context), FeatureFlagsLocalExperiment(false), ConnectionStatusProvider(context))
        appData.userState.value = CommonUser(42, "a@b.c", "trader", "DE", "$", "D", "USD", "DEMO", "USD", 0.0, 0.0, 1, 2, true, 0, false, "", 1, 10)
        appData.shortUserState.value = CommonShortUser("a@b.c", "trader", "DE", false, false)
        val handler = NicknameChangeHandlerImpl(users, appData, context.resources)
        val outcomes = mutableListOf<ChangeResult>()
        val collecting = kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Unconfined) { handler.nicknameChanges().collect { outcomes += it } }

        listOf("", "ab", "a b", "a".repeat(16), "trader7").forEach { handler.handle(it) }
        collecting.cancel()

        assertEquals(listOf(CommonChangeUserDataRequest(42, "trader7", "a@b.c")), sent)
        assertEquals(4, outcomes.count { it is ChangeResult.Failure && it.message == "A nickname has 3 to 15 characters and no spaces" })
        assertTrue(outcomes.last() is ChangeResult.Success)
        assertEquals("trader7", appData.shortUserState.value!!.nickname)
    }

    @Test
    fun choosingTheRealAccountStoresItsModeAndIdAndTheDemoKeepsTheRealId() = runBlocking {
        val prefs = PreferencesRepository(PreferencesRepository.dataStore(context, "account_choice_test"))
        val mode = AccountModeSelectionUseCaseBase(prefs)
        val realId = CurrentRealAccountPreference(prefs)
        val choose = SelectAccountUseCaseBase(realId, mode)

        choose.select(CommonAccount(7, "usd", AccountType.REAL, 12.0))
        assertEquals(AccountMode.REAL, mode.accountModeFlow().first { it == AccountMode.REAL })
        assertEquals(7L, realId().first())

        choose.execute(CommonAccount(3, "usd", AccountType.DEMO, 10_000.0))
        assertEquals(AccountMode.DEMO, mode.accountModeFlow().first { it == AccountMode.DEMO })
        assertEquals(7L, realId().first())
    }

    @Test
    fun theActivationStepsFollowTheAccountsState() = runBlocking {
        val state = MutableStateFlow<NicknameResult?>(null)
        val stepper = AccountActivationStepperState(object : ActivationStateProvider {
            override val currentActivationState = state
        }, DisableNotOurAccountExperiment(), ReRegistrationRemovedLocalExperiment())
        fun steps(result: NicknameResult) = runBlocking { StepperFlow(flowOf(result), stepper).toList().single().map { it.state } }
        fun bars(result: NicknameResult) = runBlocking { TopProgressFlow(flowOf(result), stepper).toList().single() }

        // Not on the app's backend yet: the second step is the current one, one bar done.
        assertEquals(listOf(StepState.COMPLETED, StepState.CURRENT, StepState.PENDING), steps(NicknameResult.Numeric(0)))
        assertEquals(stepper.stepColors, bars(NicknameResult.Numeric(0)))
        // There, not activated: the first deposit is next, both bars done.
        assertEquals(listOf(StepState.COMPLETED, StepState.COMPLETED, StepState.PENDING), steps(NicknameResult.Invalid("n")))
        assertEquals(stepper.progressColors, bars(NicknameResult.Invalid("n")))
        // Activated: nothing left.
        assertEquals(emptyList<StepState>(), steps(NicknameResult.Valid("n")))
        assertEquals(emptyList<ProgressStep>(), bars(NicknameResult.Valid("n")))
    }
}
