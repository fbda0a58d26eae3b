/*
 * Holds two lists of image references, strings in urls and ints in resIds, both empty by default.
 */
package unnamed

data class ImagesReferencesEntity(
    val urls: List<String> = emptyList(),
    val resIds: List<Int> = emptyList()
)
