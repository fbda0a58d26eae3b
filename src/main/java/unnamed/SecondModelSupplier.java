/*
 * Factory with no inputs: each get builds a new SecondModel, and Holder.INSTANCE offers one shared
 * factory object.
 */
package unnamed;

public final class SecondModelSupplier implements dagger.internal.Factory {
    public static final class Holder {
        public static final SecondModelSupplier INSTANCE = new SecondModelSupplier();
    }

    @Override // unnamed.Factory
    public final Object get() {
        return new SecondModel();
    }
}
