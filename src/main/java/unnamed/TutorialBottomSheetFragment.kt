/*
 * Bottom sheet dialog that shows tutorial pages in a ViewPager2 with a dots indicator. The binding
 * is inflated in onCreateView and cleared in onDestroyView. setTutorialItems and setup read it
 * with !!, so they need it to be set. setup hides the dots when there is at most one page, and
 * hides a button that has no click listener. It then shows the sheet through the activity's
 * fragment manager.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Displays contents of [BottomSheetData2] via view pager with tutorial page view and dots indicator.
 */
class TutorialBottomSheetFragment(
    contextLocal: Context
) : BottomSheetDialogFragment(), BottomSheetBuilder {

    /**
     * Must be an AppCompatActivity, because setup casts it to reach the fragment manager.
     */
    @JvmField
    val context: Context = contextLocal

    @JvmField
    var binding: TutorialBottomSheetBinding? = null

    override fun setTutorialItems(value: BottomSheetData2) {
        binding!!.viewPager.adapter = DefaultBottomSheetPagerAdapter(data = value)
        binding!!.dotsIndicator.setViewPager2(binding!!.viewPager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns the existing binding's root, inflating a new binding only when none is set.
        return (binding ?: TutorialBottomSheetBinding.inflate(inflater, container, false)
            .also { binding = it }).root
    }

    override fun onDestroyView() {
        // Clearing the binding after the view goes lets onCreateView inflate a fresh one next
        // time.
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setOnShowListener(TutorialShowListener(view, 0))
    }

    fun setup(): TutorialBottomSheetFragment {
        val adapter = binding!!.viewPager.adapter
        // A null adapter skips this branch. Example: a single page gives itemCount 1, so the dots
        // are hidden and the overscroll effect is turned off.
        if (adapter != null && adapter.itemCount <= 1) {
            binding!!.dotsIndicator.visibility = View.GONE
            // The as? cast leaves overscroll unchanged if the first child is not a RecyclerView.
            val recyclerView = binding!!.viewPager.getChildAt(0) as? RecyclerView
            recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
        }
        if (!binding!!.button.hasOnClickListeners()) {
            binding!!.button.visibility = View.GONE
        }
        (context as AppCompatActivity).supportFragmentManager.also { fm ->
            show(fm, "BOTTOM_SHEET")
        }
        // Returns this for call chaining.
        return this
    }
}
