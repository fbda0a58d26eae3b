/*
 * Work constraint controller for jobs that require a CONNECTED network. On API 26 and above, a
 * connected but unvalidated network also counts as unmet.
 */
package unnamed

import android.os.Build

internal class NetworkConnectedController(tracker: ConstraintTracker<NetworkState>) : ConstraintController<NetworkState>(tracker) {
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
    }

    override fun isConstrained(value: NetworkState): Boolean = if (Build.VERSION.SDK_INT >= 26) {
        !value.isConnected || !value.isValidated
    } else {
        !value.isConnected
    }
}
