package unnamed

import kotlinx.coroutines.flow.Flow

/*
 * Builds the alert dialogs' configs. Each build function runs its block on a DialogConfig.Builder
 * and copies the result into the config of its kind, from which the dialog host picks the layout:
 * a plain alert (buttons side by side), a vertical alert (buttons stacked), a full-screen dialog,
 * a dialog with a timer line, a dialog over flows, the rate dialog.
 */

/** Alert with its buttons stacked. */
class VerticalAlertConfig : DialogConfig()

/** Full-screen dialog: [closeable] shows the close button, [header] an image above the title. */
class FullScreenDialogConfig : DialogConfig() {
    var closeable: Boolean = true
    var header: Int? = null
}

/** Alert whose text line follows [textFlow] (a countdown). */
class TimerDialogConfig : DialogConfig() {
    var textFlow: Flow<String>? = null
}

open class FullScreenDialogBuilder : DialogConfig.Builder() {
    var closeable: Boolean = true
    var header: Int? = null
}

open class TimerDialogBuilder : DialogConfig.Builder() {
    var textFlow: Flow<String>? = null
}

/** A builder whose result is a [T]; the rate dialog's builder extends it. */
abstract class BaseBuilder<T : DialogConfig> : DialogConfig.Builder()

// The block sets the config's fields on the builder directly, as `iconRes = ...`.
var DialogConfig.Builder.iconRes: Int? get() = config.iconRes; set(value) { config.iconRes = value }
var DialogConfig.Builder.textRes: Int? get() = config.textRes; set(value) { config.textRes = value }
var DialogConfig.Builder.titleRes: Int? get() = config.titleRes; set(value) { config.titleRes = value }
var DialogConfig.Builder.subtitleRes: Int? get() = config.subtitleRes; set(value) { config.subtitleRes = value }
var DialogConfig.Builder.title: String? get() = config.title; set(value) { config.title = value }
var DialogConfig.Builder.message: String? get() = config.message; set(value) { config.message = value }
var DialogConfig.Builder.items: List<Any>? get() = config.items; set(value) { config.items = value }
var DialogConfig.Builder.messageItems: List<Any>? get() = config.messageItems; set(value) { config.messageItems = value }
var DialogConfig.Builder.primaryAction: () -> Unit get() = config.primaryAction; set(value) { config.primaryAction = value }
var DialogConfig.Builder.cancelable: Boolean get() = config.cancelable; set(value) { config.cancelable = value }
var DialogConfig.Builder.dismissOnTouchOutside: Boolean
    get() = config.dismissOnTouchOutside
    set(value) { config.dismissOnTouchOutside = value }

private fun <T : DialogConfig, B : DialogConfig.Builder> build(target: T, builder: B, params: B.() -> Unit): T =
    target.also { builder.params(); with(builder) { it.copyInto() } }

fun buildAlertDialog(params: DialogConfig.Builder.() -> Unit = {}): DialogConfig =
    build(DialogConfig(), DialogConfig.Builder(), params)

fun buildVerticalAlert(params: DialogConfig.Builder.() -> Unit = {}): DialogConfig =
    build(VerticalAlertConfig(), DialogConfig.Builder(), params)

fun buildFullScreenDialog(params: FullScreenDialogBuilder.() -> Unit): DialogConfig {
    val builder = FullScreenDialogBuilder()
    return build(FullScreenDialogConfig(), builder, params).apply {
        closeable = builder.closeable
        header = builder.header
    }
}

fun buildTimerDialog(params: TimerDialogBuilder.() -> Unit): DialogConfig {
    val builder = TimerDialogBuilder()
    return build(TimerDialogConfig(), builder, params).apply { textFlow = builder.textFlow }
}

/** The flow dialog's config is built by its params. */
fun buildFlowDialog(params: FlowDialogParams): DialogConfig = params

/** The rate dialog's config is its params. */
fun buildRateDialog(params: RateDialogParams): DialogConfig = params
