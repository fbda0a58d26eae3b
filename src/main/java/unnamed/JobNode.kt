/*
 * Lets a node that sits in its job's state slot remove itself. job must be assigned before unlink
 * runs. If the state is a different node, unlink returns; if it is some other state that holds a
 * list, unlink calls removeFromList. When the state is this node, unlink swaps in the shared empty
 * state; if another thread changed the state first, the outer loop reads it again and decides
 * anew.
 */
package unnamed

public abstract class JobNode : AbstractJob(), JobNodeWithList, JobUtil {
  lateinit var job: JobHandle

  public final override fun getList(): ChildList? = null

  public open fun getParent(): Job = job

  public final override fun isActive(): Boolean = true

  final override fun unlink() {
    val list = job

    while (true) {
      val state = list.readState()
      if (state !is JobNode) {
        if (state is JobNodeWithList && state.getList() != null) {
          removeFromList()
        }
        return
      }

      if (state !== this) return

      // Swap this node for the empty state; retry only when the CAS failed spuriously
      val emptyState = JobStates.emptyState
      var removed: Boolean
      while (true) {
        val updater = JobHandle.stateUpdater
        if (updater.compareAndSet(list, state, emptyState)) {
          removed = true
          break
        }
        if (updater.get(list) !== state) {
          removed = false
          break
        }
      }
      if (removed) return
    }
  }

  override fun toString(): String =
    "${javaClass.simpleName}@${DebugStrings.hexAddress(this)}[job@${DebugStrings.hexAddress(job)}]"
}
