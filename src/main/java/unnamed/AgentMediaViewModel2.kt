/*
 * Derives entryMap from the inherited _entry by mapping it through a ValueExtractor.
 */
package unnamed

class AgentMediaViewModel(
    agentRepository: AgentStore, mediaRepository: MediaStore
) : EntryViewModel<ClientMessageEntry>(agentRepository, mediaRepository) {

    val entryMap = LiveDataMapper.map(_entry, ValueExtractor(12))
}
