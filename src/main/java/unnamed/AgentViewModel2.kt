package unnamed

internal class AgentViewModel2(agentRepository: AgentStore) :
    AgentListBase<AgentMessageEntry>(agentRepository) {

    lateinit var viewBinding: AgentBinding

    /**
     * Identity map; emits _entry values only while this LiveData is observed.
     */
    val agentMap = Transformations.map(_entry) {
        it
    }
}
