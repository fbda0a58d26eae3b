/*
 * Keeps the profile id as view-model state. The id is seeded from storage and written back to
 * storage when it changes.
 */
package unnamed

class ProfileStateStore(
    schedulers: ExecutorProvider, private val storage: ChatSettings
) : StatefulViewModel<ProfileState>(
    schedulers,
    "Profile",
    ProfileState(storage.loadProfileId())
), ProfileRepository {

    val currentState: ProfileState
        get() = state3

    override val stateStore2: StateStore<ProfileState>
        get() = stateStore

    override var id: String
        get() = currentState.id
        set(value) {
            // Setting an equal id is dropped by whenChanged, so storage is written only on a real
            // change, inside the dispatching-thread update.
            updateStateInDispatchingThread {
                whenChanged { it.id != value }
                mapState { it.copy(id = value) }
                onUpdated {
                    storage.saveProfileId(it.id)
                }
            }
        }


    override fun isCurrentId(id: String): Boolean {
        return currentState.id == id
    }
}
