package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The set-robot-params dialog's data: the texts, buttons and colours of [DialogData], the param's
 * bounds and value, whether it may be applied, and what the active button does ([onPositive]).
 */
open class RobotParamsDialogData : DialogData() {
    val minFlow = MutableStateFlow(0.0)
    val maxFlow = MutableStateFlow(0.0)
    val valueFlow = MutableStateFlow(0.0)
    val enabledFlow = MutableStateFlow(true)
    var onPositive: () -> Unit = {}
}

/** The dialog under the name its click handler (ClickHandler3) takes it by. */
typealias SetRobotParamsDialog = SetRobotParamsDialog1
