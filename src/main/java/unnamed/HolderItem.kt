package unnamed

/** The view model that BaseBindingFragment4 fixes for its screens; it holds nothing of its own. */
open class HolderItem : BaseViewModel()
