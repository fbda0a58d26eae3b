/*
 * Shows a timer dialog model through the view model's dialog events, passing null as the second
 * argument.
 */
package unnamed

public suspend fun PlatformViewModelImpl.ShowAlertDialogCouponSuspend(model: DialogModel.TimerDialog) {
    dialogEvents.show(model, null)
}
