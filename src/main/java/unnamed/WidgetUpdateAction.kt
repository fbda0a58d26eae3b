/*
 * Registers the device for push through the stored use case's repository, using its device id,
 * numeric session id and a chat id.
 */
package unnamed

import com.fensanix.sdk.model.pojo.push.Device
import kotlin.jvm.internal.Lambda

class WidgetUpdateAction(
    private val state: DeviceRegistrationUseCase,
    private val device: Device
) : Lambda<Any?>(0), (() -> Any?) {
    override fun invoke() = with(state) {
        val repository = pushRepository
        val deviceId = deviceIdProvider.getId()
        val sessionId = sessionStorage.sessionId().toLong()
        val widgetId = this.widgetId
        // A blank widgetId, as judged by StringPredicates.isBlank, falls back to
        // config.defaultWidgetId().
        val chatRegistrationId = if (StringPredicates.isBlank(widgetId)) config.defaultWidgetId() else widgetId

        repository.register(
            deviceId,
            sessionId,
            chatRegistrationId,
            device
        )
    }
}
