/*
 * Turns the result of an update check into the next step of the start flow. A null result emits a
 * connection warning whose action retries. A true result with an existing update emits an update
 * warning, with the app name as its title argument. In every other case the loading steps run, and
 * the update is requested first when one exists.
 */
package unnamed

class CheckForUpdatesStep(private val useCase: AppUpdateCoordinator) {
    suspend operator fun invoke() {
        // The update status is fetched before branching, so it is read even when the null-result
        // branch then returns without using it.
        val result = useCase.checkForUpdates() as Boolean?
        val status = useCase.appUpdatesManager.fetchUpdateStatus()
        when {
            result == null -> {
                useCase.stepProgressFlow.emit(
                    WarningWithArgs(
                        textId = StringResourceIds.error_no_connection_to_server_title,
                        btnActionText = StringResourceIds.try_again_text,
                        descriptionId = StringResourceIds.error_starting_robot_description_text,
                        icon = DrawableResourceIds.ic_network_error,
                        action = StartScopeAction(coordinator = useCase),
                        argsTitle = null
                    )
                )
                return
            }

            // A true result combined with UPDATE_EXIST stops at the warning. Loading is left to
            // the warning's action and is not started here.
            result && status == AppUpdatesManager.Status.UPDATE_EXIST -> {
                useCase.stepProgressFlow.emit(
                    WarningWithArgs(
                        textId = StringResourceIds.error_update_available_title,
                        btnActionText = StringResourceIds.update_text,
                        descriptionId = StringResourceIds.error_update_available_description,
                        icon = DrawableResourceIds.ic_error_update_available,
                        action = ScopeLaunchAction(useCase),
                        argsTitle = listOf(useCase.context.resources.getString(AppStringIds.app_name))
                    )
                )
                return
            }


            status != AppUpdatesManager.Status.UPDATE_EXIST -> {
                useCase.runLoadingSteps()
            }

            else -> {
                // This branch is reached only when the result is false and an update exists. The
                // update is requested with no warning shown, and loading continues right after.
                useCase.appUpdatesManager.requestUpdate()
                useCase.runLoadingSteps()
            }

        }
    }

}
