/*
 * Copies the store's current map into a new MutablePreferences, runs transform on that copy and
 * returns it, without writing anything back to the store.
 */
package unnamed

suspend fun PreferencesEditContinuation(
  preferencesState: PreferenceStore,
  transform: suspend (MutablePreferences) -> Unit,
): MutablePreferences {
  val preferences =
    MutablePreferences(preferencesState.asMap().toMutableMap(), false)
      .apply {
        transform(this)
      }

  return preferences
}
