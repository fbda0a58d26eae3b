package unnamed

/** A list item's view that ViewHostHelper keeps (the host is the View itself). */
interface ViewHost

/** A list entry shown with a title (TitledItem). */
interface DisplayItem
