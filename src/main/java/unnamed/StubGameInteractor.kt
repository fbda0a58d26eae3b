package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * The stub game's rules. The balance starts at [startingBalance] demo units; the price is the fake
 * price feed's. One bet at a time, of [BET_AMOUNT], up or down; it closes after [BET_POINTS] price
 * points and wins when the price moved its way, paying the amount back with [PROFIT_RATE] more.
 * After [ROUNDS] bets the game ends with its result.
 */
class StubGameInteractor(private val prices: FakeChartPointsUseCase) {

    /** A bet: its direction, the price it opened at and its amount ([priceValue]). */
    data class Bet(val up: Boolean, val openPrice: Double, val priceValue: Int?)

    data class GameState(val balance: Float, val round: Int, val bet: Bet?)

    private val state = MutableStateFlow(GameState(startingBalance, 0, null))
    private val loading = MutableStateFlow(true)
    private val results = MutableSharedFlow<StubResultData>(replay = 1)
    private var lastPrice = 0.0
    private var pointsSinceBet = 0

    /** The price feed; each price collected also moves the open bet on. */
    fun currentPriceFlow(): Flow<Double> = flow { emitAll(prices.subscribe(ASSET)) }.map { point ->
        lastPrice = point.valueDouble
        loading.value = false
        if (state.value.bet != null && ++pointsSinceBet >= BET_POINTS) closeBet()
        point.valueDouble
    }

    fun gameStateFlow(): StateFlow<GameState> = state.asStateFlow()

    /** True until the first price arrives. */
    fun isLoadingFlow(): StateFlow<Boolean> = loading.asStateFlow()

    fun resultsFlow(): Flow<StubResultData> = results.asSharedFlow()

    fun getCurrentBet(): Bet? = state.value.bet

    /** Opens a bet unless one is open, no price has come yet or the game is over. */
    fun bet(up: Boolean) {
        val current = state.value
        if (current.bet != null || loading.value || current.round >= ROUNDS) return
        pointsSinceBet = 0
        state.value = current.copy(balance = current.balance - BET_AMOUNT, bet = Bet(up, lastPrice, BET_AMOUNT))
    }

    private fun closeBet() {
        val bet = state.value.bet ?: return
        val won = if (bet.up) lastPrice > bet.openPrice else lastPrice < bet.openPrice
        state.update {
            it.copy(balance = it.balance + if (won) BET_AMOUNT * (1 + PROFIT_RATE) else 0f, round = it.round + 1, bet = null)
        }
        val end = state.value
        if (end.round == ROUNDS) results.tryEmit(StubResultData(end.balance, end.balance - startingBalance))
    }

    companion object {
        const val startingBalance = 1000f
        const val BET_AMOUNT = 100
        const val BET_POINTS = 5
        const val PROFIT_RATE = 0.8f
        const val ROUNDS = 3
        private const val ASSET = "stub"
    }
}
