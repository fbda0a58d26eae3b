/*
 * Exposes the inherited _entry LiveData unchanged, through an identity map, as agentMap.
 */
package unnamed

import androidx.lifecycle.map

internal class AgentViewModel2(agentRepository: AgentStore) :
    AgentListBase<AgentMessageEntry>(agentRepository) {

    lateinit var viewBinding: AgentBinding

    val agentMap = _entry.map {
        it
    }
}
