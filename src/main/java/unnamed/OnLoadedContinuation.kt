package unnamed

/**
 * Emits one Unit on eventFlow; emit is a suspend call and may wait.
 */
internal suspend fun WebPageState.onLoaded() {
    eventFlow.emit(Unit)
}
