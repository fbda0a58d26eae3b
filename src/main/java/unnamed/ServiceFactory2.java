/*
 * One factory class serves six unrelated bindings: the type code chosen at construction decides
 * what get builds. The six providers are read by position, and each case casts them to the types
 * its constructor needs. Each get call asks the providers again and returns a new instance.
 */
package unnamed;

import android.content.Context;

import com.api.feature.analytics.reporters.ReporterApi;
import com.fensanix.sdk.socket.JivoWebSocketService;

public final class ServiceFactory2 implements Factory {
    public final int type;
    public final Provider provider1;
    public final Provider provider2;
    public final Provider provider3;
    public final Provider provider4;
    public final Provider provider5;
    public final Provider provider6;

    /**
     * Provider order must match the parameters of the chosen case, because a mismatch shows up
     * only when get runs, as a ClassCastException from the casts.
     */
    public ServiceFactory2(Provider provider1, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, int type) {

        this.type = type;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
    }

    @Override // unnamed.Factory
    public final Object get() {

        int type = this.type;
        Provider provider6 = this.provider6;
        Provider provider5 = this.provider5;
        Provider provider4 = this.provider4;
        Provider provider3 = this.provider3;
        Provider provider2 = this.provider2;
        Provider provider1 = this.provider1;
        // Codes 0 to 4 select their own cases; any other value, negative or above 4, builds a
        // ChatConnectionManager instead of failing.
        switch (type) {
            case 0:
                // Providers four to six all supply Experiment, so swapping them compiles and runs
                // without error but passes each experiment to the wrong parameter.
                return new TradingExperimentsModel((PreferenceStore) provider1.get(), (AppDataRepository) provider2.get(), (TradingDefaultsProvider) provider3.get(), (Experiment) provider4.get(), (Experiment) provider5.get(), (Experiment) provider6.get());
            case 1:
                // Cases 1 and 2 take the same provider types in the same order except the third,
                // the storage slot.
                return new InvestmentExperimentTracker((Context) provider1.get(), (AccountSession) provider2.get(), (InvestmentExperimentStorage) provider3.get(), (ExperimentsProvider2) provider4.get(), (ExperimentsRepository) provider5.get(), (ReporterApi) provider6.get());
            case 2:
                return new SubscriptionExperimentModel((Context) provider1.get(), (AccountSession) provider2.get(), (SubscriptionExperimentStorage) provider3.get(), (ExperimentsProvider2) provider4.get(), (ExperimentsRepository) provider5.get(), (ReporterApi) provider6.get());
            case 3:
                // Here the reporter comes from the fifth provider, not the sixth as it does in
                // cases 1 and 2.
                return new WebViewPermissionHandler((AppDataRepository) provider1.get(), (WebViewPermissionStore) provider2.get(), (ShowAlertDialogUseCase) provider3.get(), (PermissionRequester) provider4.get(), (ReporterApi) provider5.get(), (PreferenceBooleanUseCase) provider6.get());
            case 4:
                // Context comes from the second provider here, but from the first in cases 1 and
                // 2.
                return new PlatformUserProvider2((RegisterAndLoginParamsUseCase) provider1.get(), (Context) provider2.get(), (DeviceInfoProvider) provider3.get(), (UserSessionStore) provider4.get(), (AuthApi) provider5.get(), (AppDataRepository) provider6.get());
            default:
                return new ChatConnectionManager((ChatSessionStorage) provider1.get(), (JivoWebSocketService) provider2.get(), (ChatMessageStore) provider3.get(), (StateHolder) provider4.get(), (AgentStore) provider5.get(), (ContactsView) provider6.get());
        }
    }
}
