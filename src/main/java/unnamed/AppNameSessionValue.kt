/*
 * Supplies the value for the APP_NAME session key as a cold flow that emits the app_name string
 * resource once each time it is collected.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AppNameSessionValue(
    private val applicationContext: Context,
) : SessionValue {

    override val key: SessionKey = SessionKey.APP_NAME

    override val valueFlow: Flow<String> = flow {
        emit(applicationContext.getString(R.string.app_name))
    }
}
