package unnamed

import kotlinx.coroutines.flow.first

/**
 * The stored count read once, plus one.
 */
suspend fun incrementOpenCounter(
    verificationOpenCounterUseCase: VerificationOpenCounterUseCase,
): Int = verificationOpenCounterUseCase.flow.first() + 1
