/*
 * Declares an empty fragment type that adds nothing to BaseFragment.
 */
package unnamed

class TradingAssetsSheetCallback : BaseFragment()
