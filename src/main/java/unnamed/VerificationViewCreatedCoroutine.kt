package unnamed

/** Starts the permission request once the verification view is created */
internal suspend fun verificationViewCreated(
    controller: AccountVerificationFragmentBase<AccountVerificationViewModelBase>,
    launcher: ActivityLauncher<String>,
    flag: BooleanSource
) {
    with(controller.cameraPermissionUseCase) {
        requestPermission(
            onPermissionAllowed = {
                with(controller) {
                    // Permission already granted, so the controller loads directly without
                    // launching a request.
                    viewModel.execute(ControllerLoad(viewModel))
                }
            },
            onActivateManuallyRequired = {
                with(controller) {
                    // Same request as onRequestPermission, but this callback then returns flag as
                    // its result.
                    viewModel.execute(LaunchRequest(viewModel, launcher))
                }
                flag
            },
            onRequestPermission = {
                with(controller) {
                    viewModel.execute(LaunchRequest(viewModel, launcher))
                }
            }
        )
    }
}
