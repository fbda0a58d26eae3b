/*
 * Walks the circular node list stored for a BusinessUnit. For each DisposableNode it records a
 * NullPointerException, adding later ones as suppressed to the first, and rethrows that first one
 * after the walk. With no list or no such nodes it returns normally.
 */
package unnamed

internal class DisposableRegistry {
  private val definitions = DefinitionMap<BusinessUnit, NodeListHead>()

  fun disposeDefinition(definition: BusinessUnit) {
    val head = definitions.get(definition)
    var exception: Throwable? = null

    if (head != null) {
      var node = head.next as Node
      while (node != head) {
        if (node is DisposableNode) {
          try {
            // registered nodes carry no handler to invoke
            throw NullPointerException()
          } catch (cause: Throwable) {
            exception?.addSuppressed(cause) ?: run { exception = cause }
          }
        }
        node = node.nextNode
      }
    }

    exception?.let { throw it }
  }

  private class DisposableNode : Node(), JobInterface
}
