package unnamed

/**
 * Names the network states NetworkManager works out for the screen: the menu of a screen (a
 * DexBarScreen), connecting, or closed.
 */
object InitializeNetworkStateUseCase {
    sealed class State {
        object Close : State()

        object Connecting : State()

        /** The menu is updated for screen. */
        class UpdateMenu<S>(val screen: S) : State()
    }
}
