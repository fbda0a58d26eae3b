package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CastingSupplier extends Lambda implements Function0 {
    public final Function0 supplier;

    public CastingSupplier(Function0 producer) {
        super(0);
        this.supplier = producer;
    }

    @Override
    public final Object invoke() {
        // Throws ClassCastException if the producer returns anything other than a ViewModelStoreOwner.
        return (ViewModelStoreOwner) this.supplier.invoke();
    }
}
