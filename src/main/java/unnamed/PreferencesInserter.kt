/*
 * Runs getData inside dataStore2.edit and returns OperationResult.Initial on success; any
 * Exception is logged and returned as Failure with its message, or an empty string when it has
 * none.
 */
package unnamed

import android.util.Log
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

suspend fun insertData(dataStore2: PreferencesEditor, getData: suspend Preferences.() -> Unit): OperationResult {
    return try {
        dataStore2.edit { getData(it) }
        OperationResult.Initial
    } catch (e: Exception) {
        Log.e("PreferencesRepository", "insert exception: ${e.localizedMessage}")
        OperationResult.Failure(e.localizedMessage.orEmpty())
    }
}
