package unnamed

/** The bottom bar's tabs, each by its menu item id (menu/bottom_navigation). */
enum class BottomTab(val id: Int) {
    Platform(R.id.main_platform_fragment),
    Robot(R.id.main_robot_fragment),
    Account(R.id.main_account_fragment),
    Support(R.id.main_support_fragment),
}

/** A value worked out on its first read (MainActivity passes `lazy(...)`). */
typealias LazyValue<T> = Lazy<T>

/** The value, worked out on the first call. */
fun <T> LazyValue<T>.value(): T = value

/**
 * Whether a tab tap is reported as a transition from the account screen instead of a bottom-bar
 * transition; read once, on the first tap (TabsInitializer).
 */
typealias ShouldSendAccountTransitionEvent = LazyValue<Boolean>
