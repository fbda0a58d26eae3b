package unnamed

import dagger.internal.Provider

/**
 * The trading screens' bindings in MainActivity's component: the trading history
 * (ScreenRouter.tradingHistory(), whose fragment class is TradingAssetsSheetCallback).
 */
internal fun AppComponent2Impl.tradingScreens(): Map<Class<out BaseFragment>, Provider<BaseFragment>> = mapOf(
    TradingAssetsSheetCallback::class.java to Provider<BaseFragment> { TradingAssetsSheetCallback() },
)
