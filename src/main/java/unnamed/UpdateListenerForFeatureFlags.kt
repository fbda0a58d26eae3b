/*
 * Folds registration state, language, user currency, activation, email and re-registration streams
 * into one feature-flags request, and asks the experiment to load flags each time that request
 * changes. Small private Flow wrappers each map or filter one repository stream before combine
 * joins them. The combine block then gates on startup, user and registration state and builds the
 * request. start launches two jobs on the app scope: the request pipeline, and a job that reloads
 * indicator selection on each refresh signal. stop cancels both jobs and clears the fields, so
 * start can run again.
 */
package unnamed

import com.api.core.backend.repositories.experiments.models.UserRegType
import com.api.core.backend.repositories.user.models.common.CommonShortUser
import com.api.core.backend.repositories.user.models.common.CommonUser
import com.base.core.backend.localmodels.RegUserState
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class UpdateListenerForFeatureFlags(
    private val languageUseCase: LanguageUseCase,
    internal val appDataRepository: AppDataRepository,
    private val reRegistrationValueProvider: ReRegistrationValueProvider,
    private val featureFlagsExperiment: FeatureFlagsExperiment,
    private val featureFlagsLocalExperiment: FeatureFlagsLocalExperiment,
    private val languages: LanguageListCommon,
    private val betDurationUseCase: BetDurationUseCase,
    private val strategySelectionUseCase: StrategySelectionUseCase,
    private val indicatorUseCase: IndicatorUseCase,
    private val manualAssetSelectionEnabledUseCase: ManualAssetSelectionEnabledUseCase,
) : Startable {

    /**
     * Non-null from a successful start until stop, and it also acts as the guard that keeps a
     * repeated start from launching a second pipeline.
     */
    private var startJob: Job? = null

    /**
     * Set only in the same branch as startJob and cleared alongside it in stop.
     */
    private var listenerJob: Job? = null

    override suspend fun start() {
        // Nothing starts while the local feature-flags experiment is enabled; both jobs stay null
        // and a later start checks again.
        if (startJob == null && !featureFlagsLocalExperiment.isEnabled()) {

            // combine emits nothing until all six flows have produced a value, so the filtered
            // registration flow holds back the first request until the registration state is
            // found.
            startJob = AppScope.scope.launch(Dispatchers.Default) {
                // Rebuilds the feature flags request whenever any of the six sources changes
                combine<Any?, FeatureFlagsRequestData?>(
                    RegUserStateFlow(appDataRepository.regUserState)
                        .let(::FilteredRegUserStateFlow),
                    ExperimentFlow(languageUseCase.getLanguageFlow(), this@UpdateListenerForFeatureFlags)
                        .distinctUntilChanged(),
                    UserNameFlow(appDataRepository.userState)
                        .distinctUntilChanged(),
                    UserFlagFlow(appDataRepository.shortUserState)
                        .distinctUntilChanged(),
                    appDataRepository.shortUserState
                        .distinctUntilChangedBy { user ->
                            user?.email
                        },
                    reRegistrationValueProvider.getReRegistrationFlow().distinctUntilChanged()
                ) registrationParams@{ values ->
                    val language = values[1] as FeatureFlag2
                    // Indices follow the order of the flows passed to combine. Index 0 and index 4
                    // are not read here; they only retrigger the block, index 4 whenever the short
                    // user's email changes.
                    val currencyCode = values[2] as String?
                    val isActivated = values[3] as Boolean
                    val reRegistration = values[5] as Boolean

                    // Suspends until startupFlow yields a value and uses only that first value;
                    // the user and registration states are then read from the repository directly
                    // rather than from the combined array.
                    val startupReceived = appDataRepository.startupFlow.first()
                    val regUserStateFound = appDataRepository.regUserState.value.isFound()
                    // Returning null skips the load. A missing user, a startup not received, or a
                    // registration state that is no longer found each produce null, which the
                    // collector ignores.
                    if (appDataRepository.userState.value == null || !startupReceived || !regUserStateFound) {
                        return@registrationParams null
                    }

                    // Example: language code de matching a supported language, currency usd, an
                    // activated short user and reRegistration false give language de, currency
                    // USD, isActivated true and NEW_REG.
                    FeatureFlagsRequestData(
                        language = language.languageTwoLettersLanguageCode,
                        currency = currencyCode?.uppercase(Locale.ROOT),
                        isActivated = isActivated,
                        userRegType = when {
                            // A null short user is checked first, so PLATFORM_AUTH is chosen even
                            // when reRegistration is true.
                            appDataRepository.shortUserState.value == null -> UserRegType.PLATFORM_AUTH
                            reRegistration -> UserRegType.RE_REG
                            else -> UserRegType.NEW_REG
                        }
                    )
                }
                    .distinctUntilChanged()
                    .collect {
                        // distinctUntilChanged above compares requests with equals, so equal
                        // consecutive requests, including repeated nulls, arrive only once; each
                        // distinct non-null request triggers loadFeatureFlags with a setter bound
                        // to this listener.
                        it?.let { data ->
                            featureFlagsExperiment.loadFeatureFlags(
                                data,
                                FeatureFlagsLoadingStateSetter(this@UpdateListenerForFeatureFlags)
                            )
                        }
                    }
            }

            // Launched without an explicit dispatcher, so it runs in the app scope's own context
            // and collects refreshFlow for as long as the listener is started.
            listenerJob = AppScope.scope.launch {
                appDataRepository.refreshFlow
                    .collect {
                        // Of the four flag readers only the indicator selection has a refresh: a stored
                        // indicator the new flags block gives way.
                        indicatorUseCase.reload()
                    }
            }
        }
    }

    /**
     * Calling stop when not started does nothing; afterwards both fields are null again, so start
     * may launch fresh jobs.
     */
    override fun stop() {
        startJob?.cancel()
        startJob = null

        listenerJob?.cancel()
        listenerJob = null
    }

    /**
     * Passes on only true values, so false registration states never reach combine; after the
     * first true, a later false leaves combine holding that last true.
     */
    private class FilteredRegUserStateFlow(
        private val sourceFlow: Flow<Boolean>
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            sourceFlow
                .collect(
                    FilteredRegUserStateCollector(
                        collector = collector
                    )
                )
        }

        private class FilteredRegUserStateCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<Boolean> {

            override suspend fun emit(value: Boolean) {
                if (value) {
                    collector.emit(value)
                }
            }
        }
    }

    private class ExperimentFlow(
        private val sourceFlow: Flow<String>,
        private val owner: UpdateListenerForFeatureFlags
    ) : Flow<FeatureFlag2> {

        override suspend fun collect(collector: FlowCollector<FeatureFlag2>) {
            sourceFlow
                .collect(
                    ExperimentByNameMapper(
                        collector = collector,
                        owner = owner
                    )
                )
        }

        private class ExperimentByNameMapper(
            private val collector: FlowCollector<FeatureFlag2>,
            private val owner: UpdateListenerForFeatureFlags,
        ) : FlowCollector<String> {
            /**
             * Picks the supported language whose two-letter code equals the emitted string and
             * falls back to defaultValue when none matches, so an unknown code yields the default
             * language rather than failing.
             */
            override suspend fun emit(value: String) {
                val emit = value
                    .let { languageName ->
                        owner.languages
                            .supportedLanguages
                            .find { language ->
                                language.languageTwoLettersLanguageCode == languageName
                            }
                    }
                    ?: owner.languages.defaultValue()

                collector.emit(emit)
            }
        }
    }

    /**
     * Maps each user to its currencyCode, which the combine block reads at index 2.
     */
    private class UserNameFlow(
        private val sourceFlow: Flow<CommonUser?>
    ) : Flow<String?> {

        override suspend fun collect(collector: FlowCollector<String?>) {
            sourceFlow
                .collect(
                    UserNameMapper(
                        collector = collector
                    )
                )
        }

        private class UserNameMapper(
            private val collector: FlowCollector<String?>,
        ) : FlowCollector<CommonUser?> {
            override suspend fun emit(value: CommonUser?) {
                // A null user emits a null currency, so the combine block must accept null at
                // index 2.
                collector.emit(value?.currencyCode)
            }
        }
    }

    private class UserFlagFlow(
        private val sourceFlow: Flow<CommonShortUser?>
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            sourceFlow
                .collect(
                    UserFlagMapper(
                        collector = collector
                    )
                )
        }

        private class UserFlagMapper(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<CommonShortUser?> {
            /**
             * Emits true only for a non-null short user whose activated flag is set; a null user
             * emits false.
             */
            override suspend fun emit(value: CommonShortUser?) =
                value.let { shortUser ->
                    collector.emit(
                        shortUser != null && shortUser.activated
                    )
                }
        }
    }

    private class RegUserStateFlow(
        private val sourceFlow: Flow<RegUserState>
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            sourceFlow.collect(RegUserStateMapper(
                collector = collector
            ))
        }

        private class RegUserStateMapper(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<RegUserState> {
            /**
             * Maps each registration state to isFound, which FilteredRegUserStateFlow then reduces
             * to true values only.
             */
            override suspend fun emit(value: RegUserState) {
                collector.emit(value.isFound())
            }
        }
    }
}
