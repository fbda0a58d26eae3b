package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.base.feature.stub.usecases.StubGameLineChart

/** Binding of layout/stub_game: the balance, the price, its chart, the current bet and the up and down buttons. */
class StubGameBinding(
    private val rootView: LinearLayout,
    val balanceText: TextView,
    val betText: TextView,
    val chart: StubGameLineChart,
    val downButton: Button,
    val priceText: TextView,
    val upButton: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StubGameBinding {
            val view = inflater.inflate(R.layout.stub_game, parent, false)
            if (attachToParent) parent!!.addView(view)
            return StubGameBinding(
                view as LinearLayout,
                view.findViewById(R.id.balance_text)!!,
                view.findViewById(R.id.bet_text)!!,
                view.findViewById(R.id.chart)!!,
                view.findViewById(R.id.down_button)!!,
                view.findViewById(R.id.price_text)!!,
                view.findViewById(R.id.up_button)!!,
            )
        }
    }
}
