/*
 * Wraps a flow source in a CatchFlow whose CatchBlock is built from null.
 */
package unnamed

fun <T> FlowSource<T>.buildFlow(): CatchFlow<T> {
    return CatchFlow(this, CatchBlock(null))
}
