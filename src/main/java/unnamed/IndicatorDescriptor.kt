package unnamed

/** Whether an indicator is free or needs the pro subscription. */
enum class AccessTier {
    FREE,
    PRO
}

/** The tier under the name the robot's indicator list reads it by. */
typealias IndicatorTier = AccessTier

/** The groups the indicator catalog sorts indicators into. */
enum class IndicatorCategory {
    TREND,
    OSCILLATOR,
    COMBINATION,
    AI
}

/**
 * One indicator of the catalog: its tier and name, icon and animation URLs, string resource ids
 * of its title, description and analytics name, its categories, whether it is the active one,
 * whether its card animates, whether it is locked for this user, and whether it runs in the new
 * (local calculator) flow and is being updated there.
 */
data class IndicatorDescriptor(
    val accessTier: AccessTier,
    val name: String,
    val iconUrl: String,
    val title: Int,
    val description: Int,
    val analyticsName: Int,
    val categories: List<IndicatorCategory>,
    val animation: String? = null,
    val notLocalizedTitle: Int? = null,
    val shouldBeShownAfterSubscribe: List<Int> = emptyList(),
    val shouldBeShownBeforeSubscribe: List<Int> = emptyList(),
    val isActive: Boolean = false,
    val animate: Boolean = false,
    val isLocked: Boolean = false,
    val newFlow: Boolean = false,
    val isUpdateFlow: Boolean = false,
    /** Shown as the robot's own indicator (the robot's indicator part marks it). */
    val isRobotIndicator: Boolean = false,
) {
    /** The indicator's key ("indicator_ai", "summary", ...) as the indicator list's rows read it. */
    val id: String get() = name

    /** The same key, as the indicator selection reads it. */
    val key: String get() = name

    /** The tier, as the indicator selection reads it. */
    val availability: IndicatorTier get() = accessTier

    /** The title and its format arguments (the app's name in the AI's), as the set-robot-params dialog reads them. */
    val nameRes: Int get() = title
    val argResIds: List<Int> get() = shouldBeShownAfterSubscribe

    /** An indicator locked for this user must be activated first (the AI's activation). */
    val needsActivation: Boolean get() = isLocked
}

/**
 * The settings of one indicator (periods, levels), as each indicator defines them; [validate] says
 * whether the values are usable.
 */
interface IndicatorParam {
    fun validate(): Boolean
}
