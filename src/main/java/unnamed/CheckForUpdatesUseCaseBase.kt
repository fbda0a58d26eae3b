/*
 * Checks whether the installed app version is older than a version from the remote config,
 * retrying the config request with a doubling delay. Each attempt goes through checkForVersion,
 * which builds a request, fetches the config and compares versions. An empty remote version
 * becomes ConfigLocked. execute stops on success or ConfigLocked, gives up after five calls or ten
 * seconds, and maps the final result to VersionChecked, Locked or null, reporting both error
 * cases.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.delay
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class CheckForUpdatesUseCaseBase(
    private val getConfigUseCase: GetConfigUseCase,
    private val reporter: ReporterApi,
    private val configBuilder: ConfigRequestBuilder,
    private val contextHelper: ContextHelper,
    private val stubLocalExperiment: StubLocalExperiment,
) : CheckForUpdatesUseCase {

    /**
     * Traced: the first call is made before the loop, and retries wait 20, 40, 80 and 160 ms. On
     * the fifth failed call attempt equals maxAttempts, so the loop gives up after about 300 ms of
     * waiting, and the 4000 ms cap is not reached.
     */
    override suspend fun execute(): CheckForUpdatesResult? {
        var result: CommonResult<Boolean>
        val timeout = 10.toDuration(DurationUnit.SECONDS)
        val maxDelay = 4_000.milliseconds
        var delay = 20.milliseconds
        val start = System.currentTimeMillis()
        val maxAttempts = 5
        var attempt = 0
        result = checkForVersion()
        while (true) {
            ++attempt
            // ConfigLocked is treated as a final answer and is never retried.
            if (result is ResultOk || (result is ResultError && result.error is CommonError.ConfigLocked)) {
                break
            }
            if (delay >= maxDelay || attempt == maxAttempts || !check(
                    start, timeout, maxDelay, delay
                )) {
                // When retries run out, the last response's error is replaced, so the report and
                // the null result carry OurServerError.
                result = ResultError(CommonError.OurServerError())
                break
            }
            delay(delay)
            delay = delay * 2
            result = checkForVersion()
        }

        return when (result) {
            is ResultOk -> CheckForUpdatesResult.VersionChecked(result.result)

            is ResultError -> {
                when (result.error) {
                    is CommonError.ConfigLocked -> {
                        ErrorReporter.report(reporter,
                            result.error, "User locked on our server"
                        )
                        return CheckForUpdatesResult.Locked
                    }

                    else -> {
                        ErrorReporter.report(reporter,
                            result.error, "Config not access"
                        )
                        return null
                    }
                }
            }
        }
    }

    private fun check(
        start: Long,
        timeout: Duration,
        maxDelay: Duration,
        delay: Duration,
    ): Boolean {
        // The ten-second window is measured from before the first call, so request time counts
        // against it as well as the delays.
        return (System.currentTimeMillis() - start <= timeout.inWholeMilliseconds && delay < maxDelay)
    }

    suspend fun checkForVersion(): CommonResult<Boolean> {
        val configRequest = configBuilder.build()
        return when (val response = getConfigUseCase.execute(configRequest)) {
            is ResultOk -> {
                /**
                 * в зависимости от флага локальной проверки обновления
                 * сравниваем версию приложения с одной из двух версий из конфига
                 */
                val localStubFlag = stubLocalExperiment.isEnabled()
                val localVersion = contextHelper.getInstalledVersionName()
                val remoteVersion: String =
                    if (localStubFlag) response.result.lastStubVersion else response.result.minAppVersion
                // A non-empty remote version gives ResultOk(true) when the lowercased installed
                // version is lower than the lowercased remote one; an empty one yields
                // ConfigLocked, which execute turns into Locked.
                val isUpdateAvailable = if (remoteVersion.isNotEmpty()) {
                    with(CommonUtils) { localVersion.lowercase().isVersionLessThan(remoteVersion.lowercase()) }
                } else {
                    null
                }
                if (isUpdateAvailable != null) ResultOk(isUpdateAvailable)
                else ResultError(CommonError.ConfigLocked())
            }
            is ResultError -> {
                response
            }
        }
    }
}
