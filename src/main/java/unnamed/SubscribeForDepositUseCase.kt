package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.responseModels.CommonMakeDeposit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** The user's deposits as the backend reports them (its deposit news), for MakeDepositUpdater. */
class SubscribeForDepositUseCase(private val userRepository: UserRepository) {
    suspend operator fun invoke(): Flow<CommonResult<CommonMakeDeposit>> = userRepository.subscribeForDepositEvents()
}

/** The deposit counter's next value: the stored one plus one. */
class IncrementDepositCounter(
    private val counter: IntPreferenceBase,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend () -> Int {
    override suspend fun invoke(): Int = counter.observe().first() + 1
}
