package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list row's holder over the row's view (BoundResourcesHolder: its binding's root). */
open class BaseHolder(view: View) : RecyclerView.ViewHolder(view)

/** The row binding BoundResourcesHolder keeps. */
typealias Binding = ViewBinding
