package unnamed

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Shows the robot screen's bottom sheets in the hosting activity's ([activityContext]) fragment manager. */
class RobotBottomSheetManagerImpl(private val activityContext: Context) : RobotBottomSheetManager {
    override fun showBottomSheet(earned: String, profitLimit: String, passiveBtnCallback: () -> Unit) {
        val params = ProfitLimitBottomSheetParams2(R.string.you_have_earned_text, earned,
            R.string.you_have_earned_description, profitLimit, passiveBtnCallback)
        ProfitLimitBottomSheet().also { it.params = params }.show((activityContext as AppCompatActivity).supportFragmentManager, ProfitLimitBottomSheet.TAG)
    }
}

/** The bottom sheet telling that the profit limit is reached; its button closes it and runs onCompleteClick. */
class ProfitLimitBottomSheet : BottomSheetDialogFragment() {
    var params: ProfitLimitBottomSheetParams2? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val p = params
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            val pad = (24 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            addView(ImageView(context).apply { setImageResource(R.drawable.ic_profit_limit_cup) })
            if (p != null) {
                addView(TextView(context).apply { text = getString(p.titleResId, p.titleInterpolatedValue) })
                addView(TextView(context).apply { text = getString(p.descriptionResId, p.descriptionInterpolatedValue) })
            }
            addView(Button(context).apply {
                setText(R.string.darken_alert_dialog_ok)
                setOnClickListener {
                    dismiss()
                    p?.onCompleteClick?.invoke()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system the callback is gone, so the sheet is not shown again.
        if (params == null) dismissAllowingStateLoss()
    }

    companion object {
        const val TAG = "ProfitLimitBottomSheet"
    }
}
