/*
 * Derives two LiveData streams from the inherited entry: the entry's message and that message's
 * type.
 */
package unnamed

import androidx.lifecycle.map

class AgentMediaViewModel(
    agentRepository: AgentStore,
    mediaRepository: MediaRepository
) : MediaEntryViewModel<ClientMessageEntry>(agentRepository, mediaRepository) {

    val types = _entry.map { it.message.type }
    val messages = _entry.map { entry -> entry.message }
}
