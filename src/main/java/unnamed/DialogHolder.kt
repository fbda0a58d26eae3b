package unnamed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.google.android.material.button.MaterialButton

/** The views of a story page; the ones a layout lacks are null. */
interface StoryViewBinder {
    val actionButton: MaterialButton?
    val closeView: ImageView
    val description: TextView
    val image: ImageView
    val actionsLayout: LinearLayout?
    val progressList: LinearLayout
    val title: TextView
    val root: View

    fun createView(inflater: LayoutInflater, container: ViewGroup?): View

    fun clearBinding()
}

/** The name the how-robot-works page's views go under. */
typealias StoryHolder = StoryViewBinder

/**
 * A page of the stories pager: one block of stories ([items]) drawn through [holder], a progress
 * segment per story. Taps on the left third go back, elsewhere on; the cross closes. The stories
 * screen sends the story on screen to [render] and its time to [setProgress].
 */
abstract class DialogHolder<VM : ViewModel>(
    val holder: StoryViewBinder,
    private val items: StoriesData,
    private val storyClickListener: StoryClickListener,
) : Fragment() {

    abstract fun provideViewModel(): Lazy<VM>

    val viewModel: VM by lazy { provideViewModel().value }

    private var current = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        holder.createView(inflater, container)

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        items.stories.forEach { _ -> holder.progressList.addView(HorizontalProgressBar(view.context)) }
        holder.closeView.setOnClickListener { storyClickListener.onCloseClick() }
        holder.root.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (event.x < v.width / 3f) storyClickListener.onPreviousStoryClick() else storyClickListener.onNextStoryClick()
            }
            true
        }
        items.stories.firstOrNull()?.let { render(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        holder.clearBinding()
    }

    /** Shows [story] if it is one of this page's; earlier segments full, later ones empty. */
    fun render(story: Story) {
        val index = items.stories.indexOf(story)
        if (index < 0 || view == null) return
        current = index
        bind(story)
        for (i in 0 until holder.progressList.childCount) {
            val bar = holder.progressList.getChildAt(i) as HorizontalProgressBar
            bar.progress = if (i < index) bar.max else 0
        }
    }

    /** Fills the segment of the story on screen to [progress] (0..1). */
    fun setProgress(progress: Float) {
        if (view == null) return
        val bar = holder.progressList.getChildAt(current) as? HorizontalProgressBar ?: return
        bar.progress = (progress * bar.max).toInt()
    }

    open fun bind(item: Story) {
        holder.title.text = item.titleStr ?: item.titleResId?.let { res ->
            getString(res, *item.titleSpannable.orEmpty().map { getString(it) }.toTypedArray())
        }
        holder.description.text = item.descriptionStr ?: item.descriptionRes?.let { res ->
            getString(res, *item.descriptionResFields.orEmpty().map { getString(it) }.toTypedArray())
        }
        bindImage(item)
    }

    open fun bindImage(item: Story) {
        if (item.imageUrl != null) {
            holder.image.loadImageUrl(item.imageUrl, item.imagePlaceholder)
        } else {
            holder.image.loadImageResource(item.imageResId, item.imagePlaceholder)
        }
    }
}
