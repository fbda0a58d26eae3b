/*
 * Creates a handler around the context's source, choosing among three types by an integer fixed at
 * construction.
 */
package unnamed;

public final class KindFactory implements InstanceFactory {
    public final int kind;

    public KindFactory(int kind) {
        this.kind = kind;
    }

    // The kind given at construction selects which type is created
    @Override
    public final Object create(FactoryContext context, FactoryOptions options) {
        switch (this.kind) {
            case 0:
                return new PrimaryHandler(context.source);
            case 1:
                // Only this case reads the options, unboxing the IntOption value.
                return new ParameterizedHandler(context.source, IntOption.KEY.from(options).intValue());
            default:
                // Any other kind, negative values included, ends up here.
                return new FallbackHandler(context.source);
        }
    }
}
