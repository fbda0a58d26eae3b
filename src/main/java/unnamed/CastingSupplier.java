package unnamed;

public final class CastingSupplier extends Lambda implements Function0 {
    public final Function0 supplier;

    public CastingSupplier(OwnerProducer producer) {
        super(0);
        this.supplier = producer;
    }

    @Override
    public final Object invoke() {
        // Throws ClassCastException if the producer returns anything other than a StoreOwner.
        return (StoreOwner) this.supplier.invoke();
    }
}
