/*
 * Maps each ChatState subclass to the FragmentProvider that serves it.
 */
package unnamed

class StatesHolder(
    val statesMap: Map<Class<out ChatState>, FragmentProvider<ChatState>>,
)
