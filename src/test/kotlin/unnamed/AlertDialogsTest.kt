package unnamed

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.api.core.ActivityStateProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlertDialogsTest {

    private fun resumedActivity(): Pair<AppCompatActivity, ActivityStateProvider> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_App)
        val state = ActivityStateProvider()
        controller.get().lifecycle.addObserver(state)
        return controller.create().start().resume().get() to state
    }

    @Test
    fun retryDialogHoldsTheErrorItsCodeAndTheRetry() {
        var retries = 0
        val config = DialogModel.RetryDialog(1234) { retries++ }.content

        assertTrue(config is VerticalAlertConfig)
        assertEquals(R.string.an_error_occured_text, config.iconRes)
        assertEquals(R.drawable.ic_error_big, config.textRes)
        assertEquals(1234, config.subtitleRes)
        assertEquals(R.string.try_again_text, config.primaryButtonRes)
        assertEquals(R.string.cancel_text, config.secondaryButtonRes)
        config.secondaryAction()
        assertEquals(1, retries)
    }

    @Test
    fun permissionDialogClosesOnlyThroughItsButtons() {
        var dismissed = 0
        val config = DialogModel.PermissionDialog(R.string.error_need_vpn_title, R.string.error_need_vpn_sub_title, {}, {}, { dismissed++ }).content

        assertFalse(config.cancelable)
        assertFalse(config.dismissOnTouchOutside)
        config.primaryAction()
        assertEquals(1, dismissed)
    }

    @Test
    fun presenterShowsTheDialogOverTheResumedActivityAndDismissesIt() {
        val (activity, state) = resumedActivity()
        val presenter: ShowAlertDialogUseCase = DialogPresenter(AlertDialogFactory(), activity, state)
        var closed = 0

        presenter.show(DialogModel.EmailConfirmDialog("me@example.com", {}, { closed++ }))
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.fragments.single() as DialogFragment
        val root = dialog.requireView()
        assertEquals("Confirm your email on Trading", root.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals(
            "We sent a link to me@example.com. Open it to confirm your email.",
            root.findViewById<TextView>(R.id.subtitle)!!.text.toString()
        )
        assertEquals("Open", root.findViewById<TextView>(R.id.active_btn)!!.text.toString())

        presenter.dismissAll()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(dialog.dialog?.takeIf { it.isShowing })
    }

    @Test
    fun presenterDropsDialogsWhileTheActivityIsNotResumed() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_App)
        val state = ActivityStateProvider()
        controller.get().lifecycle.addObserver(state)
        val activity = controller.create().start().get()

        DialogPresenter(AlertDialogFactory(), activity, state).show(DialogModel.CodeDialog(7))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }

    @Test
    fun viewModelInitializesOnce() {
        var inits = 0
        val viewModel = object : BaseViewModel() {
            override fun onInit() {
                inits++
            }
        }

        viewModel.initialize()
        viewModel.initialize()

        assertEquals(1, inits)
    }

    /** The dialogs no first-commit line opens yet: their data reaches their views, their buttons reach the data's actions. */
    @Test
    fun uncalledDialogsBindTheirDataAndHandTheirButtonsBack() {
        val (activity, _) = resumedActivity()
        fun show(dialog: BaseDialogFragment<*>) {
            dialog.show(activity.supportFragmentManager, null)
            shadowOf(Looper.getMainLooper()).idle()
        }

        var handled = 0
        val full = FullScreenDialog(DialogData().apply {
            titleText = "Full"; subtitleText = ""; activeTextRes = R.string.try_again_text; activeClickHandler = { handled++ }
        })
        show(full)
        with(full.binding) {
            assertEquals("Full", title.text.toString())
            // An empty text and no resource hide the subtitle; no passive label hides its button.
            assertFalse(subtitle.isShown || passiveBtn.isShown)
            activeBtn.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, handled)
        assertFalse(full.isAdded)

        val pressed = ArrayList<Any>()
        val rotated = RotatedAlertDialog(DialogData().apply {
            firstButtonTextRes = R.string.cancel_text; errorRes = 609
            listener = DialogButtonClickListener { pressed += it }; onCancelClicked = { pressed += it }
        })
        show(rotated)
        with(rotated.binding) {
            assertTrue(disclaimer.text.toString(), disclaimer.text.contains("609"))
            cancelButton.performClick()
        }
        assertEquals(listOf<Any>(DialogButton.CANCEL, 0), pressed)

        val checkbox = DialogWithCheckboxDialog(DialogData().apply { onActiveButtonClick = { handled++ } })
        show(checkbox)
        checkbox.binding.activeBtn.performClick()
        // The active button only acts; the passive one closes the dialog.
        assertTrue(checkbox.isAdded)
        checkbox.binding.passiveBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, handled)
        assertFalse(checkbox.isAdded)
    }

    /** The rate dialog's stars: a tap selects up to the tapped star, a tap on the last selected one drops it. */
    @Test
    fun rateStarsSelectUpToTheTappedStarAndATapOnTheLastOneDropsIt() {
        val stars = com.base.feature.alertdialog.screen.StarViewGroup(resumedActivity().first, null)
        val anySelected = ArrayList<Boolean>()
        stars.setupView { anySelected += it }
        assertEquals(5, stars.childCount)
        stars.getChildAt(2).performClick()
        assertEquals(3, stars.getStarCount())
        stars.getChildAt(2).performClick()
        assertEquals(2, stars.getStarCount())
        stars.getChildAt(0).performClick()
        stars.getChildAt(0).performClick()
        assertNull(stars.getOptionalStarCount())
        assertEquals(listOf(true, true, true, false), anySelected)
    }
}
