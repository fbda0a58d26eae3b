/*
 * Adds nothing to the base controller and only passes both providers through.
 */
package unnamed

class TimeSelectionsViewModel(timeSelectionsProvider: TimeSelectionsProvider, assetsProvider: TradingCurrentAssetProvider) :
    BaseTimeSelectionController(timeSelectionsProvider, assetsProvider)
