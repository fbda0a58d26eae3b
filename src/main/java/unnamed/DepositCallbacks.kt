package unnamed

/** The deposit page's view model under the name WebViewDepositCallbacks extends. */
typealias WebViewHandler = DepositWebViewModel

/** The verification callback under the name WebViewDepositCallbacks takes it by. */
typealias NavigateToVerificationCallback = NavigationToVerificationCallback

/** Opens the deposit screen for a page that asks for it; WebViewDepositCallbacks keeps one, none of its callers calls a member yet. */
interface NavigateToDepositCallback
