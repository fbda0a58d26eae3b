package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The user's answer to "are you using a VPN?" asked by the VPN error dialog. */
enum class WithdrawalVPNQuestion { YES, NO }

/** Keeps the answer given in the VPN dialog ([question]; null until answered). */
class ShowWithdrawalWithVPNDialogUseCase {
    private val answer = MutableStateFlow<WithdrawalVPNQuestion?>(null)
    val question: StateFlow<WithdrawalVPNQuestion?> = answer.asStateFlow()

    fun setQuestion(question: WithdrawalVPNQuestion) {
        answer.value = question
    }
}
