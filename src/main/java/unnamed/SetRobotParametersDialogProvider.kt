/*
 * Handles a set-params deeplink by showing a loading dialog for the named asset and indicator,
 * then applying those settings and starting the robot. openDialog builds flows over the asset and
 * indicator providers, parses the deeplink params into the indicator's own params class and shows
 * the dialog. The dialog button runs RobotParamsDialogCoroutine. A separate watcher,
 * DialogCoroutine, reads a local confirmed flag that only the button sets. The outer coroutine
 * suspends until the dialog state reports it hidden, then cancels its children, which stops the
 * eager asset state.
 */
package unnamed

import android.content.Context
import com.api.core.backend.domain.models.responseModels.AccountType
import com.api.core.deeplinks.models.SetParamsDeeplinkData
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

internal class SetRobotParametersDialogProvider(
    private val tradingAssetsProvider: TradingAssetsProvider,
    private val selectIndicatorUseCase: SelectIndicatorUseCase,
    private val robotIndicatorProvider: RobotIndicatorProvider,
    private val showAlertDialogUseCase: ShowAlertDialogUseCase,
    private val robotTrading: RobotTrading,
    private val appDataRepository: AppDataRepository,
    private val indicatorManualConfigProvider: IndicatorManualConfigProvider,
    private val context: Context,
    private val selectAccountUseCase: AccountSelectionUseCase,
    private val accountModeSelectionUseCase: AccountModeSelectionUseCase,
) : SetParamsDialogProvider {
    private val gson = Gson()

    override fun openDialog(data: SetParamsDeeplinkData) {
        // Without an asset name nothing is shown; the later assetName!! relies on this check.
        if (!data.hasAssetName()) return

        AppScope.launch {
            try {
                val isEmptyFlow = tradingAssetsProvider.allAssets.map { it.isEmpty() }

                val assetState = tradingAssetsProvider.allAssets
                    .filter { it.isNotEmpty() }
                    .map { assets ->
                        assets.find {
                            // Names are compared lowercased, so "EURUSD" in the link matches an
                            // asset named "eurusd".
                            it.platformAsset.name.lowercase() == data.assetName!!.lowercase()
                        }
                    }
                    .stateIn(this, SharingStarted.Eagerly, null)

                // A deeplink without an indicator falls back to the "rsi" key.
                val assetIndicator = data.indicator?.key ?: "rsi"

                val indicatorFlow = robotIndicatorProvider.fullList.map { list ->
                    list.find { it.indicator.key == assetIndicator }
                }

                val assetIndicatorFlow = indicatorFlow.transform { value ->
                    if (value != null) {
                        val indicator = value.indicator
                        // Each argument resource is resolved to text and passed as a format
                        // argument to the name resource; an unknown indicator yields an empty
                        // name.
                        val args = indicator.argResIds.map { context.getString(it) }.toTypedArray()

                        val name = if (args.isNotEmpty()) context.getString(indicator.nameRes, *args)
                        else context.getString(indicator.nameRes)
                        emit(name)
                    } else {
                        emit("")
                    }
                }

                // Parameters from the deeplink are parsed into the class of the indicator's own params
                val indicator = indicatorFlow.first()
                // The runtime class of the indicator's template params picks the target type. An
                // unknown indicator or one without params gives null, and a parse error is printed
                // and also gives null, so the dialog still opens.
                val indicatorParam: IndicatorParam? = try {
                    indicator?.params?.let { template ->
                        GsonHelper.fromJson(
                            gson = gson,
                            json = data.indicator?.params.toString(),
                            classOfT = template::class.java
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace(); null
                }
                // Only a parsed params object that fails validation aborts; null params continue.
                if (indicatorParam?.validate() == false) return@launch

                // Set by the dialog's button: a dialog closed any other way starts nothing.
                var confirmed = false
                val assetName = assetState.map { it?.platformAsset?.name ?: "" }
                val assetCode = assetState.map { it?.assetCode() ?: "" }

                showAlertDialogUseCase.execute(
                    model = DialogModel.AssetLoadingDialog(
                        titleRes = if (robotTrading.isRunning.value) StringResourceIds.cancel_text else StringResourceIds.manage_settings,
                        activeButtonAction = {
                            confirmed = true
                            AppScope.launch {
                                // The indicator is read again at click time; assetState.value is
                                // still null if assets have not loaded yet.
                                RobotParamsDialogCoroutine(
                                    indicatorWithParams = indicatorFlow.first(),
                                    asset = assetState.value,
                                    indicatorParam = indicatorParam,
                                )
                            }
                        },
                        assetName = assetName,
                        indicatorName = assetIndicatorFlow,
                        assetPercents = assetCode,
                        isLoading = isEmptyFlow
                    ),
                    null,
                    null,
                )

                AppScope.launch {
                    // Launched on AppScope rather than as a child, so the cancelChildren in
                    // finally does not stop this watcher.
                    DialogCoroutine(
                        showWarning = isEmptyFlow,
                        assetState = assetState,
                        confirmed = { confirmed },
                    )
                }

                // Keeps this coroutine, and with it the eager asset state, alive until the dialog
                // is hidden.
                showAlertDialogUseCase.state.filter { !it.showDialog }.firstOrNull()

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Stops the stateIn collector once the dialog is gone or an error occurred.
                coroutineContext.cancelChildren()
            }
        }
    }

    private suspend fun DialogCoroutine(
        showWarning: Flow<Boolean>,
        assetState: StateFlow<TradingAsset?>,
        confirmed: () -> Boolean,
    ) {
        // Suspends until the asset list is non-empty.
        showWarning.first { !it }

        showAlertDialogUseCase.state.filter { !it.showDialog }.firstOrNull()

        val assetIsNull = assetState.first()?.platformAsset?.name.isNullOrBlank()
        val accountIsNull = appDataRepository.cachedState.first()?.accounts.isNullOrEmpty()

        // Nothing starts when the asset was not matched, no accounts are cached, or the dialog was
        // closed without its button.
        if (assetIsNull || accountIsNull || !confirmed()) return

        assetState.first { it != null }
        appDataRepository.isUserEnabled.first { it == true }
        robotTrading.start()
    }

    private suspend fun RobotParamsDialogCoroutine(
        indicatorWithParams: IndicatorWithParams?,
        asset: TradingAsset?,
        indicatorParam: IndicatorParam?,
    ) {
        selectDemoAccountIfNeeded()

        if (indicatorWithParams != null) setIndicatorFields(indicatorWithParams.indicator, indicatorParam)

        if (asset != null) {
            tradingAssetsProvider.selectAsset(asset)
        }

        robotTrading.start()
    }

    private suspend fun selectDemoAccountIfNeeded() {
        // The account is switched only in REAL mode while the user is not enabled; with no DEMO
        // account cached, nothing changes.
        if (accountModeSelectionUseCase.mode().value != AccountMode.REAL) return
        if (appDataRepository.isUserEnabled.value) return

        val account = appDataRepository.cachedState.first()?.accounts?.firstOrNull { it.type == AccountType.DEMO } ?: return
        selectAccountUseCase.execute(account)
    }

    private suspend fun setIndicatorFields(indicator: IndicatorDescriptor, indicatorParam: IndicatorParam?) {
        selectIndicatorUseCase.execute(indicator, switchOff = false)
        // The indicator key is set on the manual config before any parsed params are saved.
        indicatorManualConfigProvider.paramsState.value = indicator.key
        indicatorParam?.let { indicatorManualConfigProvider.saveParams(it) }
    }
}
