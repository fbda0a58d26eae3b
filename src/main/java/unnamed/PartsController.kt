package unnamed

import androidx.fragment.app.FragmentManager

/**
 * Fills a screen's part placeholders (AccountPartsController for the account screen).
 */
interface PartsController {
    /** Attaches the part that belongs in placeholder [id]; an unknown id is left empty. */
    suspend fun attachPart(id: Int, fragmentManager: FragmentManager)

    /** Called when the screen's view goes away: the shared section goes back to its default. */
    fun clearSection()
}
