/*
 * Names a list of stories; EMPTY has an empty name and no stories.
 */
package unnamed

data class StoriesData(
    val name: String,
    val stories: List<Story>,
) {
    companion object {
        val EMPTY = StoriesData("", listOf())
    }
}
