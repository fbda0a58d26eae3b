package unnamed

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.api.core.ActivityStateProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RobotDialogManagersTest {

    private fun resumedActivity(): Pair<AppCompatActivity, ActivityStateProvider> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_App)
        val state = ActivityStateProvider()
        controller.get().lifecycle.addObserver(state)
        return controller.create().start().resume().get() to state
    }

    private fun AppCompatActivity.dialogs() =
        supportFragmentManager.fragments.filterIsInstance<DialogFragment>().filter { it.dialog?.isShowing == true }

    @Test
    fun robotAlertsReplaceEachOtherAndDismiss() {
        val (activity, state) = resumedActivity()
        val manager = RobotDialogManagerImpl(DialogPresenter(AlertDialogFactory(), activity, state))

        manager.showError("Robot failed")
        shadowOf(Looper.getMainLooper()).idle()
        manager.showNetworkError("No network", {}, {})
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.dialogs().size)

        manager.dismissDialog()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, activity.dialogs().size)
    }

    @Test
    fun profitLimitSheetShowsTheAmountsAndItsButtonRunsTheCallback() {
        val (activity, _) = resumedActivity()
        var completed = 0
        RobotBottomSheetManagerImpl(activity).showBottomSheet("$120", "$100") { completed++ }
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = activity.supportFragmentManager.findFragmentByTag(ProfitLimitBottomSheet.TAG) as ProfitLimitBottomSheet
        val root = sheet.requireView() as ViewGroup
        assertEquals(activity.getString(R.string.you_have_earned_text, "$120"), (root.getChildAt(1) as TextView).text)
        (root.getChildAt(3) as Button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, completed)
        assertNull(activity.supportFragmentManager.findFragmentByTag(ProfitLimitBottomSheet.TAG))
    }
}
