package unnamed

import androidx.lifecycle.Observer

/** Runs each navigation command of the view model through the activity's router. */
class CommandObserver(private val activity: MainActivity) : Observer<NavCommand> {
    override fun onChanged(value: NavCommand) {
        activity.cicerone.router.execute(value)
    }
}
