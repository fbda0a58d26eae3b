package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The indicator chart's right axis grid: each grid line drawn as a row of rounded bars (RoundedBarRenderer). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChartRenderersTest {

    private fun draw(enabled: Boolean): Bitmap {
        val port = ViewPortHandler().apply { setChartDimens(200f, 100f) }
        val axis = YAxis(YAxis.AxisDependency.RIGHT).apply {
            isEnabled = enabled
            gridColor = Color.RED
            gridLineWidth = 4f
            setEntries(floatArrayOf(50f))
        }
        val transformer = Transformer(port).apply { prepareMatrixValuePx(0f, 200f, 100f, 0f) }
        val bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        RoundedBarRenderer(port, axis, transformer).renderGridLines(Canvas(bitmap))
        return bitmap
    }

    @Test
    fun gridLinesAreRowsOfBarsWithGapsAndNoneWhileTheAxisIsOff() {
        val bitmap = draw(enabled = true)
        // Bars 50 wide with 25 between them start at 0, 75 and 150 on the grid line (y 50, 4 high).
        assertEquals(Color.RED, bitmap.getPixel(25, 52))
        assertEquals(Color.RED, bitmap.getPixel(100, 52))
        assertEquals(Color.RED, bitmap.getPixel(175, 52))
        assertEquals(0, bitmap.getPixel(62, 52))
        assertEquals(0, bitmap.getPixel(25, 40))

        val off = draw(enabled = false)
        assertEquals(0, off.getPixel(25, 52))
    }
}
