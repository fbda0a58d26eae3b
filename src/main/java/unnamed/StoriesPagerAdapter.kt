package unnamed

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class StoriesPagerAdapter(
    fullStoriesFragment: FullStoriesFragment,
    private val viewModelFactory: ViewModelFactory,
    private val listItems: List<StoriesData>,
    private val storyClickListener: StoryClickListener,
    private val type: ActivationType
) :
    FragmentStateAdapter(fullStoriesFragment) {

    /**
     * Creating Fragemnts for story items and passing data and click listener to it.
     */
    override fun createFragment(position: Int): Fragment {
        // ACTIVATION (and BUY) pages get StoryFragment, NEW_OPERATIONS (and SELL) pages StoryItemsFragment. With no else branch,
        // a new ActivationType entry will not compile until it is handled here.
        return when (type) {
            ActivationType.ACTIVATION, ActivationType.BUY -> {
                StoryFragment(listItems[position], viewModelFactory, storyClickListener)
            }
            ActivationType.NEW_OPERATIONS, ActivationType.SELL -> {
                StoryItemsFragment(listItems[position], viewModelFactory, storyClickListener)
            }
        }
    }

    /**
     * Positions passed to createFragment stay below this count.
     */
    override fun getItemCount(): Int {
        return listItems.size
    }
}
