package unnamed

/**
 * The signed-in user's avatar URL, as AppDataRepository keeps it (its avatarUrlState follows the
 * user's avatarUrl); empty while there is none.
 */
class GetCurrentAvatarUrlUseCase(private val appData: AppDataRepository) {
    suspend operator fun invoke(): String = appData.avatarUrlState.value.orEmpty()
}
