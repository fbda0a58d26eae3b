package unnamed

/**
 * What BindingProviderBase's factories make for a binding type: the holders they build
 * (LanguageItemViewHolder, AccountItemHolder, TradingIndicatorInfoBinder, ...) share no supertype
 * of their own.
 */
typealias BindingResult = Any
