package unnamed

/** The sections of the support screen, in the order the screen lays them out. */
enum class SupportTopic {
    NEED_HELP,
    FAQ,
    POPULAR_QUESTIONS,
    ISSUE_CATEGORIES,
    TUTORIALS
}
