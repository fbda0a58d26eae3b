package unnamed;

public final class UnitBlockInvoker extends jr4 implements md3 {
    public final md3<oy9> block;

    public UnitBlockInvoker(md3<oy9> block) {
        super(0);
        this.block = block;
    }

    @Override
    public final Object invoke() {
        // Runs the block only for its effect and always returns oy9.a.
        this.block.invoke();
        return oy9.a;
    }
}
