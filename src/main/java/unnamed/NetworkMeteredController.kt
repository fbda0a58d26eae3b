/*
 * A constraint controller for work whose spec requires a metered network, judged from the
 * tracker's connection state.
 */
package unnamed

import android.os.Build

internal class NetworkMeteredController(
    tracker: NetworkMeteredConstraintTracker,
) : ConstraintController<ConstraintsState>(tracker) {
    override fun hasConstraint(workSpec: WorkSpec): Boolean =
        workSpec.constraints.requiredNetworkType == NetworkType.METERED

    /**
     * Returns true when disconnected, or on API 26 and later also when not metered; before API 26
     * a connected network gives false whatever its metering.
     */
    override fun isConstraintMet(value: ConstraintsState): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Before API 26 only the connected state is checked
            Logger.get()
            if (!value.isConnected) return true
        } else if (!value.isConnected || !value.isMetered) return true
        return false
    }

    private companion object {
        val tag: String = Logger.tagWithPrefix("NetworkMeteredCtrlr")
    }
}
