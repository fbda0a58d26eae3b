package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The name of the screen the support chat is opened from; each screen that leads to the chat sets
 * it just before navigating.
 */
class ScreenToChatTransitionProvider {
    val currentScreen = MutableStateFlow<String?>(null)
}
