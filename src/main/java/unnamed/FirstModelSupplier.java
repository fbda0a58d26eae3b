/*
 * Factory with no inputs: each get builds a new FirstModel, and Holder.INSTANCE offers one shared
 * factory object.
 */
package unnamed;

public final class FirstModelSupplier implements dagger.internal.Factory {

    public static final class Holder {
        public static final FirstModelSupplier INSTANCE = new FirstModelSupplier();
    }

    @Override // unnamed.Factory
    public final Object get() {
        return new FirstModel();
    }
}
