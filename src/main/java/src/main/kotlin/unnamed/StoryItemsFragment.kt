/*
 * Dialog holder for a stories block that shows a list of feature rows and an optional action
 * button. The view model comes from the injected factory. Each bind call rebuilds the features and
 * sets the button's visibility. The image uses the "big" URL variant on dense screens. Tapping the
 * button reports the block's name as closed.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels

class StoryItemsFragment : DialogHolder<BlockPresenter> {
    private val items : StoriesData
    private val viewModelFactory: ViewModelFactory
    private val storyNavigationClickListener: StoryNavigationClickListener

    /**
     * The base class receives a new holder provider along with the same items and listener.
     */
    constructor(items: StoriesData, viewModelFactory: ViewModelFactory, storyNavigationClickListener: StoryNavigationClickListener) : super(
        StoryHolderProvider(), items, storyNavigationClickListener) {
        this.items = items

        this.viewModelFactory = viewModelFactory
        this.storyNavigationClickListener = storyNavigationClickListener
    }

    override fun provideViewModel(): Lazy<BlockPresenter> = viewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing action button is skipped, and tapping it passes the block name to the view
        // model.
        holder.actionButton?.setOnClickListener { viewModel.onBlockClosed(items.name) }
    }

    override fun bind(item: Story) {
        super.bind(item)

        val layout = holder.actionsLayout
        // Holders without an actions layout skip the feature rows.
        if (layout != null) {
            val features = item.features
            // A null feature list hides the layout, and an empty list leaves it visible but empty.
            layout.visibility = if (features != null) View.VISIBLE else View.GONE
            if (features != null) {
                // Old rows are cleared first, because otherwise rows would pile up each time bind
                // is called again.
                layout.removeAllViews()
                for (feature in features) {
                    // Each row is inflated without a parent and then added by addView.
                    val binding = StoryFeatureItemViewBinding.inflate(
                        LayoutInflater.from(holder.root.context), null, false
                    )
                    binding.featureText.setText(feature.text)
                    binding.featureIcon.setImageResource(feature.iconRes)
                    layout.addView(binding.root)
                }
            }
        }
        holder.actionButton?.visibility = if (item.hasButton) View.VISIBLE else View.GONE
    }

    override fun bindImage(item: Story) {
        // With no image URL the image is not loaded.
        if (item.imageUrl != null) {
            // high-density screens get the big image variant
            val isHighDensity = resources.configuration.densityDpi >= 280
            var url = item.imageUrl
            if (isHighDensity) {
                url = url!!.replace("/mini/", "/big/")
            }
            holder.image.loadImage(url ?: "")
        }
    }

    companion object {
        /**
         * JvmField makes this a plain static field for Java callers.
         */
        @JvmField
        val DEFAULT_VIEW_TYPE: Int = 0
    }
}
