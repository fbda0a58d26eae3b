package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The set-robot-params dialog's data: the texts, buttons and colours of [DialogData], the values
 * the dialog follows while it shows (the asset loading dialog's, FlowDialogParams: the asset's name,
 * the indicator's name, the asset's code, and whether it may be applied), and what the active
 * button does ([onPositive]).
 */
open class RobotParamsDialogData : DialogData() {
    open val minFlow: Flow<String> = flowOf("")
    open val maxFlow: Flow<String> = flowOf("")
    open val valueFlow: Flow<String> = flowOf("")
    open val enabledFlow: Flow<Boolean> = flowOf(true)
    var onPositive: () -> Unit = {}
}

/** The dialog under the name its click handler (ClickHandler3) takes it by. */
typealias SetRobotParamsDialog = SetRobotParamsDialog1
