/*
 * Factory whose get builds one of two objects, chosen by type. Type 0 gives a ScreenProvider
 * around a ScreenRouter whose router is bound to the navigator from firstProvider. Any other value
 * gives a ChatComponent built from the module's fragment. Each get call reads the providers again
 * and constructs a new object.
 */
package unnamed

import com.fensanix.sdk.ui.chat.JivoChatFragment

import javax.inject.Provider

class ServiceProvider(
    private val module: Any,
    private val firstProvider: @JvmSuppressWildcards Provider<*>,
    private val secondProvider: @JvmSuppressWildcards Provider<*>,
    private val type: Int
) : Factory<Any> {
    override fun get(): Any {
        return when (type) {
            0 -> {
                // The same navigator instance is passed to the router and then bound to it.
                val navigator = firstProvider.get() as AnimatedAppNavigator
                val instance = ScreenRouter(
                    navigator,
                    secondProvider.get() as DialogScreensProvider
                )
                val screenProvider = ScreenProvider(instance)
                instance.router.bindNavigator(navigator)
                screenProvider as Any
            }

            else -> ChatComponent(
                (module as FragmentModule).fragment.viewLifecycleOwner,
                firstProvider,
                ((module as FragmentModule).fragment as JivoChatFragment).getChatCallbacks(),
                secondProvider
            ) as Any
        }
    }
}
