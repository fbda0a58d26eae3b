/*
 * Shows a per-asset breakdown of trading-direction votes. It turns lists of DirectionInfo and
 * TradeDirection pairs into indicator rows, buy and sell counts, a sentiment label and a progress
 * position. setup configures the progress indicator and the dashed background, then calls
 * observeInvestmentState. That method starts coroutines tied to the view lifecycle, which copy the
 * view model's time and asset data into the binding. The header, summary and footer methods each
 * recount CALL_UP and PUT_DOWN in the list they receive, so they share no tallies. showLoading and
 * showPlaceholder both show the loading container, and onInvestmentCompleted hides it.
 */
package unnamed

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AssetParametersFragment(
    private val viewModelFactory: ViewModelFactory,
    aiCalculatorVotesProvider: EntityDirectionHub,
) : AiFragmentBase<AssetParametersViewModel, ActiveRobotAssetParametersBinding>(aiCalculatorVotesProvider) {

    /**
     * Function reference to the generated binding's inflate, handed to the base class as the
     * binding factory.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ActiveRobotAssetParametersBinding =
        ActiveRobotAssetParametersBinding::inflate

    /**
     * Assigned only in setup; reading it before setup runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dashedLineDrawable: ProgressDashedDrawable

    override fun showLoading() {
        binding.assetParametersLoadingContainer.isVisible = true
    }

    override fun showPlaceholder() {
        binding.assetParametersLoadingContainer.isVisible = true
    }

    override fun onInvestmentCompleted() {
        binding.assetParametersLoadingContainer.isVisible = false
    }

    override fun setHeaderItems(votes: List<Pair<DirectionInfo, TradeDirection>>) {
        // The indicator rows are only rebuilt for a complete set of 14 votes
        if (votes.size == 14) {
            binding.assetParametersIndicatorsContainer.removeAllViews()
            // Each row is inflated with attachToParent true, so it lands in the container that was
            // just cleared.
            votes.forEach { indicatorsItem ->
                val indicatorField = IndicatorFieldBinding.inflate(
                    layoutInflater,
                    binding.assetParametersIndicatorsContainer,
                    true
                )
                indicatorField.indicatorFiledName.text = getString(indicatorsItem.first.indexName)
                // Only PUT_DOWN maps to the sell label; CALL_UP and any other direction show the
                // buy label.
                indicatorField.indicatorFiledAction.text =
                    if (indicatorsItem.second == TradeDirection.PUT_DOWN) {
                        getString(R.string.indic_sell_text)
                    } else {
                        getString(R.string.indic_buy_text)
                    }
            }
        }
        // This tally runs for lists of any size, so the sentiment is refreshed even when the rows
        // above were left unchanged.
        val successCountBuy = votes.filter { dateTimeResource ->
            dateTimeResource.second == TradeDirection.CALL_UP
        }.size
        val successCountSell = votes.filter { dateTimeResource ->
            dateTimeResource.second == TradeDirection.PUT_DOWN
        }.size
        // Votes that are neither CALL_UP nor PUT_DOWN count toward neither side. For example, 9
        // CALL_UP, 3 PUT_DOWN and 2 others give 9 - 3 = 6, and 14 PUT_DOWN gives -14.
        val progress = successCountBuy - successCountSell

        val sentiment = Sentiment.from(progress)
        binding.assetParametersDirectionContainer.background = getDrawableCompat(sentiment.backgroundRes)
        binding.assetParametersDirectionText.text = getString(sentiment.textRes)
        binding.assetParametersDirectionText.setTextColor(getColorCompat(sentiment.colorRes))

        binding.assetParametersProgressIndicator.thumb = getDrawableCompat(sentiment.thumbRes)

        setProgressForState(progress, sentiment)
    }

    override fun setProgress(progress: Int) {
        // The animated setProgress is only called on API 24 and above. Older versions set the progress
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The second argument animates the change.
            binding.assetParametersProgressIndicator.setProgress(progress, true)
        } else {
            binding.assetParametersProgressIndicator.progress = progress
        }
    }

    override fun observeInvestmentState(investmentState: StateFlow<InvestmentState>) {
        // The binding is captured once here, so both collectors below write into the views that
        // existed when observation started.
        val currentBinding = binding
        super.observeInvestmentState(investmentState)

        // This coroutine is tied to the view's lifecycle scope, not the fragment's.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            updateValueLoop(
                fragment = this@AssetParametersFragment,
                binding = binding
            )
        }

        // viewModel must be non-null by this point; the !! throws NullPointerException otherwise.
        val timeFlow = viewModel!!.time
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It is cancelled on stop and
            // restarted on start, and the StateFlow then re-delivers its current value.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                timeFlow.collect { time ->
                    currentBinding.assetParametersTime.text = time.time
                }
            }
        }

        val assetDataFlow = viewModel!!.assetData
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                assetDataFlow.collect { data ->
                    currentBinding.assetParametersAssetName.text = data.assetName
                    currentBinding.assetParametersPercents.text = data.assetValue
                    currentBinding.assetParametersAssetIcon.bindAssetIcon(data = data)
                }
            }
        }
    }

    /**
     * Fills the Tech count texts with the CALL_UP and PUT_DOWN tallies; an empty list yields zero
     * for both.
     */
    override fun setSummaryItems(votes: List<Pair<DirectionInfo, TradeDirection>>) {
        val successCountBuy = votes.filter { dateTimeResource ->
            dateTimeResource.second == TradeDirection.CALL_UP
        }
        val successCountSell = votes.filter { dateTimeResource ->
            dateTimeResource.second == TradeDirection.PUT_DOWN
        }
        binding.assetParametersBuyTechNumText.setBracketedCount(successCountBuy.size)
        binding.assetParametersSellNumTechText.setBracketedCount(successCountSell.size)
    }

    /**
     * Same counting as setSummaryItems, but it writes into the MvAvr count texts.
     */
    override fun setFooterItems(votes: List<Pair<DirectionInfo, TradeDirection>>) {
        val successCountBuy = votes.filter { dateTimeResource ->
            dateTimeResource.second == TradeDirection.CALL_UP
        }
        val successCountSell = votes.filter { dateTimeResource ->
            dateTimeResource.second == TradeDirection.PUT_DOWN
        }
        binding.assetParametersBuyMvAvrNumText.setBracketedCount(successCountBuy.size)
        binding.assetParametersSellNumAvrText.setBracketedCount(successCountSell.size)
    }

    override fun setup() = with(binding) {
        // Stroke and gap both use ai_dash_progress_width, so dashes and gaps are equal in length,
        // drawn with a four-colour gradient.
        dashedLineDrawable = ProgressDashedDrawable().apply {
            strokeWidth = resources.getDimension(R.dimen.ai_dash_progress_width)
            gapWidth = resources.getDimension(R.dimen.ai_dash_progress_width)
            setGradientColors(
                intArrayOf(
                    getColorCompat(R.color.progressGradientAI1),
                    getColorCompat(R.color.progressGradientAI2),
                    getColorCompat(R.color.progressGradientAI3),
                    getColorCompat(R.color.progressGradientAI4)
                )
            )
        }
        // The indicator is display-only and starts in the middle of its range
        assetParametersProgressIndicator.max = 420
        assetParametersProgressIndicator.isEnabled = false

        // 210 is half of the 420 maximum, so the thumb starts centred before any votes arrive.
        setProgress(210)
        // isInvisible hides the stubs but keeps their layout space, so the surrounding views do
        // not shift.
        assetParametersMvAvrBuyCountStub.isInvisible = true
        assetParametersMvAvrSellCountStub.isInvisible = true
        assetParametersTechBuyCountStub.isInvisible = true
        assetParametersTechSellCountStub.isInvisible = true

        assetParametersDashedProgressBackground.background = dashedLineDrawable

        assetParametersCloseIcon.setOnClickListener { }

        // Called last, after the indicator and drawable are configured, so the collectors it
        // starts find the views ready.
        observeInvestmentState(viewModel!!.professionalFlow)
    }

    /**
     * The view model is scoped to this fragment and created through the injected factory.
     */
    override fun viewModelLazy(): Lazy<AssetParametersViewModel> =
        viewModels { viewModelFactory }
}
