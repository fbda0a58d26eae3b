/*
 * Plays the wins-in-a-row sheet in two delayed MotionLayout stages, each awaited before the next
 * step, and only then lets the sheet be dismissed.
 */
package unnamed

import androidx.constraintlayout.motion.widget.MotionLayout
import kotlinx.coroutines.delay

internal suspend fun BottomSheetSecondary.animateWinsInRowSheet(views: WinsInRowViews) {

    delay(BottomSheetSecondary.DELAY_SUCCESS_POP)
    views.profitLimitWithActivationDialogMotionLayout.setTransition(ViewIds4.transition_set1_to_set2)
    awaitTransitionEnd(views.profitLimitWithActivationDialogMotionLayout)

    delay(BottomSheetSecondary.DELAY_SUCCESS_CONTENT)
    views.profitLimitWithActivationDialogMotionLayout.setTransition(ViewIds4.transition_set2_to_set3)
    awaitTransitionEnd(views.profitLimitWithActivationDialogMotionLayout)

    // Cancelling is enabled only after both transitions end, so the user cannot close the sheet
    // mid-animation.
    this.isCancelable = true
    this.dialog?.setCanceledOnTouchOutside(true)
}
