package unnamed

import androidx.lifecycle.LiveData

/** The chat's agents as the socket reports them. */
interface AgentStore {
    /** True while at least one agent is online. */
    val hasAgentOnline: LiveData<Boolean>

    /** The agent with [id], or null when none is known. */
    fun getAgent(id: String): ChatAgent?

    fun observeAgent(key: String): LiveData<ChatAgent?>

    /** Sets the status the socket sent ("online" or other) of the agent with [agentId]. */
    fun updateAgentStatus(agentId: String, status: String)

    /** Forgets the agents when the socket disconnects. */
    fun disconnect()
}
