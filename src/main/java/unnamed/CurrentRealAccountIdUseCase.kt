package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The real account the user trades on (its id), kept as a preference; 0 until one is chosen.
 * ProfileUpdater falls back to the first real account when the stored id names none of the user's.
 */
abstract class CurrentRealAccountIdUseCase(preferencesRepository: PreferencesRepository) :
    LongPreference(preferencesRepository), CurrentRealAccountIdUseCaseApi {

    override val defaultValue: Long = 0L

    /** The stored id, then every change of it. */
    operator fun invoke(): Flow<Long> = flow

    /** Stores the id [block] gives; none keeps the default. */
    suspend fun updateAccountId(block: suspend () -> Long?) = fetchFresh { block() ?: defaultValue }

    override fun realAccountIdFlow(): Flow<Long?> = flow
}

/** The current real account's id, as the account selection reads it. */
interface CurrentRealAccountIdUseCaseApi {
    fun realAccountIdFlow(): Flow<Long?>
}
