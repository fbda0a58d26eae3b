package unnamed

import android.view.View

/**
 * The part of an auth screen that holds a social sign-in button; SocialAuthStrategyBase starts
 * its sign-in when that button is clicked.
 */
interface SocialAuthBinding {
    fun authButton(): View
}
