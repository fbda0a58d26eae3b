package unnamed

import kotlinx.coroutines.flow.last

/**
 * Suspends until observeCounter() completes; an empty flow throws NoSuchElementException.
 */
suspend fun incrementOpenCounter(
    verificationOpenCounterUseCase: VerificationOpenCounterUseCase,
): Int = verificationOpenCounterUseCase.observeCounter().last() + 1
