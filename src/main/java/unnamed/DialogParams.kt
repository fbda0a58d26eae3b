package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/*
 * The alert dialogs' contents, as builder blocks for DialogModel. As everywhere in these builders,
 * iconRes holds the title's string id, textRes the image's drawable id, titleRes the text's string
 * id and subtitleRes the error code shown under it; the action button is the filled one.
 */

/** An error with its code and an OK button. */
class CodeDialogParams(private val code: Int) : (DialogConfig.Builder) -> Unit {
    override fun invoke(builder: DialogConfig.Builder) = with(builder) {
        iconRes = R.string.an_error_occured_text
        textRes = R.drawable.ic_error_big
        configurePassiveAction(textRes = R.string.darken_alert_dialog_ok)
        subtitleRes = code
    }
}

/** No internet: try again runs [action]. */
class CodeWithActionParams(private val code: Int, private val action: () -> Unit) : (DialogConfig.Builder) -> Unit {
    override fun invoke(builder: DialogConfig.Builder) = with(builder) {
        iconRes = R.string.error_no_internet_title
        titleRes = R.string.error_no_internet_description
        textRes = R.drawable.ic_error_big
        configureActionButton(textRes = R.string.try_again_text, action = action)
        configurePassiveAction(textRes = R.string.cancel_text)
        subtitleRes = code
    }
}

/** An error with its code: try again runs [action], cancel closes. */
open class RetryDialogParams(private val code: Int, private val action: () -> Unit) : (DialogConfig.Builder) -> Unit {
    override fun invoke(builder: DialogConfig.Builder) = with(builder) {
        iconRes = R.string.an_error_occured_text
        textRes = R.drawable.ic_error_big
        configureActionButton(textRes = R.string.try_again_text, action = action)
        configurePassiveAction(textRes = R.string.cancel_text)
        subtitleRes = code
    }
}

class CodeRetryDialogParams(code: Int, action: () -> Unit) : RetryDialogParams(code, action)

/** An error with its code: OK runs [action]. */
open class ActionPromptParams(private val code: Int, private val action: () -> Unit) : (DialogConfig.Builder) -> Unit {
    override fun invoke(builder: DialogConfig.Builder) = with(builder) {
        iconRes = R.string.an_error_occured_text
        textRes = R.drawable.ic_error_big
        configureActionButton(textRes = R.string.darken_alert_dialog_ok, action = action)
        subtitleRes = code
    }
}

class CodeActionDialogParams(code: Int, action: () -> Unit) : ActionPromptParams(code, action)

/** An error titled [iconRes] with the server's [reason] as its text: OK runs [passiveBtnCallback]. */
open class ReasonDialogParams(
    private val iconRes: Int,
    private val subtitleRes: Int?,
    private val reason: String,
    private val passiveBtnCallback: () -> Unit,
) : (DialogConfig.Builder) -> Unit {
    override fun invoke(builder: DialogConfig.Builder) = with(builder) {
        this.iconRes = this@ReasonDialogParams.iconRes
        textRes = R.drawable.ic_error_big
        message = reason
        configurePassiveAction(textRes = R.string.darken_alert_dialog_ok, action = passiveBtnCallback)
        this.subtitleRes = this@ReasonDialogParams.subtitleRes
    }
}

class ReasonWithCodeParams(iconRes: Int, subtitleRes: Int?, reason: String, passiveBtnCallback: () -> Unit) :
    ReasonDialogParams(iconRes, subtitleRes, reason, passiveBtnCallback)

/** Insufficient funds; the text names [newDemoBalance]; top up runs [buttonAction]. */
class BalanceDialogParams(
    private val errorCode: Int,
    private val newDemoBalance: List<Double>,
    private val buttonAction: () -> Unit,
) : (DialogConfig.Builder) -> Unit {
    override fun invoke(builder: DialogConfig.Builder) = with(builder) {
        iconRes = R.string.insufficient_funds_title_text
        titleRes = R.string.insufficient_funds_description_text
        messageItems = newDemoBalance.map { it.toString() }
        textRes = R.drawable.ic_error_big
        configureActionButton(textRes = R.string.top_up_your_account_text, action = buttonAction)
        configurePassiveAction(textRes = R.string.cancel_text)
        subtitleRes = errorCode
    }
}

/** A question titled [message]: cancel runs [buttonAction], activate runs [activationAction]. */
class PassiveActiveDialogParams(
    private val message: Int,
    private val buttonAction: () -> Unit,
    private val activationAction: () -> Unit,
) : (DialogConfig.Builder) -> Unit {
    override fun invoke(builder: DialogConfig.Builder) = with(builder) {
        iconRes = this@PassiveActiveDialogParams.message
        textRes = R.drawable.ic_information
        configurePassiveAction(textRes = R.string.cancel_text, action = buttonAction)
        configureActionButton(textRes = R.string.activate_text, action = activationAction)
    }
}

