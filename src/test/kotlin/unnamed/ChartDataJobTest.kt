package unnamed

import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.time.Duration.Companion.seconds

/**
 * The charts' data, from the launcher: once the user is signed in, the assets come from the stand-in,
 * and the chart's data source (the app graph's ChartDataSource) gives an asset's quote history,
 * then follows the quote feed.
 */
class ChartDataJobTest : LauncherTest() {
    @Test
    fun anAssetsQuoteHistoryLoadsAndFollowsTheFeed() {
        val run = launch()
        run.settle("chart-platform") { a -> a.supportFragmentManager.fragments.any { it is PlatformFragment } }
        run.signIn("chart@user.test")
        run.settle("chart-signed-in") { run.appData.commonAssets.value?.assets?.isNotEmpty() == true }
        val eurUsd = run.appData.commonAssets.value!!.assets.first { it.code == "EURUSD" }
        val request = DirectionCalculatorParams(TradingAsset(eurUsd, eurUsd.name, 60), 60.seconds)
        val t0 = System.currentTimeMillis()
        val windows = runBlocking { withTimeout(30_000) { run.core.aggregateFactory.get().subscribeWithHistory(request, 30).take(2).toList() } }
        val (first, next) = windows
        println("History ${first.size} points ${first.first()}..${first.last()}, then ${next.last()} in ${System.currentTimeMillis() - t0} ms")
        assertTrue(first.size >= 30 && first.zipWithNext().all { (a, b) -> a.timeMillis <= b.timeMillis })
        assertEquals(first.drop(1), next.dropLast(1))
        assertTrue(next.last().timeMillis > first.last().timeMillis)
    }
}
