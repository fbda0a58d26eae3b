package unnamed

/**
 * Ids of the story blocks by their position: the cover at index i and block i share the id, so
 * a shown block marks its cover as viewed.
 */
class StoriesIdsProvider {
    /** Ids of the first [size] blocks. */
    fun updateStories(size: Int): List<String> = List(size) { getId(it) }

    operator fun get(index: Int): String = getId(index)

    fun getId(index: Int): String = "story_block_$index"
}
