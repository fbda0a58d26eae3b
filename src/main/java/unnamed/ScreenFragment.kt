package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.text.DecimalFormat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The stub game: the demo balance, the price the game plays on with its chart and the open bet, with up and down
 * buttons to bet. The game moves on only while the screen is started (it collects the prices).
 */
class ScreenFragment(
    val viewModelFactory: ViewModelFactory
) : BaseBindingFragment<StubGameViewModel, StubGameBinding>() {

    override val bindingInflater: BindingInflater<StubGameBinding> = StubGameBinding::inflate

    override fun viewModelLazy(): Lazy<StubGameViewModel> = viewModels { viewModelFactory }

    /** The game's view model, as the bet's price text reads it. */
    val screenViewModel: StubGameViewModel
        get() = viewModel

    /** The balance in whole demo units, with grouping, in Latin digits. */
    fun formatBalance(value: Float): String = CommonUtils.convertArabicDigits(DecimalFormat("#,##0").format(value))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val betText = PriceTextProvider(this)
        binding.upButton.setOnClickListener { viewModel.stubGameInteractor.bet(up = true) }
        binding.downButton.setOnClickListener { viewModel.stubGameInteractor.bet(up = false) }
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            StubGameBalanceCollector(owner, Lifecycle.State.STARTED, viewModel.gameStateFlow.map { it.balance }, this@ScreenFragment, binding).collect()
        }
        owner.lifecycleScope.launch {
            // The chart starts from the fake price history; each price then adds its point.
            binding.chart.setEntries(viewModel.loadChartEntries())
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.currentPriceFlow.collect {
                        binding.priceText.text = DecimalFormat("0.00000").format(it)
                        binding.chart.addValue(it.toFloat())
                    }
                }
                viewModel.gameStateFlow.collect { state ->
                    binding.betText.text = betText()
                    binding.upButton.isEnabled = state.bet == null
                    binding.downButton.isEnabled = state.bet == null
                }
            }
        }
    }
}
