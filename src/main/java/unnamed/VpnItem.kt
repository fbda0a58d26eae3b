package unnamed

/**
 * One step of the VPN instruction: its number ([id], from 1), the picture shown with it ([name],
 * the image's address), its text, and the link the step points to (empty when it has none).
 */
data class VpnItem(
    val description: String,
    val id: Int,
    val name: String,
    val linkGroup: String,
)

/** Gives the VPN instruction's steps. */
interface VpnItemsSource {
    suspend fun loadItems(): List<VpnItem>
}
