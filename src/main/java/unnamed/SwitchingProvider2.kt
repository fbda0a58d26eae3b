/*
 * Builds one of five view models on demand, choosing it by id and filling each constructor
 * argument from the stored dependency providers. The first to thirteenth slots feed the
 * constructor parameters in order. The fourteenth slot holds a fourteenth provider for ids 0 to 3,
 * but holds a RegisterModule when the module constructor is used, which sets id to 4. Because of
 * the casts, each slot must supply a fixed type for each id, and a provider placed in the wrong
 * slot throws ClassCastException when get runs.
 */
package unnamed

import com.api.feature.analytics.reporters.ReporterApi

// Creates the view model selected by id from the held dependency providers.
class ScreenSwitchingProvider : InstanceProvider<Any> {
    /**
     * Chooses the view model in get: 0 gives main, 1 home, 2 login, 3 social register, and any
     * other value gives register.
     */
    val id: Int
    val first: DependencyProvider<*>
    val second: DependencyProvider<*>
    val third: DependencyProvider<*>
    val fourth: DependencyProvider<*>
    val fifth: DependencyProvider<*>
    val sixth: DependencyProvider<*>
    val seventh: DependencyProvider<*>
    val eighth: DependencyProvider<*>
    val ninth: DependencyProvider<*>
    val tenth: DependencyProvider<*>
    val eleventh: DependencyProvider<*>
    val twelfth: DependencyProvider<*>
    val thirteenth: DependencyProvider<*>
    /**
     * Typed Any because it holds either a DependencyProvider (ids 0 to 3) or a RegisterModule
     * (module constructor).
     */
    val fourteenth: Any

    /**
     * In this general constructor the caller picks the id. When the id is 0 to 3, fourteenth must
     * be a provider, because get casts it to DependencyProvider in those cases.
     */
    constructor(
        first: DependencyProvider<*>,
        second: DependencyProvider<*>,
        third: DependencyProvider<*>,
        fourth: DependencyProvider<*>,
        fifth: DependencyProvider<*>,
        sixth: DependencyProvider<*>,
        seventh: DependencyProvider<*>,
        eighth: DependencyProvider<*>,
        ninth: DependencyProvider<*>,
        tenth: DependencyProvider<*>,
        eleventh: DependencyProvider<*>,
        twelfth: DependencyProvider<*>,
        thirteenth: DependencyProvider<*>,
        fourteenth: DependencyProvider<*>,
        id: Int
    ) {
        this.id = id
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
        this.eighth = eighth
        this.ninth = ninth
        this.tenth = tenth
        this.eleventh = eleventh
        this.twelfth = twelfth
        this.thirteenth = thirteenth
        this.fourteenth = fourteenth
    }

    /**
     * This register constructor stores the module in the fourteenth slot and sets id to 4, so get
     * goes to its else branch.
     */
    constructor(
        module: RegisterModule,
        first: DependencyProvider<*>,
        second: DependencyProvider<*>,
        third: DependencyProvider<*>,
        fourth: DependencyProvider<*>,
        fifth: DependencyProvider<*>,
        sixth: DependencyProvider<*>,
        seventh: DependencyProvider<*>,
        eighth: DependencyProvider<*>,
        ninth: DependencyProvider<*>,
        tenth: DependencyProvider<*>,
        eleventh: DependencyProvider<*>,
        twelfth: DependencyProvider<*>,
        thirteenth: DependencyProvider<*>
    ) {
        id = 4
        this.fourteenth = module
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
        this.eighth = eighth
        this.ninth = ninth
        this.tenth = tenth
        this.eleventh = eleventh
        this.twelfth = twelfth
        this.thirteenth = thirteenth
    }

