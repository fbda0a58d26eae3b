/*
 * Publishes the checked registration currency to the view model's currency event stream.
 */
package unnamed

suspend fun ReRegistrationViewModelBase.currencyChecked(currency: RegistrationCurrency) {
    currencyEvents.publish(currency)
}
