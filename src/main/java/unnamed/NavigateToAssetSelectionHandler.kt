/*
 * Deeplink handler for NAVIGATE_TO_ASSET_SELECTION that ignores the event's content and only
 * triggers the callbacks' asset-selection navigation.
 */
package unnamed

internal class NavigateToAssetSelectionHandler(
    private val deeplinkManagerCallbacks: DeeplinkManagerCallbacks,
) : DeeplinkHandler<DeeplinkEvent> {

    override val key: DeeplinkKey = DeeplinkKey.NAVIGATE_TO_ASSET_SELECTION

    override fun handle(target: DeeplinkEvent) {
        deeplinkManagerCallbacks.navigateToAssetSelection()
    }
}
