package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

/**
 * Binding of layout/fragment_full_stories: the stories pager, one page per block (the root).
 */
class FragmentFullStoriesBinding(
    private val rootView: ViewPager2,
    val viewPager: ViewPager2,
) : ViewBinding {
    override fun getRoot(): ViewPager2 = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFullStoriesBinding {
            val view = inflater.inflate(R.layout.fragment_full_stories, parent, false)
            if (attachToParent) parent!!.addView(view)
            return FragmentFullStoriesBinding(
                view as ViewPager2,
                view,
            )
        }
    }
}
