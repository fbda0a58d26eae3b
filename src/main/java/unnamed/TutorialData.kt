/*
 * Holds the tutorial's pages as a single list of TutorialPage items.
 */
package unnamed

data class TutorialData(
    val pagesData: List<TutorialPage>
)
