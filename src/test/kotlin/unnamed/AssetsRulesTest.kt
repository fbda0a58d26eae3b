package unnamed

import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.api.core.backend.repositories.assets.models.PlatformAssetApi
import com.api.core.backend.repositories.assets.models.TimeAvailability
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The trading assets rows' rules: when a row is redrawn, and the colour of its payout. */
@RunWith(RobolectricTestRunner::class)
class AssetsRulesTest {

    private fun asset(profit: Int?, enabled: Boolean) = TradingAsset(object : PlatformAssetApi() {
        override val turboAvailability = TimeAvailability(profit)
        override val binaryAvailability = TimeAvailability(null)
        override val assetGroup = AssetGroup.Other
        override val name = "Gold"
        override val code = "XAUUSD"
        override val isEnabled = enabled
    }, "Gold", 60)

    /** A row whose only change is its availability is just dimmed (ONLY_DISABLED); a payout change redraws it. */
    @Test
    fun availabilityAloneOnlyDimsTheRow() {
        val diff = TradingAssetAdapter.DIFF_CALLBACK
        val open = asset(80, true)
        val closed = asset(80, false)
        assertTrue(diff.areItemsTheSame(open, asset(70, true)))
        assertTrue((diff.getChangePayload(open, closed) as Bundle).getBoolean("ONLY_DISABLED"))
        assertNull(diff.getChangePayload(open, asset(70, false)))
        assertTrue(!diff.areContentsTheSame(open, closed) && diff.areContentsTheSame(open, asset(80, true)))
    }

    /** Grey without a payout, the selected colour on the current row, else by range: 80-100 best, 50-79 white, less grey. */
    @Test
    fun payoutColourFollowsItsRange() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        fun colour(percent: Int?, hasPayout: Boolean, selected: Boolean) =
            TradingAssetViewHolder.getPercentsTextColor(context, percent, hasPayout, selected)
        assertEquals(context.getColor(R.color.textGrey), colour(90, false, false))
        assertEquals(context.getColor(R.color.percentsTextColorSelected), colour(40, true, true))
        assertEquals(context.getColor(R.color.percentsTextBestColor), colour(80, true, false))
        assertEquals(context.getColor(R.color.white), colour(79, true, false))
        assertEquals(context.getColor(R.color.textGrey), colour(49, true, false))
    }
}
