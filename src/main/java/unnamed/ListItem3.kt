package unnamed

/** One row of a chat list: the view type (its layout) that shows it and the data it shows. */
open class ListItem3<T>(val viewType: Int, val data: T)
