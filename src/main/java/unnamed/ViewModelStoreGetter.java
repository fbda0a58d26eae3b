package unnamed;

public final class ViewModelStoreGetter extends Lambda implements Function0 {
    public final ComponentOwner $storeOwner;

    public ViewModelStoreGetter(ComponentOwner componentOwner) {
        super(0);
        this.$storeOwner = componentOwner;
    }

    /**
     * Looks up the owner on every invoke, so no store reference is cached here.
     */
    @Override
    public final Object invoke() {
        return ViewModelOwnerUtils.getOwner(this.$storeOwner).getViewModelStore();
    }
}
