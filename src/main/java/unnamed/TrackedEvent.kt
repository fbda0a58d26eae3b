package unnamed

import com.google.gson.annotations.SerializedName

/** An analytics event together with its properties, as ReporterApi.sendEvent takes it. */
data class TrackedEvent(val event: AnalyticsEvent, val payload: EventPayload?)

/** The bottom-bar tab the user moved to, by its name. */
data class BottomBarTransitionParams(@SerializedName("tab") val tab: String) : EventPayload()

/** A tap on a bottom-bar tab (tabName is the tab's BottomTab name). */
fun bottomBarTransitionEvent(tabName: String) =
    TrackedEvent(AnalyticsEvent.BOTTOM_BAR_TRANSITION, BottomBarTransitionParams(tabName))

/** The buttons the account events name; each is sent under its own name. */
@Suppress("EnumEntryName")
enum class AccountPressedButtons { platform, robot, account, supportAndLegal }

/** The screens the account events are sent from. */
@Suppress("EnumEntryName")
enum class AccountScreens { mainScreen }

/** Which button was pressed on which screen. */
data class AccountEventParams(
    @SerializedName("button") val button: String,
    @SerializedName("screen") val screen: String,
) : EventPayload()

/** A press of button on screen, reported in place of the bottom-bar event when the account events are on. */
fun accountEvent(button: AccountPressedButtons, screen: AccountScreens) =
    TrackedEvent(AnalyticsEvent.ACCOUNT, AccountEventParams(button.name, screen.name))
