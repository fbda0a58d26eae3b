package unnamed

import com.api.core.backend.repositories.user.models.common.CommonUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/** One activation step as the account main-info part shows it. */
data class ActivationInfo(
    val stepActionTitle: String,
    val stepCount: String,
    val stepDuration: String,
    val stepImageUrl: String,
    val progressPercent: Int,
)

/** What the account main-info part reads and calls. */
interface AccountMainInfoViewModelApi {
    val avatarUrl: Flow<String>
    val activation: Flow<ActivationInfo>
    val account: Flow<CommonUser>
    val userId: Flow<String>
    fun onActivationClick()
    fun onProfileClick()
}

/**
 * The account main-info part's view model: the signed-in user (nickname, id, avatar) from
 * [appData]; clicks go to [accountCallbacks]. The activation step comes from
 * AccountMainInfoViewModelBase (the part collects it through MainInfoPartStateCollector).
 */
class AccountMainInfoViewModel(
    appData: AppDataRepository,
    private val accountCallbacks: AccountCallbacks,
) : BaseViewModel(), AccountMainInfoViewModelApi {
    override val account = appData.userState.filterNotNull()
    override val avatarUrl = account.map { it.avatarUrl }
    override val userId = account.map { it.id.toString() }
    override val activation: Flow<ActivationInfo> = emptyFlow()

    override fun onActivationClick() = accountCallbacks.openAccountActivation()

    override fun onProfileClick() = accountCallbacks.openProfile()
}
