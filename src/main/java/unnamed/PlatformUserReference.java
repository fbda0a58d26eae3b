/*
 * Wraps a provider's getPlatformUser as a one-argument function. invoke casts its argument to the
 * continuation type and calls the method on the stored receiver.
 */
package unnamed;

public final class PlatformUserReference extends FunctionReference implements Function1 {
    public PlatformUserReference(PlatformUserProvider provider) {
        // Arity 1, the receiver, its class, the method name and the JVM signature together
        // describe the referenced method.
        super(1, provider, PlatformUserProvider.class, "getPlatformUser", "getPlatformUser(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;");
    }

    @Override
    public final Object invoke(Object o) {
        Continuation3 continuation = (Continuation3) o;
        return ((PlatformUserProvider) this.receiver).getPlatformUser(continuation);
    }

}
