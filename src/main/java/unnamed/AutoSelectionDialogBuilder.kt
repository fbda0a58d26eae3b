/*
 * Fills in a dialog builder when invoked, with one description item, a close button as the
 * positive action and a turn-off button as the negative action, each wrapping the callback set on
 * this object.
 */
package unnamed

class AutoSelectionDialogBuilder : (DialogConfig.Builder) -> Unit {

    /**
     * Set before invoke; each action takes the callback's value at build time, so later changes
     * don't reach it.
     */
    var onCloseClick: (() -> Unit)? = null
    var onTurnOffClick: (() -> Unit)? = null

    override fun invoke(builder: DialogConfig.Builder) {
        builder.setTextRes(DrawableIds2.ic_information)
        builder.setIconRes(StringResourceIds.enabled_option_text)

        val autoSelectDescr = listOf(StringResourceIds.auto_selection_asset_text)

        builder.setItems(autoSelectDescr)
        builder.setPositiveText(StringResourceIds.close_text, CloseClickAction(onClick = onCloseClick))
        builder.setNegativeText(StringResourceIds.turn_off_text, positiveOnTop = false, onClick = TurnOffClickAction(onClick = onTurnOffClick))
    }
}
