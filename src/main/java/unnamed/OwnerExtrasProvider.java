/*
 * Supplies ViewModel creation extras for an owner that is resolved lazily, as a Kotlin
 * zero-argument function. Owners that provide defaults give their own extras, and any other owner
 * gets the empty extras instance.
 */
package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerExtrasProvider extends Lambda implements Function0 {
    public final Lazy componentOwner;

    @Override // unnamed.Function0
    public final Object invoke() {
        // Calling getValue forces the Lazy on the first invoke; the cast throws if the resolved
        // value is not a ViewModelStoreOwner.
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.componentOwner.getValue());
        androidx.lifecycle.HasDefaultViewModelProviderFactory extrasOwner;
        if (owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
            extrasOwner = (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner;
        } else {
            extrasOwner = null;
        }
        // Owners without default extras fall back to the empty extras instance.
        return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }

    public OwnerExtrasProvider(Lazy owner) {
        // The argument 0 gives the Kotlin Lambda base class an arity of zero, matching Function0.
        super(0);
        this.componentOwner = owner;
    }
}
