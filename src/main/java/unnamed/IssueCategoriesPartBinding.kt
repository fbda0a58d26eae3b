package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout

/** Binding of layout/issue_categories_part: the categories' list, its shimmer and "view all". */
class IssueCategoriesPartBinding(
    private val rootView: LinearLayout,
    val issueCategoriesRecycler: RecyclerView,
    val categoriesListShimmer: ShimmerFrameLayout,
    val viewAllText: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): IssueCategoriesPartBinding {
            val view = inflater.inflate(R.layout.issue_categories_part, parent, false)
            if (attachToParent) parent?.addView(view)
            return IssueCategoriesPartBinding(
                view as LinearLayout,
                view.findViewById(R.id.issue_categories_recycler)!!,
                view.findViewById(R.id.categories_list_shimmer)!!,
                view.findViewById(R.id.view_all_text)!!,
            )
        }
    }
}
