/*
 * An open ListItem3 over ListItemModel, passing layout resource and data unchanged.
 */
package unnamed

open class DataItem(
  layoutRes: Int,
  data: ListItemModel,
) : ListItem3<ListItemModel>(layoutRes, data)
