package unnamed

/**
 * A dialog's settings beyond DialogConfig's, as the dialogs built from it read them: the active
 * button's action (DialogWithCheckboxDialog); texts, button labels, colours, handlers and the
 * background of FullScreenDialog; the two buttons, their colours, listener and disclaimer of
 * RotatedAlertDialog. Resources start null, colours come from DialogDefaults, actions do nothing.
 */
open class DialogData : DialogConfig() {
    var onActiveButtonClick: () -> Unit = {}

    var titleText: String? = null
    var subtitleText: String? = null
    var activeTextRes: Int? = null
    var passiveTextRes: Int? = null
    var activeColorRes: Int = DialogDefaults.defaultActiveButtonColor
    var activeTextColorRes: Int = DialogDefaults.defaultActionButtonTextColor
    var passiveColorRes: Int = DialogDefaults.defaultPassiveButtonColor
    var activeClickHandler: (() -> Unit)? = null
    var passiveClickHandler: (() -> Unit)? = null
    var backgroundRes: Int? = null

    var subtitle: String? = null
    var firstButtonTextRes: Int? = null
    var secondButtonTextRes: Int? = null
    var primaryBackgroundColorRes: Int = DialogDefaults.defaultActiveButtonColor
    var buttonTintRes: Int = DialogDefaults.defaultPassiveButtonColor
    var buttonTextColorRes: Int = DialogDefaults.defaultActionButtonTextColor
    var listener: DialogButtonClickListener = DialogButtonClickListener {}
    var onCancelClicked: ((Int) -> Unit)? = null
    var disclaimerRes: Int? = null
    var errorRes: Int? = null
}

/** RotatedAlertDialog's buttons. */
enum class DialogButton { OKAY, CANCEL }

/** Told which of RotatedAlertDialog's buttons was pressed. */
fun interface DialogButtonClickListener {
    fun onClick(button: DialogButton)
}
