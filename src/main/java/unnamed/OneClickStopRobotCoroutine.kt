/*
 * Runs the use case with a lambda that negates enabledFlow's last value.
 */
package unnamed

import kotlinx.coroutines.flow.last

suspend fun SettingsViewModelBase.oneClickStopRobotCoroutine() {
    oneClickStopRobotUseCase.execute { !oneClickStopRobotUseCase.enabledFlow().last() }
}
