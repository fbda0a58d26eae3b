package unnamed

import android.Manifest
import android.webkit.PermissionRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Answers the web page's permission requests from [showPermissionFlow] (a [GeolocationRequest] or a
 * [PermissionRequest]) while the view is at least [lifecycleState]: the runtime permissions each one
 * needs are asked for through [resultContract], and the page gets what the user allowed. Call it
 * from onViewCreated (the launcher is registered there).
 */
fun Fragment.handleWebViewPermissionFlow(
    resultContract: ActivityResultContract<Array<String>, Map<String, Boolean>>,
    showPermissionFlow: Flow<Any?>,
    lifecycleState: Lifecycle.State
) {
    var pending: Any? = null
    val launcher = registerForActivityResult(resultContract) { results ->
        val granted = results.isNotEmpty() && results.values.all { it }
        when (val request = pending) {
            is GeolocationRequest -> request.callback.invoke(request.origin, granted, false)
            is PermissionRequest -> if (granted) request.grant(request.resources) else request.deny()
        }
        pending = null
    }
    val owner = viewLifecycleOwner
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(lifecycleState) {
            showPermissionFlow.collect { request ->
                val permissions = when (request) {
                    is GeolocationRequest -> arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                    is PermissionRequest -> request.resources.mapNotNull {
                        when (it) {
                            PermissionRequest.RESOURCE_VIDEO_CAPTURE -> Manifest.permission.CAMERA
                            PermissionRequest.RESOURCE_AUDIO_CAPTURE -> Manifest.permission.RECORD_AUDIO
                            else -> null
                        }
                    }.toTypedArray()
                    else -> return@collect
                }
                pending = request
                launcher.launch(permissions)
            }
        }
    }
}
