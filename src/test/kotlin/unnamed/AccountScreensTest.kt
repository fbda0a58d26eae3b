package unnamed

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.repositories.app_data.models.CommonCountriesLocalized
import com.api.core.backend.repositories.app_data.models.CommonCountry
import com.api.core.backend.repositories.user.models.common.CommonShortUser
import com.api.core.backend.repositories.user.models.common.CommonUser
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration
import javax.inject.Provider

/** The account tab, the activation screen and the profile screen, each shown in an activity. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    private val activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        it.get().setTheme(R.style.Theme_App)
    }.setup().get().also {
        it.setContentView(FragmentContainerView(it).apply { id = R.id.container })
    }

    private fun show(fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    private fun factory(vararg models: Pair<Class<out ViewModel>, () -> ViewModel>) =
        ViewModelFactory(models.associate { (type, create) -> type to Provider { create() } })

    private val reporter = Proxy.newProxyInstance(ReporterApi::class.java.classLoader, arrayOf(ReporterApi::class.java)) { _, _, _ -> null } as ReporterApi

    @Test
    fun accountTabFillsEachPlaceholderFadesThePagesInAndResetsTheSectionWhenItsViewGoes() {
        val attached = mutableListOf<Int>()
        var cleared = 0
        val parts = object : PartsController {
            override suspend fun attachPart(id: Int, fragmentManager: FragmentManager) {
                attached += id
                fragmentManager.beginTransaction().replace(id, Fragment()).commitNow()
            }

            override fun clearSection() {
                cleared++
            }
        }
        val screen = AccountFragment(factory(AccountViewModel::class.java to { AccountViewModel(NoAccountCallbacks) }), parts)

        show(screen)

        val placeholders = listOf(
            R.id.account_main_info_part_placeholder,
            R.id.account_balance_part_placeholder,
            R.id.account_settings_placeholder,
            R.id.account_logout_part_placeholder,
        )
        assertEquals(placeholders, attached)
        placeholders.forEach { assertNotNull(screen.childFragmentManager.findFragmentById(it)) }
        assertTrue(screen.pages.toViews().all { (page, _) -> page.alpha == 1f })

        show(Fragment())
        assertEquals(1, cleared)
    }

    @Test
    fun activationScreenPutsEachPartInItsContainerOnce() {
        val containers = listOf(R.id.topStepsContainer, R.id.stepDescriptionContainer, R.id.bigStoriesContainer, R.id.actionButtonContainer)
        var made = 0
        val manager = ActivationPartManager(containers.associateWith { Provider<Fragment> { made++; Fragment() } })
        val screen = ActivationFragment(factory(ActivationViewModel::class.java to { ActivationViewModel() }), manager)

        show(screen)
        runBlocking { manager.attach(R.id.topStepsContainer, screen.childFragmentManager) }

        containers.forEach { assertNotNull(screen.childFragmentManager.findFragmentById(it)) }
        assertEquals(4, made)
    }

    @Test
    fun profileShowsTheUserSavesTheTypedNicknameAndShowsAFailedChange() {
        val appData = AppDataRepository(TokenUseCase(activity), FeatureFlagsLocalExperiment(false), ConnectionStatusProvider(activity))
        appData.userState.value = CommonUser(
            42, "a@b.c", "trader", "DE", "$", "D", "USD", "DEMO", "USD", 0.0, 0.0, 1, 2, true, 0, false, "", 1, 10
        )
        appData.shortUserState.value = CommonShortUser("a@b.c", "trader", "DE", true, false)
        appData.pendingState.value = CommonCountriesLocalized(mutableListOf(CommonCountry("DE", "Germany")))
        val sent = mutableListOf<String>()
        val changes = MutableSharedFlow<ChangeResult>()
        val nicknames = object : NicknameChangeHandler {
            override suspend fun handle(nickname: String) {
                sent += nickname
            }

            override fun nicknameChanges() = changes
        }
        var verificationsOpened = 0
        val errors = object : ShowErrorUseCase(appData, IsShowUseCase()) {
            override suspend fun showError(message: String, code: Int) = ErrorState(ErrorState.Type.OTHER, code, message)
        }
        val activation = object : ActivationStateProvider {
            override val currentActivationState = MutableStateFlow<NicknameResult?>(NicknameResult.Valid("trader"))
        }
        val model = ProfileViewModel(
            appData, object : ProfileCallbacks {
                override fun openVerification() {
                    verificationsOpened++
                }
            }, StringCallback { }, nicknames, errors, reporter, activation
        )
        val screen = ProfileFragment(factory(ProfileViewModel::class.java to { model }), ClipboardHelper(activity))

        show(screen)
        val binding = screen.binding
        assertEquals("42", binding.idInfo.valueText.text.toString())
        assertEquals("a@b.c", binding.emailInfo.valueText.text.toString())
        assertEquals("Germany", binding.countryInfo.valueText.text.toString())
        assertEquals("Account ID", binding.idInfo.labelText.text.toString())
        assertEquals("trader", binding.nicknameInput.editText.text.toString())
        assertTrue(binding.verificationText.isShown)

        binding.nicknameInput.editText.setText("newname")
        binding.nicknameInput.editText.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("newname"), sent)
        assertFalse(model.isSaving.value)

        runBlocking { changes.emit(ChangeResult.Failure(CommonError.OtherError(), "taken")) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ErrorState.Type.OTHER, model.errors.value?.type)

        binding.verificationText.performClick()
        assertEquals(1, verificationsOpened)
    }

    @Test
    fun accountMainInfoPartShowsTheUserAndOpensTheProfile() {
        val appData = AppDataRepository(TokenUseCase(activity), FeatureFlagsLocalExperiment(false), ConnectionStatusProvider(activity))
        appData.userState.value = CommonUser(
            42, "a@b.c", "trader", "DE", "$", "D", "USD", "DEMO", "USD", 0.0, 0.0, 1, 2, true, 0, false, "", 1, 10
        )
        var profiles = 0
        val callbacks = object : AccountCallbacks by NoAccountCallbacks {
            override fun openProfile() { profiles++ }
        }
        val signs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CurrencySignProvider::class.java)) { _, _, _ -> null } as CurrencySignProvider
        val steps = ActivationBannerProvider(activity, DepositValuesProvider(appData, reporter, signs), DisableNotOurAccountExperiment(), ReRegistrationRemovedLocalExperiment(), appData)
        val part = AccountMainInfoFragment(factory(AccountMainInfoViewModel::class.java to { AccountMainInfoViewModel(appData, callbacks) },
            AccountMainInfoViewModelBase::class.java to { AccountMainInfoViewModelBase(appData, callbacks, reporter, steps, ActivationStateProviderBase(appData)) }), ClipboardHelper(activity))

        show(part)
        assertEquals("trader", part.binding.accountMainInfoNicknameText.text.toString())
        assertEquals("42", part.binding.accountMainInfoIdValue.text.toString())
        part.binding.accountMainInfoHeaderClickableArea.performClick()
        assertEquals(1, profiles)
    }

    @Test
    fun accountBalancePartShowsTheUsersRealBalance() {
        val appData = AppDataRepository(TokenUseCase(activity), FeatureFlagsLocalExperiment(false), ConnectionStatusProvider(activity))
        appData.userState.value = CommonUser(
            42, "a@b.c", "trader", "DE", "$", "D", "USD", "DEMO", "USD", 1234.5, 0.0, 1, 2, true, 0, false, "", 1, 10
        )
        val dialogs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ShowAlertDialogUseCase::class.java)) { _, _, _ -> null } as ShowAlertDialogUseCase
        val part = AccountBalancePart(factory(AccountBalanceViewModel::class.java to { AccountBalanceViewModelBase(appData, NoAccountCallbacks, dialogs) }))

        show(part)
        assertTrue(part.binding.balanceText.text.toString().contains("1,234.50"))
    }

    private object NoAccountCallbacks : AccountCallbacks {
        override fun openAccount() {}
        override suspend fun openWithdrawal() {}
        override fun openMain() {}
        override fun openProfile() {}
        override fun openAccountActivation() {}
        override suspend fun openDeposit() {}
        override suspend fun logout() {}
        override fun openAccountBanner() {}
    }
}
