/*
 * A suspend lambda that passes its custom data to ChatSdk.setCustomData, ignoring the scope.
 */
package unnamed

import com.fensanix.sdk.model.pojo.CustomData

import kotlinx.coroutines.CoroutineScope

class SendCustomDataSuspendLambda(
    val customData: List<CustomData>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ChatSdk.setCustomData(customData)
    }
}
