/*
 * Returns the ViewModelStore of the lazily held owner, resolving the Lazy only when invoke runs;
 * the cast throws if the value is not a ViewModelStoreOwner.
 */
package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy owner;

    public ViewModelStoreProvider(Lazy componentOwner) {
        super(0);
        this.owner = componentOwner;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
    }
}
