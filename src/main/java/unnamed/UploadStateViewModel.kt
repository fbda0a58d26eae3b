/*
 * Derives flows from the agent entry: its state, then the name, size, MIME type, and whether the
 * upload state is an error.
 */
package unnamed

class UploadStateViewModel(
    agentRepository: AgentStore,
): AgentEntryViewModel<UploadingFileEntry>(agentRepository) {
    val state = map(entry) { it.state }

    val name = map(state) { it.name }
    private val size = map(state) { it.size }
    private val mimeType = map(state) { it.mimeType }

    val error = map(state) { it.uploadState is UploadState.Error }
}
