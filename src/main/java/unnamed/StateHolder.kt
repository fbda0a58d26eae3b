/*
 * Contract for setting a connection state and observing it as LiveData.
 */
package unnamed

import androidx.lifecycle.LiveData

interface StateHolder {
    fun setState(state: ConnectionState)
    fun getState(): LiveData<ConnectionState>
}
