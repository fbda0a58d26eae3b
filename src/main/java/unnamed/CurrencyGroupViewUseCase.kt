package unnamed

import com.api.resources.IndicatorRadioGroup

/**
 * Fills a registration screen's currency row (CurrencyRadioGroupBinder): one choice per currency,
 * [bind]'s onCurrencyChecked told the currency the user picks.
 */
interface CurrencyGroupViewUseCase {
    fun bind(
        group: IndicatorRadioGroup,
        currencies: List<RegistrationCurrency>,
        onCurrencyChecked: (RegistrationCurrency) -> Unit
    )
}
