package unnamed

/** Whether the next scroll of a view is to be undone (set before a layout change moves it). */
interface ScrollRevertState {
    var revertNextScroll: Boolean
}
