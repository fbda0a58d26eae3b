/*
 * Emits a fixed camera-permission result into a shared state flow when invoked.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class CameraPermissionResultHandler(
    private val resultFlow: MutableStateFlow<Boolean>,
    private val result: Boolean
) {

    suspend operator fun invoke() {
        resultFlow.emit(result)
    }
}
