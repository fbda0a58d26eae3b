/*
 * Adapts TokenSaver.saveNewToken to a one-argument function: invoke casts its argument to
 * Continuation2 and b to TokenSaver, then returns saveNewToken's result.
 */
package unnamed;

public final class SaveTokenFunction extends ze3
        implements od3 {
    @Override
    public final Object invoke(Object p1) {
        return ((TokenSaver)this.b).saveNewToken((Continuation2)p1);
    }


    public SaveTokenFunction(TokenSaver handler) {
        super(1, handler, TokenSaver.class,
                "saveNewToken", "saveNewToken(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;");
    }

}
