/*
 * Shared support for A/B test requests: builds a request from account and device data, fetches it
 * from the experiments repository, and reports request errors to analytics.
 */
package unnamed

import android.content.Context
import android.telephony.TelephonyManager
import androidx.core.content.getSystemService
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.repositories.experiments.models.TestingFeaturesParamsRequest
import com.api.core.backend.repositories.experiments.models.TestingFeaturesParamsResponse
import com.api.feature.analytics.reporters.ReporterApi

internal abstract class TestingFeaturesBase(
    private val experimentsRepository: ExperimentsRepository,
    private val reporter: ReporterApi,
) {
    fun reportError(testName: String, errorMessage: String) {
        // Errors whose message contains the new-users-only text are not reported; any other
        // message sends one error event carrying the test name.
        if (errorMessage.contains("Test only for new users.").not()) {
            reporter.sendOptionalDefaults(
                event = AnalyticsEvent.AB_REQUEST_ERROR,
                payload = AbRequestErrorProperty(
                    name = testName,
                    message = errorMessage,
                ),
            )
        }
    }

    open suspend fun fetchTestingFeatures(
        request: TestingFeaturesParamsRequest,
    ): CommonResult<TestingFeaturesParamsResponse?> =
        experimentsRepository.getTestingFeatures(params = request)


    /**
     * Fills the ad and device ids from the account provider and the SIM country from the telephony
     * service, and throws IllegalStateException when that service is unavailable.
     */
    open suspend fun createRequest(
        accountDataProvider: AccountDataProvider,
        context: Context,
        abTest: String,
    ): TestingFeaturesParamsRequest = TestingFeaturesParamsRequest(
        adId = accountDataProvider.fetchToken(),
        deviceId = accountDataProvider.getUserId(),
        simCountryCode = (context.getSystemService<TelephonyManager>()
            ?: error("The class is not a supported system service.")).simCountryIso,
        experimentName = abTest,
    )
}
