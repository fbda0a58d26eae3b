package unnamed

import android.content.Context

/** What the user did on the welcome chat screen, handled by WelcomeChatViewModel.onAction. */
sealed class WelcomeChatAction {
    object Start : WelcomeChatAction()
    object Skip : WelcomeChatAction()
    object ReadyCreateAccount : WelcomeChatAction()
    object CreateAccount : WelcomeChatAction()
    object LogIn : WelcomeChatAction()
    data class Open(val context: Context) : WelcomeChatAction()
    data class Complete(val context: Context) : WelcomeChatAction()

    /** Shows the next message; [forceSend] also reports the continue choice. */
    data class Continue(val forceSend: Boolean) : WelcomeChatAction()
    data class Select(val index: Int) : WelcomeChatAction()

    /** The group at adapter position [position] finished its entry animation. */
    data class GroupAnimationEnded(val position: Int) : WelcomeChatAction()
    data class MarkAsAnimated(val message: WelcomeChatMessage) : WelcomeChatAction()

    /** The user asked the question at [index] of the last group. */
    data class AskQuestion(val index: Int, val context: Context) : WelcomeChatAction()
}
