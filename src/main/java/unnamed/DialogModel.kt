/*
 * Describes every dialog the app can show as one closed set of types, each of which builds its
 * DialogConfig while being constructed. Every subclass hands its constructor arguments to a
 * builder such as buildVerticalAlert, buildAlertDialog, buildTimerDialog, buildFullScreenDialog,
 * buildRateDialog or buildFlowDialog. Some do this through a lambda that sets builder fields;
 * others pass a prebuilt params object. Callbacks are captured inside the config, so the caller
 * only needs to read content. Because the class is sealed, a when over DialogModel can cover all
 * subtypes exhaustively.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError
import kotlinx.coroutines.flow.Flow

/**
 * content is computed inside each subclass's superclass constructor call and is a val, so an
 * instance's config is fixed once created; only OpenChatDialog also keeps its constructor
 * arguments as properties.
 */
sealed class DialogModel(val content: DialogConfig) {
    /**
     * Fixed resources with a single button that is given no action; only the error code varies
     * between instances.
     */
    class ErrorCodeDialog(errorCode: Int) :
        DialogModel(
            buildVerticalAlert {
                iconRes = R.string.authorization_not_allowed_in_your_country
                textRes = R.drawable.ic_error_big
                configureActionButton(textRes = R.string.darken_alert_dialog_ok)
                /**
                 * The integer error code is assigned to subtitleRes unchanged, e.g.
                 * ErrorCodeDialog(403) yields subtitleRes 403.
                 */
                subtitleRes = errorCode
            }
        )

    /**
     * The block sets nothing, so the config holds only whatever buildAlertDialog applies by
     * default; each instance gets its own config.
     */
    class EmptyDialog :
        DialogModel(
            buildAlertDialog {  }
        )

    /**
     * The email string is the sole entry of messageItems, while items holds a single resource id.
     */
    class EmailConfirmDialog(
        email: String,
        activeBtnCallback: () -> Unit,
        passiveBtnCallback: () -> Unit
    ) : DialogModel(
        buildAlertDialog {
            textRes = R.drawable.ic_information
            iconRes = R.string.dialog_show_bet_option_app_title
            items = listOf(R.string.app_name)
            titleRes = R.string.dialog_show_bet_option_app_description
            messageItems = listOf(email)
            // Both callbacks are wrapped in lambdas, so they run when the button fires, not while
            // the config is built.
            configurePassiveAction(
                textRes = R.string.darken_alert_dialog_ok,
                action = {
                    passiveBtnCallback()
                }
            )
            configureActionButton(
                textRes = R.string.open_text,
                action = {
                    activeBtnCallback()
                }
            )
        }
    )

    /**
     * All layout and behaviour for the code comes from CodeDialogParams.
     */
    class CodeDialog(code: Int) :
        DialogModel(
            buildVerticalAlert(params = CodeDialogParams(code))
        )

    /**
     * Arguments reach DialogConfigurer by position, and iconRes, buttonColorRes and subtitleRes
     * are all Int, so reordering that constructor would swap them without a compile error;
     * timerFlow supplies text that changes while the dialog is shown.
     */
    class ActiveCodeDialog(
        iconRes: Int,
        buttonColorRes: Int,
        activeAction: () -> Unit,
        title: String,
        subtitleRes: Int,
        subtitleArgs: List<String>,
        dismissAction: () -> Unit,
        timerFlow: Flow<String>
    ) : DialogModel(
        buildTimerDialog(
            params = DialogConfigurer(
                iconRes,
                buttonColorRes,
                activeAction,
                title,
                subtitleRes,
                subtitleArgs,
                dismissAction,
                timerFlow
            )
        )
    )

    /**
     * The error code and its action are bundled in CodeWithActionParams for an alert-style layout.
     */
    class CodeWithActionDialog(
        errorCode: Int,
        action: () -> Unit
    ) : DialogModel(
        buildAlertDialog(params = CodeWithActionParams(errorCode, action))
    )

    /**
     * Same shape as ErrorCodeDialog, but it also sets titleRes.
     */
    class NoInternetDialog(errorCode: Int) :
        DialogModel(
            buildVerticalAlert {
                iconRes = R.string.an_error_occured_text
                titleRes = R.string.error_no_internet_description
                textRes = R.drawable.ic_error_big
                configureActionButton(textRes = R.string.darken_alert_dialog_ok)
                subtitleRes = errorCode
            }
        )

    /**
     * The retry action is handed to RetryDialogParams together with the code.
     */
    class RetryDialog(
        errorCode: Int,
        action: () -> Unit
    ) : DialogModel(
        buildVerticalAlert(params = RetryDialogParams(errorCode, action))
    )

