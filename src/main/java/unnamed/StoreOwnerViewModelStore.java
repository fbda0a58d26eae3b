/*
 * A lambda that returns the ViewModelStore of a lazily obtained owner; the Lazy value must be a
 * ViewModelStoreOwner, otherwise the cast fails.
 */
package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreOwnerViewModelStore extends Lambda implements Function0 {
    public final Lazy $storeOwner;

    public StoreOwnerViewModelStore(Lazy componentOwner) {
        super(0);
        this.$storeOwner = componentOwner;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) this.$storeOwner.getValue()).getViewModelStore();
    }
}
