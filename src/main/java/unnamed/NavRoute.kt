package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * A screen the router opens: its key and the one fragment instance shown under that key.
 * clearContainer false adds the fragment over the current screen instead of replacing it.
 */
open class NavRoute(
    override val screenKey: String,
    val fragment: Fragment,
    override val clearContainer: Boolean = true,
    /** False for a screen that leaves the bottom bar's checked tab as it is. */
    val isEnable: Boolean = true,
    /** True for a screen shown with the bottom bar (the tabs and the trading history). */
    val visible: Boolean = false,
) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment = fragment

    /** The same screen with another clearContainer; this one when it already has it. */
    fun withClearContainer(clearContainer: Boolean): NavRoute =
        if (clearContainer == this.clearContainer) this else NavRoute(screenKey, fragment, clearContainer, isEnable, visible)

    override fun toString(): String = screenKey
}

/** The screen a command carries; every screen is a [NavRoute]. */
typealias NavScreen = NavRoute

/** The current screen as the navigator reports it. */
typealias RouterScreen = NavRoute
