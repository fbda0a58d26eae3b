package unnamed;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentOwner owner;

    public ViewModelStoreProvider(ComponentOwner componentOwner) {
        super(0);
        this.owner = componentOwner;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        // Resolves the owner on every call and never caches the store.
        return ViewModelOwnerUtils.getOwner(this.owner).getViewModelStore();
    }
}
