/*
 * Removes streamId from the owner's A while holding the owner's lock, then returns -1.
 */
package unnamed

class StreamRemovalTask(
    name: String,
    private val owner: dp3,
    private val streamId: Int,
    private val errorCode: cp2
) : bd9(name, true) {

    override fun a(): Long {
        synchronized(owner) { owner.A.remove(streamId) }
        return -1L
    }
}
