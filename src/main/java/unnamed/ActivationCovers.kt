package unnamed

/**
 * The covers of the activation's story blocks, in the blocks' order (StoriesRepositoryBase's
 * activation stories): each cover's block id, the name its picture is kept under and the card's
 * name, the block's first title.
 */
class ActivationCovers(private val storiesIdsProvider: StoriesIdsProvider) : CoversProvider {
    override fun getCovers(): List<Cover> = listOf(
        Cover(storiesIdsProvider.getId(0), "indicators", LocalizedStrings.stories_tittle_1_3_text),
        Cover(storiesIdsProvider.getId(1), "investing", LocalizedStrings.stories_tittle_2_1_text),
        Cover(storiesIdsProvider.getId(2), "support", LocalizedStrings.instant_support_label),
    )
}
