/*
 * Shows a notification with the amount and the rate, each formatted in the currency returned by
 * getCurrency(false).
 */
package unnamed

suspend fun successNotificationCoroutine(
    notifier: TradingNotifier,
    amount: Long,
    rate: Double
) {
    notifier.notificationPresenter.show(
        TradingNotifier.formatAmount(
            amount.toDouble(),
            notifier.currencyProvider.getCurrency(false)
        ),
        TradingNotifier.formatAmount(
            rate,
            notifier.currencyProvider.getCurrency(false)
        )
    )
}
