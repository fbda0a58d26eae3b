package unnamed

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Once the sheet shows, it opens in full with the given peek height (0: it closes rather than collapse). */
class TutorialShowListener(private val view: View, private val peekHeight: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        val sheet = view.parent as? View ?: return
        BottomSheetBehavior.from(sheet).apply {
            peekHeight = this@TutorialShowListener.peekHeight
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
