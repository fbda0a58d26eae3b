package unnamed

import kotlinx.coroutines.flow.Flow

/** The app's stories: the activation blocks, the how-the-robot-works tutorial and the covers with their viewed state. */
interface StoriesRepositoryContract {
    fun getActivationStories(): List<StoriesData>

    fun getTutorialStories(): List<StoriesData>

    fun getShownStoriesFlow(): Flow<List<ListItem>>
}

/** A story cover in a list: its block's id, its picture, whether the block was seen and its name (a string id). */
data class ListItem(val id: String, val backgroundUrl: String, val isViewed: Boolean, val nameId: Int)

/** The story covers: each block's id and the name its cover picture is kept under. */
fun interface CoversProvider {
    fun getCovers(): List<Cover>
}

data class Cover(val id: String, val name: String, val nameId: Int)

/** A local experiment, decided on the device: whether the how-the-robot-works stories are shown. */
fun interface HowRobotWorksExperiment {
    fun isEnabled(): Boolean
}

/** The stories player under the name the stories' presenter takes it by. */
typealias StoriesProvider = StoriesContract

/** The feature icons of the stories' last page. */
object StoryIcons {
    val story_feature_icon_1 = R.drawable.feature_icon_1
    val story_feature_icon_2 = R.drawable.feature_icon_2
    val story_feature_icon_3 = R.drawable.feature_icon_3
    val story_feature_icon_4 = R.drawable.feature_icon_4
}

/** Where the stories were opened from, for their opening report. */
fun interface OpenPointProvider {
    fun openPoint(): String
}
