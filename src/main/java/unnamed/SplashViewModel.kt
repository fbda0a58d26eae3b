package unnamed

/**
 * The splash's view model as its ready-for-navigating-away step (onReadyForNavigatingAway) knows
 * it: once the splash may navigate away, the deep links kept meanwhile go on through its
 * deeplinkManager.
 */
class SplashViewModel(val deeplinkManager: DeeplinkManager) : BaseViewModel()
