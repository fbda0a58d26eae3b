package unnamed

/** The chat user's profile: the id the chat server gave this user, kept across starts. */
interface ProfileRepository {
    val stateStore2: StateStore<ProfileState>

    var id: String

    /** True when [id] is this user's, so a message from it is the user's own. */
    fun isCurrentId(id: String): Boolean
}
