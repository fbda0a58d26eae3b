/*
 * Ignores both arguments; each call only refreshes the host reached through the owner chain.
 */
package unnamed

internal class SheetActionHandler(
    private val host: SheetHost
) : Function2<ChartInfoHolder, ViewAction, Unit> {

    override fun invoke(holder: ChartInfoHolder, action: ViewAction) {
        host.owner.owner.host.refresh()
    }
}
