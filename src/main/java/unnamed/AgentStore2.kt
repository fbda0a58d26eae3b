/*
 * Exposes agent state as a StateFlow, with rename and remove operations keyed by charId.
 */
package unnamed

import kotlinx.coroutines.flow.StateFlow

interface AgentStore2 {
    val agents: StateFlow<AgentsState>
    fun rename(charId: Long, newName: String)
    fun removeAgent(charId: Long)
}
