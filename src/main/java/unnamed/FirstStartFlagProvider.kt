package unnamed

// Builds preferences holding FIRST_START = true.
internal val firstStartFlagProvider: (StoreCorruption) -> Any = {
    storedPreferencesOf(StoredPreferences.Entry(booleanKey("FIRST_START"), true))
}
