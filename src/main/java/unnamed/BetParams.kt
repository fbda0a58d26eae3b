package unnamed

/**
 * What the trader needs of the params of one bet: its amount, its direction and whether the closed
 * deal is left unreported to the backend.
 */
interface BetParams {
    val amount: Int
    val direction: Direction
    val isAddDealDisabled: Boolean

    enum class Direction {
        CALL_UP,
        PUT_DOWN
    }
}
