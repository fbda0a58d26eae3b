/*
 * Exposes each entry's state as LiveData mapped from the base class's _entry.
 */
package unnamed

import androidx.lifecycle.map

class AgentStatesViewModel(agentRepository: AgentStore) : BaseAgentStates<UploadingFileEntry>(agentRepository) {

    val states = _entry.map { it.state }

}
