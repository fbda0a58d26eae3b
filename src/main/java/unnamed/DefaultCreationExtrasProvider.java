package unnamed;

/**
 * Returns the owner's default creation extras, or the shared empty extras when the owner has no
 * default factory, so this never returns null.
 */
public final class DefaultCreationExtrasProvider extends Lambda implements Function0 {
    public final ComponentOwner owner;

    public DefaultCreationExtrasProvider(ComponentOwner componentOwner) {
        super(0);
        this.owner = componentOwner;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        ViewModelStoreOwner storeOwner = ViewModelOwnerUtils.getOwner(this.owner);
        androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) storeOwner : null;
        return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
