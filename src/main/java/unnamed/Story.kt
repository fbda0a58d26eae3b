/*
 * Story content; title, description and image can each come from a plain value or a resource, with
 * unused ones null, while placeholder and analyticsTitle default non-null.
 */
package unnamed

data class Story(
    val titleStr: String? = null,
    val titleResId: Int? = null,
    val titleSpannable: List<Int>? = null,
    val descriptionStr: String? = null,
    val descriptionRes: Int? = null,
    val descriptionResFields: List<Int>? = null,
    val imageUrl: String? = null,
    val imageResId: Int? = null,
    val imagePlaceholder: Int = R.drawable.ic_placeholder_for_stories,
    val features: List<StoryFeature>? = null,
    val hasButton: Boolean = false,
    val analyticsTitle: String = ""
)
