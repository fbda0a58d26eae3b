package unnamed

/** The pages of the paywall pager; the selection starts on AI_CIRCLE. */
enum class PageChange {
    AI_CIRCLE
}