    /**
     * subtitleRes may be null; arguments are passed by name, so parameter order here does not
     * matter.
     */
    class ReasonDialog(
        iconRes: Int,
        subtitleRes: Int?,
        reason: String,
        passiveBtnCallback: () -> Unit
    ) : DialogModel(
        buildVerticalAlert(
            params = ReasonDialogParams(
                iconRes = iconRes,
                subtitleRes = subtitleRes,
                reason = reason,
                passiveBtnCallback = passiveBtnCallback
            )
        )
    )

    /**
     * The message is optional; the error code still goes into subtitleRes.
     */
    class MessageErrorDialog(
        message: String?,
        errorCode: Int
    ) : DialogModel(
        buildVerticalAlert {
            textRes = R.drawable.ic_error_big
            iconRes = R.string.an_error_occured_text
            // The message is only assigned when non-null, so null leaves the builder default while
            // an empty string is still set.
            message?.let {
                this.message = it
            }
            // The OK label goes on the passive action, with no callback attached.
            configurePassiveAction(textRes = R.string.darken_alert_dialog_ok)
            subtitleRes = errorCode
        }
    )

    /**
     * The constructor's action becomes buttonAction in BalanceDialogParams.
     */
    class BalanceDialog(
        errorCode: Int,
        newDemoBalance: List<Double>,
        action: () -> Unit
    ) : DialogModel(
        buildVerticalAlert(
            params = BalanceDialogParams(
                errorCode = errorCode,
                newDemoBalance = newDemoBalance,
                buttonAction = action
            )
        )
    )

    /**
     * The names are remapped: messageRes becomes message, passiveAction becomes buttonAction and
     * activeAction becomes activationAction.
     */
    class PassiveActiveDialog(
        messageRes: Int,
        passiveAction: () -> Unit,
        activeAction: () -> Unit
    ) : DialogModel(
        buildAlertDialog(
            params = PassiveActiveDialogParams(
                message = messageRes,
                buttonAction = passiveAction,
                activationAction = activeAction
            )
        )
    )

    /**
     * The values are passed positionally to ArgsDialogParams; the title and subtitle, with their
     * format argument lists, may each be null.
     */
    class ArgsDialog(
        iconRes: Int,
        textRes: Int,
        titleRes: Int?,
        subtitleRes: Int?,
        titleArgs: List<Any>?,
        subtitleArgs: List<Any>?,
        action: () -> Unit
    ) : DialogModel(
        buildFullScreenDialog(
            params = ArgsDialogParams(
                iconRes,
                textRes,
                titleRes,
                subtitleRes,
                titleArgs,
                subtitleArgs,
                action
            )
        )
    )

    /**
     * The code and action are bundled in CodeRetryDialogParams for a vertical layout.
     */
    class CodeRetryDialog(
        errorCode: Int,
        action: () -> Unit
    ) : DialogModel(
        buildVerticalAlert(params = CodeRetryDialogParams(errorCode, action))
    )

    /**
     * A non-null message takes precedence over titleRes.
     */
    class LoginFailedDialog(
        titleRes: Int,
        errorCode: Int,
        message: String?
    ) : DialogModel(
        buildVerticalAlert {
            iconRes = R.string.login_failed_title
            // The assignment inside let yields Unit, not null, so run executes only when message
            // is null; e.g. message "x" sets message and ignores titleRes, while null sets
            // titleRes instead.
            message?.let {
                this.message = it
            } ?: run {
                this.titleRes = titleRes
            }
            this.textRes = R.drawable.ic_error_big
            configurePassiveAction(textRes = R.string.darken_alert_dialog_ok)
            subtitleRes = errorCode
        }
    )

    /**
     * The single action is carried by LogoutAlertDialog params in an alert layout.
     */
    class TradeDialog(action: () -> Unit) : DialogModel(
        buildAlertDialog(
            params = LogoutAlertDialog(action)
        )
    )

    /**
     * The code and action are passed positionally to NetworkErrorDialog params.
     */
    class ResourceDialog(code: Int, action: () -> Unit) : DialogModel(
        buildVerticalAlert(
            params = NetworkErrorDialog(
                code,
                action
            )
        )
    )

    /**
     * Two buttons and a separate dismiss callback are wired directly in the builder block.
     */
    class PermissionDialog(
        iconRes: Int,
        titleRes: Int,
        activeAction: () -> Unit,
        passiveAction: () -> Unit,
        dismissAction: () -> Unit
    ) : DialogModel(buildVerticalAlert {
        textRes = R.drawable.ic_no_files_acces
        this.iconRes = iconRes
        this.titleRes = titleRes
        configureActionButton(
            textRes = R.string.btn_go_to_settings,
            action = { activeAction() }
        )
        configurePassiveAction(
            textRes = R.string.cancel_text,
            action = { passiveAction() }
        )
        // primaryAction carries dismissAction apart from both buttons, so closing the dialog has
        // its own callback.
        primaryAction = { dismissAction() }
        // Both flags are set to false, so the config marks the dialog as neither cancelable nor
        // dismissible by touching outside it.
        cancelable = false
        dismissOnTouchOutside = false
    })

