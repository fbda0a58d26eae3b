package unnamed

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Базовый фрагмент экранов AI
 */
abstract class AiFragmentBase<VM : BaseViewModel, VB : ViewBinding>(private val aiCalculatorVotesProvider: EntityDirectionHub) :
    BaseBindingFragment3<VM, VB>() {
    /**
     * Подписка на состояние инвестиции и на голоса из [aiCalculatorVotesProvider]
     * @param investmentState состояние инвестиции в структуре [StateFlow]
     */
    open fun observeInvestmentState(investmentState: StateFlow<InvestmentState>) {
        // Both collectors use CREATED, so they keep running while the view exists, not just while
        // it is visible.
        val lifecycleState = Lifecycle.State.CREATED
        // Tied to the view lifecycle so collection stops with the view. Calling this before the
        // view exists throws.
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(lifecycleState) {
                investmentState.collect {
                    when (it) {
                        is InvestmentState.None -> showPlaceholder()
                        is InvestmentState.InProgress -> if (!it.isPlaceholder()) showLoading() else showPlaceholder()
                        is InvestmentState.Completed -> {
                            onInvestmentCompleted()
                        }
                    }
                }
            }
        }
        // combine emits only after all four flows have produced a value. Vote lists are pushed
        // only for an active, non-placeholder investment; otherwise nothing is updated.
        combine(
            aiCalculatorVotesProvider.headerVotes,
            aiCalculatorVotesProvider.footerVotes,
            aiCalculatorVotesProvider.summaryVotes,
            investmentState
        ) { headerItems, footerItems, summaryItems, isInvestmentActive ->
            if (isInvestmentActive !is InvestmentState.None && !isInvestmentActive.isPlaceholder()) {
                setHeaderItems(headerItems)
                setFooterItems(footerItems)
                setSummaryItems(summaryItems)
            }
        }.collectWhenStarted(lifecycleState)
    }

    /**
     * The running robot's link to the platform (the investment card's state) read as the investment's
     * state: nothing while the robot does not run, the placeholder while it connects, votes collected
     * while it searches for a signal, the investment made while it invests.
     */
    fun observeInvestmentState(linkState: Flow<PlatformConnectionState>, running: Flow<Boolean>) =
        observeInvestmentState(
            combine(linkState, running) { link, isRunning ->
                when {
                    !isRunning -> InvestmentState.None
                    link is PlatformConnectionState.Investing -> InvestmentState.Completed
                    else -> InvestmentState.InProgress(placeholder = link.isConnecting())
                }
            }.stateIn(viewLifecycleOwner.lifecycleScope, SharingStarted.Eagerly, InvestmentState.None)
        )

    /**
     * Отобразить элементы первого потока [aiCalculatorVotesProvider]
     */
    abstract fun setHeaderItems(items: List<Pair<DirectionInfo, TradeDirection>>)

    /**
     * Отобразить элементы второго потока [aiCalculatorVotesProvider]
     */
    abstract fun setFooterItems(items: List<Pair<DirectionInfo, TradeDirection>>)

    /**
     * Отобразить элементы третьего потока [aiCalculatorVotesProvider]
     */
    abstract fun setSummaryItems(items: List<Pair<DirectionInfo, TradeDirection>>)

    /**
     * Вызывается для состояния [InvestmentState.Completed]
     */
    abstract fun onInvestmentCompleted()

    /**
     * Отобразить заглушку.
     */
    abstract fun showPlaceholder()

    /**
     * Отобразить загрузку.
     */
    abstract fun showLoading()

    @SuppressLint("SetTextI18n")
    fun TextView.setBracketedCount(amount: Int) {
        // The lint suppression covers the literal text. For example, 3 is shown as "(3)".
        text = "($amount)"
    }

    /**
     * Задать значение загрузки в зависимости от [InvestmentStatus]
     * @param time показатель времени
     * @param status статус инвестиции
     */
    fun setProgressForState(
        time: Int,
        status: InvestmentStatus,
    ) {
        // Example: with time 5, VOTES_COLLECTED gives 19, so progress is 190, and VOTES_EXPIRED
        // gives 33, so progress is 330. VOTES_PROCESSED ignores time and picks 14 to 28 inclusive,
        // so progress is 140 to 280.
        val delay = when (status) {
            InvestmentStatus.VOTES_COLLECTED -> time + 14
            InvestmentStatus.VOTES_PROCESSED -> (14..28).random()
            InvestmentStatus.VOTES_EXPIRED -> time + 28
        }
        setProgress(delay * 10)
    }

    /**
     * Задать показатель загрузки
     * @param progress показатель загрузки
     */
    abstract fun setProgress(progress: Int)
}
