/*
 * Keeps the banner text as a state flow that starts empty and switches to a fixed hint key when
 * the robot hint is requested.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class BannerTextHolder : BannerTextProvider {

    val bannerTextState = MutableStateFlow("")
    val bannerTextFlow: StateFlow<String> = bannerTextState.asStateFlow()

    override fun showRobotHint() {
        val bannerText = "banner_how_robot_works"
        bannerTextState.value = bannerText
    }

    override fun getBannerText(): StateFlow<String> {
        return bannerTextFlow
    }

}
