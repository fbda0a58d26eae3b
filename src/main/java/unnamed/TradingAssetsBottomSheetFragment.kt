package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.api.feature.analytics.reporters.ReporterApi
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

/** The trading assets sheet's view model: its base as built (the base declares no open members). */
class TradingAssetsBottomSheetViewModel(
    assetsProvider: TradingAssetsProvider,
    tradingAssetCallback: TradingAssetCallback,
    reporter: ReporterApi,
    tradingAnalyticsEventsLocalExperiment: TradingAnalyticsEventsLocalExperiment,
    manualAssetSelectionEnabledUseCase: ManualAssetSelectionEnabledUseCase,
) : TradingAssetsBottomSheetViewModelBase(
    assetsProvider, tradingAssetCallback, reporter, tradingAnalyticsEventsLocalExperiment, manualAssetSelectionEnabledUseCase,
)

/**
 * The trading assets sheet (AssetSelectionView's layout): the robot's assets with their payouts; a
 * tapped asset runs TradingAssetClickAction, which makes it the traded one and closes the sheet.
 */
class TradingAssetsBottomSheetFragment(private val viewModelFactory: ViewModelFactory) : BottomSheetDialogFragment() {

    private val viewModel: TradingAssetsBottomSheetViewModel by viewModels { viewModelFactory }

    private val views = AssetSelectionView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        views.inflateView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.title.setText(R.string.bot_settings_trading_assets)
        // Nothing of the first commit drives the auto-selection switch here
        views.itemSwitchCard.isVisible = false
        views.closeButton.setOnClickListener { dismiss() }
        val adapter = TradingAssetAdapter(BindingProviderFactory()) { asset ->
            viewModel.viewModelScope.launch { TradingAssetClickAction(asset, viewModel).invokeSuspend() }
        }
        views.recycler.layoutManager = LinearLayoutManager(requireContext())
        views.recycler.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.tradingAssets.collect { adapter.submitList(it) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        views.unbind()
    }
}
