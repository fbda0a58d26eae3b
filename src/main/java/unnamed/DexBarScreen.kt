package unnamed

import androidx.fragment.app.Fragment

/**
 * The screen whose menu the connection state updates (InitializeNetworkStateUseCase.State.UpdateMenu):
 * a current screen that is one keeps its menu; NetworkManager offers a new one while the lock view
 * shows and the user's token is held.
 */
open class DexBarScreen : NavRoute("DexBar", Fragment())
