package unnamed

/**
 * Has no suspension point of its own and only invokes the confirm callback.
 */
suspend fun confirmBet(params: BetConfirmParams) {
    params.onConfirmClick()
}
