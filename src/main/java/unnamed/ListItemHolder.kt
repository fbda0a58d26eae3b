package unnamed

/** The holder BindingProviderFactory makes for a list row (ListItemBinding): the row's binding once inflated. */
class ListItemHolder {
    @JvmField
    var binding: ListItemBinding? = null
}