/** Full-screen dialog from its resources and their format arguments: OK runs [action]. */
class ArgsDialogParams(
    private val iconRes: Int,
    private val textRes: Int,
    private val titleRes: Int?,
    private val subtitleRes: Int?,
    private val titleArgs: List<Any>?,
    private val subtitleArgs: List<Any>?,
    private val action: () -> Unit,
) : (FullScreenDialogBuilder) -> Unit {
    override fun invoke(builder: FullScreenDialogBuilder) = with(builder) {
        this.iconRes = this@ArgsDialogParams.iconRes
        this.textRes = this@ArgsDialogParams.textRes
        this.titleRes = this@ArgsDialogParams.titleRes
        this.subtitleRes = this@ArgsDialogParams.subtitleRes
        items = titleArgs
        messageItems = subtitleArgs
        configureActionButton(textRes = R.string.darken_alert_dialog_ok, action = action)
    }
}

/** The session ended: log in runs [activeAction]; only the button closes it. */
class SessionDialogParams(private val activeAction: () -> Unit) : (DialogConfig.Builder) -> Unit {
    override fun invoke(builder: DialogConfig.Builder) = with(builder) {
        iconRes = R.string.login_failed_title
        textRes = R.drawable.ic_error_big
        configureActionButton(textRes = R.string.log_in, action = activeAction)
        cancelable = false
        dismissOnTouchOutside = false
    }
}

/** A notice: OK runs [activeAction], any closing runs [dismissAction]. */
class ToggleDialogParams(
    private val iconRes: Int,
    private val textRes: Int,
    private val message: String?,
    private val dismissAction: () -> Unit,
    private val activeAction: () -> Unit,
    private val cancelable: Boolean,
) : (DialogConfig.Builder) -> Unit {
    override fun invoke(builder: DialogConfig.Builder) = with(builder) {
        this.iconRes = this@ToggleDialogParams.iconRes
        this.textRes = this@ToggleDialogParams.textRes
        this.message = this@ToggleDialogParams.message
        configureActionButton(textRes = R.string.darken_alert_dialog_ok, action = activeAction)
        primaryAction = dismissAction
        this.cancelable = this@ToggleDialogParams.cancelable
        dismissOnTouchOutside = this@ToggleDialogParams.cancelable
    }
}

/** A cooldown notice; its text takes the seconds left; closing runs [onFinish]. */
class TimerDialogParams(
    private val titleRes: Int,
    private val textRes: Int,
    private val timeOfCooldownSeconds: Int,
    private val iconRes: Int,
    private val subtitleRes: Int?,
    private val message: String?,
    private val onFinish: (() -> Unit)?,
) : (DialogConfig.Builder) -> Unit {
    override fun invoke(builder: DialogConfig.Builder) = with(builder) {
        this.iconRes = this@TimerDialogParams.iconRes
        this.titleRes = this@TimerDialogParams.titleRes
        this.textRes = this@TimerDialogParams.textRes
        this.subtitleRes = this@TimerDialogParams.subtitleRes
        this.message = this@TimerDialogParams.message
        messageItems = listOf(timeOfCooldownSeconds.toString())
        configurePassiveAction(textRes = R.string.darken_alert_dialog_ok)
        if (onFinish != null) primaryAction = onFinish
    }
}

/** A notice whose OK runs [action]. */
class ActionTypeDialogParams(private val action: () -> Unit) : (DialogConfig.Builder) -> Unit {
    override fun invoke(builder: DialogConfig.Builder) = with(builder) {
        textRes = R.drawable.ic_information
        configureActionButton(textRes = R.string.darken_alert_dialog_ok, action = action)
    }
}

/** Withdrawal needs an activated account: activate runs [activeAction]. */
class ActiveActionParams(private val activeAction: () -> Unit) : (DialogConfig.Builder) -> Unit {
    override fun invoke(builder: DialogConfig.Builder) = with(builder) {
        iconRes = R.string.withdraw_label
        titleRes = R.string.for_withdraw_activate_description
        textRes = R.drawable.ic_information
        configureActionButton(textRes = R.string.activate_text, action = activeAction)
        configurePassiveAction(textRes = R.string.cancel_text)
    }
}

/**
 * The robot's asset and indicator being loaded, shown by the set-robot-params dialog
 * (SetRobotParamsDialog1): [assetName] as its title, [indicatorName] and [assetPercents] under it as
 * they come, its button ([titleRes]) enabled once not [isLoading], and running [activeButtonAction].
 */
class FlowDialogParams(
    titleRes: Int,
    activeButtonAction: () -> Unit,
    val assetPercents: Flow<String>,
    val assetName: Flow<String>,
    val indicatorName: Flow<String>,
    val isLoading: Flow<Boolean>,
) : RobotParamsDialogData() {
    override val minFlow: Flow<String> get() = assetName
    override val maxFlow: Flow<String> get() = indicatorName
    override val valueFlow: Flow<String> get() = assetPercents
    override val enabledFlow: Flow<Boolean> get() = isLoading.map { !it }

    init {
        activeTextRes = titleRes
        onPositive = activeButtonAction
    }
}
