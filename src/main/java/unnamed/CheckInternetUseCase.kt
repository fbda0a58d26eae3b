package unnamed

/** Checks whether the device reaches the internet; the launch screen's first step asks it. */
interface CheckInternetUseCase {
    suspend operator fun invoke(): InternetCheckResult
}

/** What [CheckInternetUseCase] found. */
enum class InternetCheckResult { Success, Failure }
