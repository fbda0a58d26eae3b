/*
 * Supplies ViewModel creation extras on demand: each invoke resolves the lazily held owner and
 * returns its default creation extras, or the empty extras when the owner has no default factory.
 */
package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultCreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy owner;

    public DefaultCreationExtrasProvider(Lazy componentOwner) {
        super(0);
        this.owner = componentOwner;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        // Resolving the Lazy here rather than in the constructor delays creating the owner until
        // extras are requested; the cast throws if the resolved value is not a
        // ViewModelStoreOwner.
        ViewModelStoreOwner storeOwner = ((ViewModelStoreOwner) this.owner.getValue());
        androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) storeOwner : null;
        // Owners without a default factory get CreationExtras.Empty instead of null.
        return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
