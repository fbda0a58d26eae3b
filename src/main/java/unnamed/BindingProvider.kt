package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Inflates a screen's layout and holds its views while the fragment's view exists: [createView]
 * from onCreateView, [onDestroyView] when the view goes, after which the views are dropped.
 */
interface BindingProvider {
    fun createView(inflater: LayoutInflater, container: ViewGroup?): View

    fun onDestroyView()
}
