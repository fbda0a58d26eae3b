package unnamed

/** One row of a story's feature list: an icon and its text, both resource ids. */
data class StoryFeature(val iconRes: Int, val text: Int)
