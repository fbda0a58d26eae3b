package unnamed

/**
 * Navigation and actions the account screens ask for; AccountCallbacksBase does each of them.
 */
interface AccountCallbacks {
    fun openAccount()
    suspend fun openWithdrawal()
    fun openMain()
    fun openProfile()
    fun openAccountActivation()
    suspend fun openDeposit()
    suspend fun logout()
    fun openAccountBanner()
}
