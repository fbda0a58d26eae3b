package unnamed

import android.util.Log

suspend fun insertData(dataStore2: PreferencesEditor, getData: suspend Preferences.() -> Unit): OperationResult {
    return try {
        // On success this reports Initial.
        dataStore2.editV5 { getData(it) }
        OperationResult.Initial
    } catch (e: Exception) {
        Log.e("PreferencesRepository", "insert exception: ${e.localizedMessage}")
        // Failures return a Failure, with an empty message when the exception has none.
        OperationResult.Failure(e.localizedMessage.orEmpty())
    }
}
