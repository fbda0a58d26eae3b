package unnamed

/**
 * The initial state starts from the profile id already persisted in storage.
 */
class ProfileStateStore(
    schedulers: ExecutorProvider, private val storage: ChatSettings
) : StatefulViewModel<ProfileState>(
    schedulers,
    "Profile",
    ProfileState(storage.loadProfileId())
), ProfileRepository {

    val currentState: ProfileState
        get() = state3

    override val stateStore2: StateHolder<ProfileState>
        get() = stateStore

    override var id: String
        get() = currentState.stateId
        set(value) {
            updateStateInDispatchingThread {
                // Setting the same id is a no-op, so nothing is published and storage is not
                // written again.
                whenChanged { it.stateId != value }
                mapState { it.copy(stateId = value) }
                onUpdated {
                    storage.saveProfileId(it.stateId)
                }
            }
        }


    override fun isCurrentId(id: String): Boolean {
        return currentState.stateId == id
    }
}
