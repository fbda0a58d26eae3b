package unnamed

import kotlinx.coroutines.CoroutineScope

/** The robot's trading options (bet times for the current asset), kept up while a scope is bound. */
interface RobotTradingOptions {
    /** The options follow the current asset in the scope the provider returns. */
    fun bindScopeProvider(scopeProvider: () -> CoroutineScope?)
}