    /**
     * Each call runs get on the providers it needs and builds a new view model; the cast after
     * each get names the type that slot must supply for this id.
     */
    override fun get(): Any {
        when (id) {
            // Id 0 reads all fourteen slots, and the fourteenth supplies the ReporterApi.
            0 -> return MainViewModel(
                first.get() as SessionStorage,
                second.get() as UserRepository,
                third.get() as LocaleProvider,
                fourth.get() as NetworkMonitor,
                fifth.get() as ResourceProvider,
                sixth.get() as RemoteConfigRepository,
                seventh.get() as AccountStore,
                eighth.get() as DeviceInfoProvider,
                ninth.get() as MainRouter,
                tenth.get() as PushTokenRepository,
                eleventh.get() as RateAppManager,
                twelfth.get() as EventLogger,
                thirteenth.get() as DeepLinkHandler,
                (fourteenth as DependencyProvider<*>).get() as ReporterApi
            )
            // For id 1, the reporter comes from the seventh slot and the fourteenth supplies
            // TokenStorage.
            1 -> return HomeViewModel(
                first.get() as SettingsStorage,
                second.get() as SessionStorage,
                third.get() as EventLogger,
                fourth.get() as LocaleProvider,
                fifth.get() as ConnectionChecker,
                sixth.get() as ProfileRepository,
                seventh.get() as ReporterApi,
                eighth.get() as DeviceInfoProvider,
                ninth.get() as SubscriptionRepository,
                tenth.get() as StartupConfig,
                eleventh.get() as LaunchCounter,
                twelfth.get() as ErrorHandler,
                thirteenth.get() as AdsManager,
                (fourteenth as DependencyProvider<*>).get() as TokenStorage
            )
            // Id 2 builds the login view model from fourteen providers, and the fourteenth
            // supplies the feature flags.
            2 -> return LoginViewModel(
                first.get() as LoginRequestUseCase,
                second.get() as CredentialsValidator,
                third.get() as ClearDataUseCase,
                fourth.get() as SaveLoginDataUseCase,
                fifth.get() as AuthenticateUseCase,
                sixth.get() as GetPlatformUserUseCase,
                seventh.get() as AddUserUseCase,
                eighth.get() as GetOurUserUseCase,
                ninth.get() as SetLoginConversionUseCase,
                tenth.get() as AnalyticsUseCase,
                eleventh.get() as SuccessLoginUseCase,
                twelfth.get() as SkipLoginTutorialUseCase,
                thirteenth.get() as RegisterAndLoginParamsUseCase,
                (fourteenth as DependencyProvider<*>).get() as FeatureFlagsUseCase
            )
            // Id 3 follows the same layout as id 2, using social registration use cases. It is the
            // only branch that takes both SuccessSocialRegisterUseCase and SuccessRegisterUseCase.
            3 -> return SocialRegisterViewModel(
                first.get() as SocialRegisterRequestUseCase,
                second.get() as ClearDataUseCase,
                third.get() as SaveDataUseCase,
                fourth.get() as AuthenticateUseCase,
                fifth.get() as GetPlatformUserUseCase,
                sixth.get() as AddUserUseCase,
                seventh.get() as GetOurUserUseCase,
                eighth.get() as SetConversionUseCase,
                ninth.get() as AnalyticsUseCase,
                tenth.get() as SuccessSocialRegisterUseCase,
                eleventh.get() as SuccessRegisterUseCase,
                twelfth.get() as SkipTutorialUseCase,
                thirteenth.get() as RegisterAndLoginParamsUseCase,
                (fourteenth as DependencyProvider<*>).get() as FeatureFlagsUseCase
            )
            else -> {
                // The fourteenth slot must hold a RegisterModule here, or this cast throws
                // ClassCastException; the module is checked but not passed on.
                fourteenth as RegisterModule
                // The register view model takes thirteen arguments, so only the first to
                // thirteenth slots are read.
                return RegisterViewModel(
                    first.get() as RegisterRequestUseCase,
                    second.get() as ClearDataUseCase,
                    third.get() as SaveDataUseCase,
                    fourth.get() as AuthenticateUseCase,
                    fifth.get() as GetPlatformUserUseCase,
                    sixth.get() as AddUserUseCase,
                    seventh.get() as GetOurUserUseCase,
                    eighth.get() as SetConversionUseCase,
                    ninth.get() as AnalyticsUseCase,
                    tenth.get() as SuccessRegisterUseCase,
                    eleventh.get() as SkipTutorialUseCase,
                    twelfth.get() as RegisterAndLoginParamsUseCase,
                    thirteenth.get() as FeatureFlagsUseCase
                )
            }
        }
    }
}
