package unnamed

/** The keys with which an alert dialog's buttons close it ([dismissWithResult]). */
object DialogTag {
    const val KEY_PASSIVE_BTN = "KEY_PASSIVE_BTN"
    const val KEY_ACTIVE_BTN = "KEY_ACTIVE_BTN"
}

/**
 * Closes the dialog and hands the pressed button's result to the caller: the passive button runs
 * the config's passive action, the active one its action button's (configurePassiveAction,
 * configureActionButton); primaryAction runs on the dismissal as on any.
 */
fun BaseDialogFragment<*>.dismissWithResult(key: String) {
    dismiss()
    when (key) {
        DialogTag.KEY_PASSIVE_BTN -> dialogData.passiveAction()
        DialogTag.KEY_ACTIVE_BTN -> dialogData.secondaryAction()
    }
}
