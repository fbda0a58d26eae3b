package unnamed

import android.content.res.Resources
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.user.models.common.CommonChangeUserDataRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.update

/**
 * Changes the signed-in user's nickname on the app's backend (the user edit call). A nickname the
 * [validator] refuses (fewer than 3 or more than 15 characters, or a space) is not sent: it fails
 * with the rule's hint. An accepted one becomes the short user's nickname.
 */
class NicknameChangeHandlerImpl(
    private val userRepository: UserRepository,
    private val appData: AppDataRepository,
    private val resources: Resources,
    private val validator: Validator = UsernameValidator(),
) : NicknameChangeHandler {

    private val changes = MutableSharedFlow<ChangeResult>(extraBufferCapacity = 1)

    override fun nicknameChanges(): Flow<ChangeResult> = changes

    override suspend fun handle(nickname: String) {
        if (!validator.isValidText(nickname)) {
            val hint = resources.getString(StringResourceIds.nickname_characters_hint_text)
            changes.emit(ChangeResult.Failure(CommonError.OtherError(hint), hint))
            return
        }
        val user = appData.userState.value ?: return changes.emit(ChangeResult.Failure(CommonError.NotAuthenticated(), ""))
        when (val result = userRepository.changeUserData(CommonChangeUserDataRequest(user.id, nickname, user.email))) {
            is ResultOk -> {
                appData.shortUserState.update { it?.copy(nickname = nickname) }
                changes.emit(ChangeResult.Success(nickname))
            }
            is ResultError -> changes.emit(ChangeResult.Failure(result.error, result.error.text))
        }
    }
}
