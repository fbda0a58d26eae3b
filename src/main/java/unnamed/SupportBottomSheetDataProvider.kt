package unnamed

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

/** What a support bottom sheet shows: an FAQ question and its answer. */
data class SupportBottomSheetData(val title: String, val text: String)

/** Shows support bottom sheets over the activity. */
class SupportBottomSheetDataProvider(private val activity: FragmentActivity) {
    fun show(data: SupportBottomSheetData) {
        BottomSheetDialog(activity).apply {
            setContentView(R.layout.support_bottom_sheet)
            findViewById<TextView>(R.id.title)!!.text = data.title
            findViewById<TextView>(R.id.description)!!.text = data.text
            show()
        }
    }
}
