package unnamed

suspend fun AccountVerificationFragmentBase<WebViewPermissionViewModel>.incrementVerificationOpensCounter() {
    // The use case receives a coroutine that wraps that same use case.
    verificationOpenCounterUseCase.execute(IncrementOpenCounterCoroutine(verificationOpenCounterUseCase))
}
