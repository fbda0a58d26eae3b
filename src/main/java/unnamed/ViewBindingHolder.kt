package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Holds the binding of a view it inflates itself: [createView] inflates and binds it, [getBinding]
 * gives the binding while the view exists, [destroyView] lets it go.
 */
interface ViewBindingHolder<VB : ViewBinding> {
    fun createView(inflater: LayoutInflater, group: ViewGroup?): View

    fun destroyView()

    fun getBinding(): VB
}
