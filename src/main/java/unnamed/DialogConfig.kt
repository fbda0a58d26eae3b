/*
 * Holds the text resources, colors, click actions and behaviour flags of a dialog, with a nested
 * Builder that fills one shared DialogConfig. Each Builder creates its config once, and every
 * setter writes straight into that same object. The setters return Unit, so calls cannot be
 * chained. copyInto then moves every field of the builder's config onto another DialogConfig or
 * subclass instance.
 */
package unnamed

open class DialogConfig {
    /**
     * Every field is a public var, so title, messageItems and subtitleRes, which have no Builder
     * setter, can only be set on the config directly.
     */
    var iconRes: Int? = null
    var title: String? = null
    var items: List<Any>? = null
    var titleRes: Int? = null
    var message: String? = null
    var subtitleRes: Int? = null
    var messageItems: List<Any>? = null
    var textRes: Int? = null
    var primaryButtonRes: Int? = null
    var secondaryButtonRes: Int? = null
    var activeButtonColor = DialogDefaults.defaultActiveButtonColor
    var actionButtonTextColor = DialogDefaults.defaultActionButtonTextColor
    var passiveButtonColor = DialogDefaults.defaultPassiveButtonColor
    var primaryAction: () -> Unit = {}
    var secondaryAction: () -> Unit = {}
    var passiveAction: () -> Unit = {}
    var cancelable: Boolean = true
    var dismissOnTouchOutside: Boolean = true
    var positiveOnTop: Boolean = true

    open class Builder {
        /**
         * This one instance is what every setter mutates and what copyInto reads from.
         */
        val config: DialogConfig = DialogConfig()

        fun setIconRes(iconRes: Int) {
            config.iconRes = iconRes
        }

        fun setTitleRes(title: Int) {
            config.titleRes = title
        }

        fun setTextRes(text: Int) {
            config.textRes = text
        }

        fun setMessage(text: String) {
            config.message = text
        }

        fun setItems(items: List<Any>) {
            config.items = items
        }

        /** The action button's text and click. */
        fun setPositiveText(textRes: Int, onClick: () -> Unit) = configureActionButton(textRes, action = onClick)

        /** The passive button's text and click, and whether the action button stands above it. */
        fun setNegativeText(textRes: Int, positiveOnTop: Boolean = true, onClick: () -> Unit) {
            configurePassiveAction(textRes, action = onClick)
            config.positiveOnTop = positiveOnTop
        }

        /**
         * The colors fall back to the defaults whenever they are not passed. For example, calling
         * configureActionButton(activeColor = X) and then setPositiveText(r) {} leaves
         * activeButtonColor back at the default.
         */
        fun configureActionButton(
            textRes: Int? = null,
            activeColor: Int = DialogDefaults.defaultActiveButtonColor,
            textColor: Int = DialogDefaults.defaultActionButtonTextColor,
            action: () -> Unit = {}
        ) {
            // A null textRes clears any earlier button text rather than keeping it.
            config.primaryButtonRes = textRes
            config.secondaryAction = action
            config.activeButtonColor = activeColor
            config.actionButtonTextColor = textColor
        }

        /**
         * Like configureActionButton, this resets passiveButtonColor to the default unless a color
         * is passed, so it also undoes an earlier custom color.
         */
        fun configurePassiveAction(
            textRes: Int? = null,
            buttonColor: Int = DialogDefaults.defaultPassiveButtonColor,
            action: () -> Unit = {}
        ) {
            config.secondaryButtonRes = textRes
            config.passiveAction = action
            config.passiveButtonColor = buttonColor
        }

        /**
         * This is a member extension, so it can only be called inside a Builder scope. Lists and
         * lambdas are assigned by reference, so the target shares them with the builder's config.
         */
        fun <T : DialogConfig> T.copyInto() {
            this.iconRes = config.iconRes
            this.title = config.title
            this.items = config.items
            this.titleRes = config.titleRes
            this.message = config.message
            this.messageItems = config.messageItems
            this.textRes = config.textRes
            this.primaryButtonRes = config.primaryButtonRes
            this.secondaryButtonRes = config.secondaryButtonRes
            this.activeButtonColor = config.activeButtonColor
            this.actionButtonTextColor = config.actionButtonTextColor
            this.passiveButtonColor = config.passiveButtonColor
            this.primaryAction = config.primaryAction
            this.secondaryAction = config.secondaryAction
            this.passiveAction = config.passiveAction
            this.cancelable = config.cancelable
            this.dismissOnTouchOutside = config.dismissOnTouchOutside
            this.positiveOnTop = config.positiveOnTop
            this.subtitleRes = config.subtitleRes
        }
    }
}
