package unnamed

import androidx.activity.OnBackPressedCallback

/** Keeps the user on the welcome chat: back does nothing while the chat is shown. */
class WelcomeChatBackCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = Unit
}
