package unnamed

/**
 * The trading platform's current time in milliseconds.
 */
fun interface GetPlatformTimeUseCase {
    suspend operator fun invoke(): Long
}
