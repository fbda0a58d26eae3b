/*
 * Supplies a new nv6.a on each get; Holder keeps one shared factory.
 */
package unnamed;

public final class NewInstanceFactory implements jw2 {
    @Override
    public final Object get() {
        return new nv6.a();
    }

    public static final class Holder {
        public static final NewInstanceFactory INSTANCE = new NewInstanceFactory();
    }
}
