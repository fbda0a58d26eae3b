package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Tells the sign-in screens that a login went through, and whether the account is one of ours or
 * not ([Result.NOT_OUR]); the screens end their loading state on each.
 */
interface SuccessLoginUseCase {
    fun observe(): Flow<Result>

    enum class Result { OUR, NOT_OUR }
}
