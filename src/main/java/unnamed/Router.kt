package unnamed

import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.Forward

/**
 * Turns screen changes into commands on its [commandQueue]. clearContainer false opens a screen
 * over the current one instead of in its place.
 */
open class Router {
    val commandQueue = CommandQueue()

    fun execute(vararg commands: NavCommand) = commandQueue.execute(*commands)

    fun navigateTo(screen: NavRoute, clearContainer: Boolean = true) =
        execute(Forward(screen.withClearContainer(clearContainer)))

    fun replaceScreen(screen: NavRoute, clearContainer: Boolean = true) = execute(ReplaceScreen(screen.withClearContainer(clearContainer)))

    /** Clears the back stack and shows screen as its root. */
    fun newRootScreen(screen: NavRoute, clearContainer: Boolean = true) =
        execute(BackToScreenAction(null), ReplaceScreen(screen.withClearContainer(clearContainer)))

    /** Back to screen, or to the root when screen is null or not in the stack. */
    fun backTo(screen: NavRoute?) = execute(BackToScreenAction(screen))

    /** Clears the back stack and closes the root screen, which finishes the activity. */
    fun finishChain() = execute(BackToScreenAction(null), Back())

    fun exit() = execute(Back())
}

/** The router of the main activity's screens. */
class AppRouter : Router()

/** Holds the router that every screen of one activity navigates with. */
class RouterHolder<T : Router>(val router: T)
