package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitBlockInvoker extends Lambda<Unit> implements Function0<Unit> {
    public final Function0<Unit> block;

    public UnitBlockInvoker(Function0<Unit> block) {
        super(0);
        this.block = block;
    }

    @Override
    public final Unit invoke() {
        // Runs the block only for its effect and always returns Unit.
        this.block.invoke();
        return Unit.INSTANCE;
    }
}
