package unnamed

/** A dialog's settings with the active button's own action (DialogWithCheckboxDialog). */
open class DialogData : DialogConfig() {
    var onActiveButtonClick: () -> Unit = {}
}
