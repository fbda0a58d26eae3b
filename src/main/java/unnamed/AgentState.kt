/*
 * Immutable chat agent snapshot: an online flag and the agents, empty by default.
 */
package unnamed

import java.util.Collections

data class AgentState(
    val hasOnlineAgentsInChat: Boolean = false,
    val agents: List<AgentItem> = Collections.emptyList()
)
