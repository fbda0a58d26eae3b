package unnamed

/** Loads the platform's currencies; true when the request succeeded. */
fun interface GetCurrencyUseCase {
    suspend operator fun invoke(): Boolean
}
