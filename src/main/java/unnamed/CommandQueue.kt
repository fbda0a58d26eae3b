package unnamed

import android.os.Handler
import android.os.Looper
import com.github.terrakok.cicerone.Navigator

/**
 * Passes a router's commands to the attached navigator. While none is attached (between onPause
 * and onResumeFragments) commands wait here and are applied, in order, once one is attached.
 * The navigator changes fragments, so commands given on another thread (the launch callback
 * navigates from GlobalScope) are handed over to the main thread first.
 */
class CommandQueue {
    private val pending = ArrayDeque<Array<out NavCommand>>()
    private val mainThread by lazy { Handler(Looper.getMainLooper()) }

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

    fun execute(vararg commands: NavCommand) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainThread.post { execute(*commands) }
            return
        }
        navigator?.applyCommands(commands) ?: pending.addLast(commands)
    }
}
