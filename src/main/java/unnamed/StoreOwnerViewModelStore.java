package unnamed;

public final class StoreOwnerViewModelStore extends Lambda implements Function0 {
    public final ComponentOwner $storeOwner;

    public StoreOwnerViewModelStore(ComponentOwner componentOwner) {
        super(0);
        this.$storeOwner = componentOwner;
    }

    /**
     * Resolves the owner on each invoke, so the store is looked up only when needed.
     */
    @Override
    public final Object invoke() {
        return ViewModelOwnerUtils.getOwner(this.$storeOwner).getViewModelStore();
    }
}
