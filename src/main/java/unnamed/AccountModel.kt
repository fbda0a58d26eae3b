/*
 * Holds the display data for one account row, with defaults for an unselected, zero-amount entry.
 */
package unnamed

data class AccountModel(
    val title: String? = null,
    val titleResId: Int,
    val currencyAmount: CurrencyAmount = CurrencyAmount(0),
    val isSelected: Boolean = false,
    val isRealGroup: Boolean = false,
    val iconResId: Int = R.drawable.ic_robot_account_demo,
    val mock: Boolean = false,
)
