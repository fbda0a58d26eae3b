/*
 * Styles a ViewStyle from a selection flag: unselected gets mode 5 with a transparent tint,
 * selected gets mode 2 with textGrey, and the modifier resolves both colours.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ButtonStateUpdater(
    val selected: Boolean,
    val modifier: ActiveRobotInvestmentPart,
) :
    Lambda<Unit>(1), Function1<ViewStyle, Unit> {
    override fun invoke(style: ViewStyle) {
        if (!selected) {
            style.styleMode = 5
            style.tintColor = modifier.resolveColor(R.color.transparent)
        } else {
            style.styleMode = 2
            style.tintColor = modifier.resolveColor(R.color.textGrey)
        }
    }
}
