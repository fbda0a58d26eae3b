package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Shows the main activity's screens in R.id.container, cross-fading from one to the next. It
 * applies the app's [ReplaceScreen] and [BackToScreenAction] as the library's Replace and BackTo,
 * and reports the screen on top after each batch of commands.
 */
class AnimatedAppNavigator(activity: FragmentActivity) :
    AppNavigator(activity, R.id.container, activity.supportFragmentManager) {

    private val currentScreen = MutableStateFlow<RouterScreen?>(null)
    private val shown = mutableListOf<NavRoute>()

    /** Keys of the screens on the back stack, oldest first; the root screen is not among them. */
    val screenStack: List<String>
        get() = localStackCopy

    fun currentScreenFlow(): Flow<RouterScreen> = currentScreen.filterNotNull()

    override fun applyCommands(commands: Array<out NavCommand>) {
        super.applyCommands(commands)
        fragmentManager.executePendingTransactions()
        val top = fragmentManager.findFragmentById(containerId)
        currentScreen.value = shown.lastOrNull { it.fragment === top }
    }

    override fun applyCommand(command: NavCommand) {
        when (command) {
            is ReplaceScreen -> replace(Replace(command.screen))
            is BackToScreenAction -> backTo(BackTo(command.screen))
            else -> super.applyCommand(command)
        }
    }

    override fun setupFragmentTransaction(
        screen: FragmentScreen,
        fragmentTransaction: FragmentTransaction,
        currentFragment: Fragment?,
        nextFragment: Fragment
    ) {
        if (screen is NavRoute) {
            shown.remove(screen)
            shown.add(screen)
        }
        // The first screen appears without animation; the splash screen hands over to it.
        if (currentFragment != null) {
            fragmentTransaction.setCustomAnimations(
                android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out
            )
        }
    }
}
