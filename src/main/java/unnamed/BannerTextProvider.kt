package unnamed

import kotlinx.coroutines.flow.StateFlow

/** The robot screen's hint banner: the text it shows, and the call that shows the robot hint. */
interface BannerTextProvider {
    fun showRobotHint()

    fun getBannerText(): StateFlow<String>
}
