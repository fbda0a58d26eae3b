package unnamed

/**
 * A tradable asset; the three flags tell which expiry lengths it allows.
 */
data class AssetModel(
    val id: Int,
    val winPercent: Int,
    val isActive: Boolean,
    val minAmount: Int,
    val maxAmount: Int,
    val title: String,
    val name: String,
    val oneMinuteExpiry: Boolean,
    val fiveMinutesExpiry: Boolean,
    val fifteenMinutesExpiry: Boolean,
    val group: String,
)
