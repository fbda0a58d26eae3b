/*
 * Zero-argument function that returns the viewModelFactory field of the given AccountBalancePart;
 * the field is read each time invoke runs, not at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PropertyReader extends Lambda implements Function0 {
    public final AccountBalancePart owner;

    public PropertyReader(AccountBalancePart accountBalancePart) {
        super(0);
        this.owner = accountBalancePart;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        return this.owner.viewModelFactory;
    }
}