    /**
     * The only input is the callback, which SessionDialogParams receives.
     */
    class SessionDialog(activeAction: () -> Unit) : DialogModel(
        buildVerticalAlert(params = SessionDialogParams(activeAction))
    )

    /**
     * An optional title is paired with the error code in the subtitle.
     */
    class TextErrorDialog(
        iconRes: Int,
        title: String?,
        errorCode: Int
    ) : DialogModel(
        buildVerticalAlert {
            this.iconRes = iconRes
            textRes = R.drawable.ic_error_big
            // The title is applied only when it is non-null and non-empty; null and "" both leave
            // the builder default.
            title?.let {
                if (it.isNotEmpty())
                    this.title = it
            }
            configurePassiveAction(textRes = R.string.darken_alert_dialog_ok)
            subtitleRes = errorCode
        }
    )

    /**
     * cancelable is passed through from the caller instead of being fixed, unlike
     * PermissionDialog.
     */
    class ToggleDialog(
        iconRes: Int,
        textRes: Int,
        message: String?,
        activeAction: () -> Unit,
        dismissAction: () -> Unit,
        cancelable: Boolean
    ) : DialogModel(
        buildVerticalAlert(
            params = ToggleDialogParams(
                iconRes = iconRes,
                textRes = textRes,
                message = message,
                dismissAction = dismissAction,
                activeAction = activeAction,
                cancelable = cancelable
            )
        )
    )

    /**
     * The code and action go to ActionPromptParams.
     */
    class ActionPromptDialog(code: Int, action: () -> Unit) : DialogModel(
        buildVerticalAlert(params = ActionPromptParams(code, action))
    )

    /**
     * titleArgs is a List<Int> and lands in items, while the String subtitleArgs land in
     * messageItems.
     */
    class FullScreenDialog(
        textRes: Int,
        iconRes: Int,
        titleArgs: List<Int>,
        titleRes: Int,
        subtitleArgs: List<String>,
        buttonTitleRes: Int,
        activeButtonAction: () -> Unit
    ) : DialogModel(
        buildFullScreenDialog {
            this.textRes = textRes
            this.iconRes = iconRes
            items = titleArgs
            this.titleRes = titleRes
            messageItems = subtitleArgs
            configureActionButton(
                textRes = buttonTitleRes,
                action = { activeButtonAction() }
            )
            // The dialog is marked non-closeable and given no header, so the configured button is
            // the only action this block sets.
            closeable = false
            header = null
        }
    )

    /**
     * Cancel goes to passiveAction, the colored activate button to activeAction, and primaryAction
     * to dismissAction.
     */
    class ThreeActionDialog(
        passiveAction: () -> Unit,
        activeAction: () -> Unit,
        dismissAction: () -> Unit
    ) : DialogModel(
        buildAlertDialog {
            textRes = R.drawable.ic_information
            iconRes = R.string.dialog_profit_limit_tittle
            titleRes = R.string.dialog_profit_limit_description
            configurePassiveAction(
                textRes = R.string.cancel_text,
                action = { passiveAction() }
            )
            configureActionButton(
                textRes = R.string.activate_text,
                activeColor = R.color.primary,
                textColor = R.color.white,
                action = { activeAction() }
            )
            primaryAction = { dismissAction() }
        }
    )

    /**
     * This is the only subclass that exposes its callbacks as public vals, so holders of the model
     * can invoke them outside the config; the Int and Boolean arguments are supplied by whoever
     * calls them, and activeAction is passed on as buttonAction.
     */
    class OpenChatDialog(
        packageName: String,
        val openChatAction: () -> Unit,
        val closeAction: (Int) -> Unit,
        val noActionIfRated: (Int) -> Unit,
        val activeAction: (Int, Boolean) -> Unit,
    ) : DialogModel(
        buildRateDialog(
            params = RateDialogParams(
                packageName = packageName,
                openChatAction = openChatAction,
                closeAction = closeAction,
                noActionIfRated = noActionIfRated,
                buttonAction = activeAction
            )
        )
    )

