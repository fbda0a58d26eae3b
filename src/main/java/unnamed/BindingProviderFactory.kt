package unnamed

import kotlin.reflect.KClass

internal class BindingProviderFactory : BindingProviderBase() {
    override fun <T : BindingResult> createBinding(bindingProvider: KClass<T>): BindingResult {
        // Matches on the exact KClass, so a subclass of a listed binding type is not matched.
        // ViewBindingHolder maps to TradingIndicatorInfoBinder.
        return when (bindingProvider) {
            TradingAssetItemBinding::class -> {
                val ac = TradingAssetItemHolder()
                ac
            }
            LanguageItemBinding::class -> {
                val ac = LanguageItemViewHolder()
                ac
            }
            AccountItemBinding::class -> {
                val ac = AccountItemHolder()
                ac
            }
            ViewBindingHolder::class -> {
                val ac = TradingIndicatorInfoBinder()
                ac
            }
            ListItemBinding::class -> {
                val ac = ListItemHolder()
                ac
            }
            TimeSelectItemBinding::class, TimeItemBindingProviderApi::class -> {
                val ac = TimeSelectItemHolder()
                ac
            }
            else -> {
                // Any type not listed throws IllegalStateException instead of returning a default
                // holder.
                error("BindingProviderFactory exception: did not expect this type of $bindingProvider")
            }
        }
    }
}
