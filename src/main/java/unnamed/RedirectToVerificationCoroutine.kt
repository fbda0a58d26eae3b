package unnamed

private suspend fun CommonNavigateToVerificationWebViewClientApi.redirectToVerificationCoroutine() {
    // Sends a bare Unit signal that carries no data about the verification.
    verificationEvents.emit(Unit)
}
