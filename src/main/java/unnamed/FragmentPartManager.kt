package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Puts a screen part's fragment into its container view [id], in place of the part there before. */
class FragmentPartManager {
    fun attach(part: Fragment, id: Int, fragmentManager: FragmentManager) {
        // Committed at once, so the part's view exists when the caller fades its container in; the
        // reveal may still run once the screen's state is saved (the activity stopping), and a part
        // is built anew with its screen, so that loss is allowed.
        fragmentManager.beginTransaction().replace(id, part).commitNowAllowingStateLoss()
    }
}
