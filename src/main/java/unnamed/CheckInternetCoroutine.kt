/*
 * Reports true only in the RESUMED state, the highest lifecycle state.
 */
package unnamed

import androidx.lifecycle.Lifecycle

internal fun Lifecycle.State.checkInternet(): Boolean = isAtLeast(Lifecycle.State.RESUMED)
