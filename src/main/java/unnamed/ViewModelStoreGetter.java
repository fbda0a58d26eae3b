/*
 * Reads the ViewModelStore of a lazily obtained owner each time it is invoked; the Lazy runs its
 * initializer on first access.
 */
package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreGetter extends Lambda implements Function0 {
    public final Lazy $storeOwner;

    public ViewModelStoreGetter(Lazy componentOwner) {
        super(0);
        this.$storeOwner = componentOwner;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) this.$storeOwner.getValue()).getViewModelStore();
    }
}
