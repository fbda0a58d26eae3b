package unnamed

internal suspend fun CommonNavigateToVerificationWebViewClientApi.redirectToVerificationCoroutine() {
    // Sends a bare Unit signal that carries no data about the verification.
    _verificationEvents.emit(Unit)
}
