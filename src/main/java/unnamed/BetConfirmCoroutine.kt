/*
 * confirmBet only forwards to params.onConfirmClick() and does nothing else.
 */
package unnamed

internal suspend fun confirmBet(params: BetConfirmParams) {
    params.onConfirmClick()
}
