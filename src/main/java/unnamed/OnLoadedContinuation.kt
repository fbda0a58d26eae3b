package unnamed

/**
 * Emits one Unit on loadedEventFlow (loadedEvents); emit is a suspend call and may wait.
 */
internal suspend fun WebPageState.onLoaded() {
    loadedEventFlow.emit(Unit)
}
