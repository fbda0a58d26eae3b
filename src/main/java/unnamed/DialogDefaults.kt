package unnamed

/** The alert dialogs' button colours unless a dialog sets its own. */
object DialogDefaults {
    val defaultActiveButtonColor: Int = R.color.primary
    val defaultActionButtonTextColor: Int = R.color.white
    val defaultPassiveButtonColor: Int = R.color.dialog_passive_button
}
