package unnamed

import androidx.fragment.app.viewModels

/** A page of the activation stories: a block of stories with title, text and picture. */
class StoryFragment(
    items: StoriesData,
    private val viewModelFactory: ViewModelFactory,
    storyClickListener: StoryClickListener,
) : DialogHolder<BlockPresenter>(CurrentStoryView(), items, storyClickListener) {
    override fun provideViewModel(): Lazy<BlockPresenter> = viewModels { viewModelFactory }
}
