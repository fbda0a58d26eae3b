package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.feature.analytics.reporters.ReporterApi
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import com.api.core.backend.domain.models.responseModels.ConfigResponse
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Where the launch's last step sends the user (LaunchAppThirdStepUseCaseBase.navigateNextScreen, goToFirstScreen). */
@RunWith(RobolectricTestRunner::class)
class LaunchRouteRulesTest {
    private val reporter = Proxy.newProxyInstance(ReporterApi::class.java.classLoader, arrayOf(ReporterApi::class.java)) { _, _, _ -> null } as ReporterApi

    private fun route(
        postOnboardingPassed: Boolean, postOnboardingOn: Boolean, isShow: Boolean, tutorialPassed: Boolean = true,
        reRegistration: Boolean = false, chatPassed: Boolean = false, stub: Boolean = false, accountAnswered: Boolean = false,
        reRegistrationTestGroup: Boolean = false,
    ): LaunchStep = offMain {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = PreferencesRepository(PreferencesRepository.dataStore(context, "launch_route_rules_${stores++}"))
        if (postOnboardingPassed) PostOnboardingPassedUseCase(prefs).fetchFresh { true }
        if (tutorialPassed) TutorialPassedValueUseCase(prefs).fetchFresh { true }
        if (chatPassed) WelcomeChatPassedUseCase(prefs).onPassed()
        if (accountAnswered) SelectAccountScreenPassedUseCase(prefs).fetchFresh { true }
        val appData = AppDataRepository(TokenUseCase(context), FeatureFlagsLocalExperiment(false), ConnectionStatusProvider(context))
        appData.commonConfig.value = Gson().fromJson("{\"result\":{\"re_reg\":$reRegistration,\"is_show_stub\":$stub}}", ConfigResponse::class.java).toCommonConfig()
        val experiments = ExperimentsProvider()
        val started = object : RequestHandler {
            override suspend fun execute(error: (CommonError) -> Unit) = true
            override suspend fun refresh() = true
            override suspend fun cancel() {}
        }
        val noUser = object : GetUserUseCase {
            override suspend fun getUser() = ResultError(CommonError.OurServerError())
            override suspend fun getUserData() = ResultError(CommonError.OurServerError())
        }
        val launch = LaunchAppThirdStepUseCaseBase(
            context, LogoutManager(emptySet(), MutableSharedFlow()), appData, AppDataDelegate(appData), reporter,
            MarketingEventsManager(prefs), DeeplinkManager(), emptySet(), emptySet(), TutorialPassedValueUseCase(prefs),
            IsShowUseCase().apply { execute { isShow } }, SelectAccountScreenPassedUseCase(prefs), noUser, started,
            StubLocalExperiment(appData), StubIsShownPreference(prefs), OneSignalTagsForPushesUseCase(emptyMap(), reporter, experiments) { _, _ -> },
            GetCurrencyUseCase { false }, WelcomeChatPassedUseCase(prefs), experiments, PostOnboardingPassedUseCase(prefs),
            PostOnboardingExperiment(postOnboardingOn), ReRegistrationRemovedLocalExperiment(reRegistrationTestGroup)
        )
        val step = async(start = CoroutineStart.UNDISPATCHED) { launch.navigationEvents.first() }
        launch.initialize(this)
        step.await()
    }

    @Test
    fun postOnboardingOnlyForANewUserWhoseConfigShowsTheAppElsePlatformOrTheTutorialUntilPassedThenRobot() {
        assertEquals(LaunchStep.POST_ONBOARDING, route(postOnboardingPassed = false, postOnboardingOn = true, isShow = true))
        assertEquals(LaunchStep.PLATFORM, route(postOnboardingPassed = true, postOnboardingOn = true, isShow = true))
        assertEquals(LaunchStep.PLATFORM, route(postOnboardingPassed = false, postOnboardingOn = false, isShow = true))
        assertEquals(LaunchStep.ROBOT, route(postOnboardingPassed = false, postOnboardingOn = true, isShow = false))
        assertEquals(LaunchStep.TUTORIAL, route(postOnboardingPassed = false, postOnboardingOn = true, isShow = false, tutorialPassed = false))
        assertEquals(LaunchStep.PLATFORM, route(postOnboardingPassed = false, postOnboardingOn = false, isShow = true, tutorialPassed = false))
    }

    @Test
    fun theConfigsReRegistrationShowsTheWelcomeChatUntilItIsPassed() {
        assertEquals(LaunchStep.WELCOME_CHAT, route(postOnboardingPassed = true, postOnboardingOn = false, isShow = true, reRegistration = true))
        assertEquals(LaunchStep.WELCOME_CHAT, route(postOnboardingPassed = true, postOnboardingOn = false, isShow = false, reRegistration = true))
        assertEquals(LaunchStep.PLATFORM, route(postOnboardingPassed = true, postOnboardingOn = false, isShow = true, reRegistration = true, chatPassed = true))
    }

    @Test
    fun theReRegistrationTestGroupIsAskedWhetherItHasAnAccountBeforeTheWelcomeChatUntilItAnswers() {
        assertEquals(LaunchStep.SELECT_HAVE_ACCOUNT, route(true, false, isShow = true, reRegistration = true, reRegistrationTestGroup = true))
        assertEquals(LaunchStep.WELCOME_CHAT, route(true, false, isShow = true, reRegistration = true, reRegistrationTestGroup = true, accountAnswered = true))
        assertEquals(LaunchStep.WELCOME_CHAT, route(true, false, isShow = true, reRegistration = true))
        assertEquals(LaunchStep.WELCOME_CHAT, route(true, false, isShow = true, reRegistration = true, reRegistrationTestGroup = true, tutorialPassed = false))
    }

    @Test
    fun theConfigsStubTakesAUserWhomTheConfigDoesNotShowThePlatformBeforeTheTutorial() {
        assertEquals(LaunchStep.STUB, route(postOnboardingPassed = true, postOnboardingOn = false, isShow = false, tutorialPassed = false, stub = true))
        assertEquals(LaunchStep.PLATFORM, route(postOnboardingPassed = true, postOnboardingOn = false, isShow = true, stub = true))
    }

    private companion object {
        /** Each route has a preferences file of its own, across the tests of the class. */
        var stores = 0
    }
}
