package unnamed

import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.flow.MutableSharedFlow

/** Starts the permission request once the verification view is created */
internal suspend fun verificationViewCreated(
    controller: VerificationFragmentBase<*>,
    launcher: ActivityResultLauncher<String>,
    flag: MutableSharedFlow<Boolean>
) {
    var allowedPending = false
    with(controller.cameraPermissionUseCase) {
        requestPermission(
            onPermissionAllowed = {
                // Permission already granted, so the allowed result goes out directly without
                // launching a request.
                if (!flag.tryEmit(true)) allowedPending = true
            },
            onActivateManuallyRequired = {
                // Same request as onRequestPermission, but this callback then returns flag as
                // its result.
                launcher.launch(execute())
                flag
            },
            onRequestPermission = {
                launcher.launch(execute())
            }
        )
    }
    if (allowedPending) flag.emit(true)
}
