package unnamed

suspend fun VerificationFragmentBase<*>.incrementVerificationOpensCounter() {
    // The use case stores the count it reads, plus one.
    verificationOpenCounterUseCase.fetchFresh { incrementOpenCounter(verificationOpenCounterUseCase) }
}
