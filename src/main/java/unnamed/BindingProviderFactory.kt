/*
 * Maps a requested binding class to a new holder instance, creating a fresh object on every call.
 */
package unnamed

import kotlin.reflect.KClass

internal class BindingProviderFactory : BindingProviderBase() {
    override fun <T : BindingResult> createBinding(bindingProvider: KClass<T>): BindingResult {
        // Classes are matched by KClass equality, so a subclass of a listed class does not match.
        // The two time item types share one holder.
        return when (bindingProvider) {
            TradingAssetItemBinding::class -> TradingAssetItemHolder()
            LanguageItemBinding::class -> LanguageItemViewHolder()
            AccountItemBinding::class -> AccountItemHolder()
            ViewBindingHolder::class -> TradingIndicatorInfoBinder()
            ListItemBinding::class -> ListItemHolder()
            TimeSelectItemBinding::class, TimeItemBindingProviderApi::class -> TimeSelectItemHolder()
            else -> {
                // An unlisted class throws IllegalStateException instead of getting a default
                // holder.
                error("BindingProviderFactory exception: did not expect this type of $bindingProvider")
            }
        }
    }
}