    /**
     * The positional order to TimerDialogParams differs from this constructor:
     * timeOfCooldownSeconds precedes iconRes, and both are Int, so a swap would compile silently;
     * onFinish may be null.
     */
    class TimerDialog(
        titleRes: Int,
        textRes: Int,
        iconRes: Int,
        timeOfCooldownSeconds: Int,
        subtitleRes: Int?,
        message: String?,
        onFinish: (() -> Unit)?
    ) : DialogModel(
        buildVerticalAlert(
            params = TimerDialogParams(
                titleRes,
                textRes,
                timeOfCooldownSeconds,
                iconRes,
                subtitleRes,
                message,
                onFinish
            )
        )
    )

    /**
     * The single action is carried by ActionTypeDialogParams.
     */
    class ActionTypeDialog(action: () -> Unit) : DialogModel(
        buildVerticalAlert(params = ActionTypeDialogParams(action))
    )

    /**
     * This takes the same arguments as ReasonDialog but builds from ReasonWithCodeParams.
     */
    class ReasonWithCodeDialog(
        iconRes: Int,
        subtitleRes: Int?,
        reason: String,
        passiveBtnCallback: () -> Unit
    ) : DialogModel(
        buildVerticalAlert(
            params = ReasonWithCodeParams(
                iconRes = iconRes,
                subtitleRes = subtitleRes,
                reason = reason,
                passiveBtnCallback = passiveBtnCallback
            )
        )
    )

    /**
     * assetPercents is passed before assetName and indicatorName; all three are Flow<String>, so
     * the position alone decides which stream feeds which field.
     */
    class AssetLoadingDialog(
        titleRes: Int,
        activeButtonAction: () -> Unit,
        assetName: Flow<String>,
        indicatorName: Flow<String>,
        assetPercents: Flow<String>,
        isLoading: Flow<Boolean>
    ) : DialogModel(
        buildFlowDialog(
            params = FlowDialogParams(
                titleRes,
                activeButtonAction,
                assetPercents,
                assetName,
                indicatorName,
                isLoading
            )
        )
    )

    /**
     * Unlike most subclasses, the callbacks are passed directly as the button actions rather than
     * wrapped in new lambdas.
     */
    class TutorialSkipDialog(activeButtonAction: () -> Unit, passiveButtonAction: () -> Unit) :
        DialogModel(
            buildAlertDialog {
                iconRes = R.string.tutorial_skip_title
                textRes = R.drawable.ic_error_big
                configureActionButton(
                    textRes = R.string.skip_text,
                    activeColor = R.color.error,
                    textColor = R.color.white,
                    action = activeButtonAction
                )
                configurePassiveAction(
                    textRes = R.string.cancel_text,
                    action = passiveButtonAction
                )
            }
        )

    /**
     * As an object, its config is built once on first access and then shared by every use.
     */
    object AssetClosedDialog : DialogModel(
        buildVerticalAlert {
            iconRes = R.string.error_asset_closed_title
            textRes = R.drawable.ic_error_big
            titleRes = R.string.error_asset_closed_text
            configurePassiveAction(textRes = R.string.darken_alert_dialog_ok)

            // The subtitle takes the numeric value of the TradingAssetIsClosed error code.
            subtitleRes = CommonError.Codes.TradingAssetIsClosed.value
        }
    )

    /**
     * The code and action go to CodeActionDialogParams.
     */
    class CodeActionDialog(code: Int, action: () -> Unit) : DialogModel(
        buildVerticalAlert(params = CodeActionDialogParams(code, action))
    )

    /**
     * The instruction button runs action, while the close button is given no callback.
     */
    class VpnDialog(errorCode: Int, action: () -> Unit) : DialogModel(
        buildAlertDialog {
            iconRes = R.string.error_need_vpn_title
            titleRes = R.string.error_need_vpn_sub_title
            textRes = R.drawable.ic_error_vpn
            configureActionButton(
                textRes = R.string.instruction_text,
                action = { action() }
            )
            configurePassiveAction(
                textRes = R.string.close_text
            )
            subtitleRes = errorCode
        }
    )

    /**
     * This uses the same resources as VpnDialog in a vertical layout, with only an OK passive
     * button.
     */
    class VpnCodeDialog(errorCode: Int) : DialogModel(
        buildVerticalAlert {
            iconRes = R.string.error_need_vpn_title
            textRes = R.drawable.ic_error_vpn
            titleRes = R.string.error_need_vpn_sub_title
            configurePassiveAction(textRes = R.string.darken_alert_dialog_ok)
            subtitleRes = errorCode
        }
    )

    /**
     * The single callback is carried by ActiveActionParams in an alert layout.
     */
    class ActiveActionDialog(activeAction: () -> Unit) : DialogModel(
        buildAlertDialog(params = ActiveActionParams(activeAction))
    )
}
