package unnamed

/** A block of stories in the player and the position of the story shown in it. */
class BlockState(val data: StoriesData, var index: Int = 0)
