/*
 * A chat entry for a file being uploaded; equals and hashCode use only state and position, and the
 * hash is 31 times the hash of state plus the hash of position.
 */
package unnamed

data class UploadingFileEntry(
    val state: FileState,
    override val position: ChatPosition
) : ChatEntry() {

    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadingFileEntry) return false

        if (state != other.state) return false
        if (position != other.position) return false

        return true
    }

    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + position.hashCode()
        return result
    }
}
