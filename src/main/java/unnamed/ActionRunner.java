/*
 * Wraps a no-argument action as a Kotlin Function0 whose invoke runs the action and then returns
 * Unit.INSTANCE rather than the action's own result.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActionRunner extends Lambda implements Function0 {
    public final Function0<Unit> $action;

    public ActionRunner(Function0<Unit> function0) {
        super(0);
        this.$action = function0;
    }

    @Override
    public final Object invoke() {
        this.$action.invoke();
        return Unit.INSTANCE;
    }
}
