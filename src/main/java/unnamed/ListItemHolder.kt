package unnamed

/**
 * What BindingProviderFactory makes for a ListItemBinding row; nothing asks the factory for one
 * yet, so it holds nothing of its own.
 */
internal class ListItemHolder
