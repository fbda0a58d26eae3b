package unnamed

import android.os.Handler
import android.os.Looper
import com.github.terrakok.cicerone.Navigator

/**
 * Passes a router's commands to the attached navigator. While none is attached (between onPause
 * and onResumeFragments) commands wait here and are applied, in order, once one is attached.
 */
class CommandQueue {
    private val pending = ArrayDeque<Array<out NavCommand>>()

    var navigator: Navigator? = null
        set(value) {
            field = value
            while (value != null && field === value && pending.isNotEmpty()) {
                value.applyCommands(pending.removeFirst())
            }
        }

    fun attachNavigator(navigator: Navigator) {
        this.navigator = navigator
    }

    /** Applied on the main thread, as screens change there; a call from another thread is posted to it. */
    fun execute(vararg commands: NavCommand) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { execute(*commands) }
            return
        }
        navigator?.applyCommands(commands) ?: pending.addLast(commands)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
}
