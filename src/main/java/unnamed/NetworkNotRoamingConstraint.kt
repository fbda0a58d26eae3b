/*
 * Holds back work that requires a non-roaming network while the tracked network state is
 * disconnected or, from API 24, roaming.
 */
package unnamed

import android.os.Build

class NetworkNotRoamingConstraint(tracker: ConstraintTracker) :
    ConstraintController<NetworkState>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec): Boolean =
        workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING

    /**
     * Returns true while the work must wait; for example, connected but roaming gives true on API
     * 24 and up, and false below it.
     */
    override fun isConstrained(value: NetworkState): Boolean {
        // Before API 24 only the connected state is checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Logger.get()
            return !value.isConnected
        }
        return !value.isConnected || !value.isNotRoaming
    }

    companion object {
        private val TAG: String = Logger.tagWithPrefix("NetworkNotRoamingCtrlr")
    }
}
