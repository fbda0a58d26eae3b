package unnamed

/** Taps on a story page: the right side goes on, the left side back, the cross closes the stories. */
interface StoryClickListener {
    fun onNextStoryClick()
    fun onPreviousStoryClick()
    fun onCloseClick()
}

/** The name the story pages take the listener under. */
typealias StoryNavigationClickListener = StoryClickListener
