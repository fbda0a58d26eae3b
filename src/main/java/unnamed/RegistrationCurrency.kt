/*
 * Currency choice offered at registration, with value equality and hashing over symbol, code,
 * visible name and selection flag.
 */
package unnamed

/**
 * @param symbol - currency sign
 * @param code - currency code
 * @param visibleName - visible name
 * @param isSelected - whether the currency is selected
 */
class RegistrationCurrency(
    val symbol: String,
    val code: String,
    val visibleName: String,
    val isSelected: Boolean,
) {

    override fun hashCode(): Int {
        var result = symbol.hashCode()
        result = 31 * result + code.hashCode()
        // Hash and equals both cover all four fields, so a selected and an unselected currency
        // with the same code are different keys.
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + visibleName.hashCode()
        return result
    }

    override fun toString(): String =
        "RegistrationCurrency(symbol=$symbol, code=$code, isSelected=$isSelected, visibleName=$visibleName)"

    override fun equals(other: Any?): Boolean {
        // Identity is checked first, then each field is compared in turn.
        if (this === other) return true
        if (other !is RegistrationCurrency) return false
        if (symbol != other.symbol) return false
        if (code != other.code) return false
        if (isSelected != other.isSelected) return false
        if (visibleName != other.visibleName) return false
        return true
    }
}
