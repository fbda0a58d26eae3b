package unnamed

/**
 * The push service tags the app sets once each, one per push campaign. A tag's key and the name
 * of the experiment that decides it are its name in lower case.
 */
enum class OneSignalTagType {
    ALL_PUSHES,
    FIRST_LOSE_DEMO,
    FIRST_LOSE_REAL,
    FIRST_PLATFORM_ENTER,
    FIRST_START_DEMO,
    FIRST_WIN_DEMO,
    FIRST_WIN_REAL,
    FTD,
    NEW_REGISTRATION,
    RE_REGISTRATION,
    NO_RE_REGISTRATION,
    NO_REREG_ZERO_DAY,
    NO_VERIFICATION,
    NO_RETENTION_FIRST_DAY,
    NO_START_DEMO_FIRST_HOUR,
    NO_START_DEMO_ZERO_DAY,
    NO_WIN_DEMO_FIRST_HOUR,
    NO_VERIFICATION_SCREEN_FIRST_DAY,
    NO_VERIFICATION_SCREEN_ZERO_DAY,
    NO_WIN_DEMO_AFTER_LOSE,
    NO_WIN_DEMO_ZERO_DAY,
    NO_STD_ZERO_DAY,
    NO_STD_FIRST_DAY,
    NO_STD_THIRD_DAY,
    NO_FTD_ZERO_DAY,
    NO_FTD_FIRST_DAY,
    NO_FTD_THIRD_DAY;

    /** The tag's key at the push service. */
    fun tagKey(): String = name.lowercase()

    /** The experiment whose result decides this tag (see LoadExperimentWorker). */
    fun experimentName(): String = name.lowercase()
}

/** OneSignalTagType under the names other callers use. */
typealias OneSignalTag = OneSignalTagType
typealias PushTag = OneSignalTagType
