/*
 * Builds one kind of object chosen by caseIndex, which is fixed when the instance is made. get()
 * reads the first, second and third providers and then contextHolder, casts each result to the
 * type its branch expects, and builds a new result on every call. Cases 0 to 20 each build a
 * different class. Any other index, such as the 21 set by the ContextHolder constructor, builds a
 * preferences DataStore. A provider that returns the wrong type fails its cast with
 * ClassCastException.
 */
package unnamed

import android.content.Context
import com.api.feature.analytics.reporters.ReporterApi
import com.fensanix.sdk.socket.JivoWebSocketService

class SwitchingProvider : Factory<Any?> {
    /**
     * Selects the branch of get(). The five-argument constructor takes it from the caller, create
     * passes 16, and the ContextHolder constructor sets 21.
     */
    val caseIndex: Int
    val firstProvider: FragmentProvider<*>
    val secondProvider: FragmentProvider<*>
    val thirdProvider: FragmentProvider<*>
    /**
     * Typed Any because it holds either a fourth FragmentProvider, which cases 0 to 20 cast back,
     * or a ContextHolder, which the else branch reads.
     */
    val contextHolder: Any

    /**
     * Stores the fourth provider in contextHolder, where cases 0 to 20 read it as their fourth
     * dependency.
     */
    constructor(firstProvider: FragmentProvider<*>,
                secondProvider: FragmentProvider<*>,
                thirdProvider: FragmentProvider<*>,
                fourthProvider: FragmentProvider<*>,
                caseIndex: Int) {
        this.caseIndex = caseIndex
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        this.contextHolder = fourthProvider
    }

    /**
     * Fixes caseIndex at 21, which no numbered case matches, so get() takes the else branch. The
     * ContextProvider passed third is the value cast to Context there.
     */
    constructor(contextHolder: ContextHolder,
                firstProvider: FragmentProvider<*>,
                secondProvider: FragmentProvider<*>,
                thirdProvider: ContextProvider) {
        this.caseIndex = 21
        this.contextHolder = contextHolder
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
    }

    companion object {

        /**
         * Shortcut for case 16, whose branch expects the view-model factory, Firebase operations
         * strategy, platform initializer and listener settings in this provider order.
         */
        @JvmStatic
        fun create(firstProvider: ViewModelFactoryProvider,
                   secondProvider: FragmentProvider<*>,
                   thirdProvider: FragmentProvider<*>,
                   fourthProvider: FragmentProvider<*>) = SwitchingProvider(firstProvider,
                secondProvider, thirdProvider, fourthProvider, 16)
    }

    /**
     * Every branch calls get() on its providers in the same order: first, second, third, then
     * contextHolder. Swapping constructor arguments therefore changes which value meets which
     * cast.
     */
    override fun get() = when (caseIndex) {
        // Like every numbered case, this casts contextHolder to FragmentProvider, which holds when
        // the five-argument constructor filled it.
        0 -> {
            val reporterApi = firstProvider.get() as ReporterApi
            val savedSessionsStorage = secondProvider.get() as SessionStorage
            val activationSettings = thirdProvider.get()
                    as ActivationSettings
            val analyticsConfig = (contextHolder as FragmentProvider<*>).get() as AnalyticsConfig
            GoogleAnalyticManager(reporterApi, savedSessionsStorage,
                    activationSettings,
                    analyticsConfig)
        }
        // The third provider must yield a WebAppFragment instance, so a fragment object is handed
        // to ColdStartHandler alongside settings.
        1 -> {
            val copilotSettings = firstProvider.get() as CopilotSettings
            val platformInitializer = secondProvider.get()
                    as FirstInitializer
            val webAppFragment = thirdProvider.get() as WebAppFragment
            val featureToggles = (contextHolder as FragmentProvider<*>).get() as FeatureToggles
            ColdStartHandler(copilotSettings, platformInitializer, webAppFragment,
                    featureToggles)
        }
        // CopilotSettings comes from the fourth provider here. Cases 1, 3, 9 and 15 read it from
        // the first provider, and case 14 reads it from the second.
        2 -> {
            val shimmerDrawableFactory = firstProvider.get() as LoadingAnimationsFactory
            val userIdProvider = secondProvider.get() as UserIdProvider
            val alertHelper = thirdProvider.get() as AppearanceBinder
            val copilotSettings = (contextHolder as FragmentProvider<*>).get()
                    as CopilotSettings
            AlertLoader(shimmerDrawableFactory, userIdProvider, alertHelper, copilotSettings)
        }
        // Each of the four dependencies is read once per call, so a fresh ChartViewModel is built
        // on every get().
        3 -> {
            val copilotSettings = firstProvider.get()
                    as CopilotSettings
            val platformSocketChangePipeline = secondProvider.get()
                    as PlatformSocketChangePipeline
            val chartRepository = thirdProvider.get()
                    as ChartRepository
            val copilotTemplatePresentation = (contextHolder as FragmentProvider<*>).get()
                    as CopilotTemplatePresentation
            ChartViewModel(copilotSettings, platformSocketChangePipeline,
                    chartRepository, copilotTemplatePresentation)
        }
        // ReporterApi is read from the first provider here. Its position differs across branches:
        // second in cases 6 and 12, third in 7 and 9, fourth in 15.
        4 -> {
            val reporterApi = firstProvider.get() as ReporterApi
            val timeZoneHelper = secondProvider.get() as TimeZoneHelper
            val broadcastSubscriptionTrigger = thirdProvider.get() as BroadcastSubscriptionTrigger
            val connectionSettings = (contextHolder as FragmentProvider<*>).get()
                    as ConnectionSettings
            MainPreferencesProvider(reporterApi, timeZoneHelper, broadcastSubscriptionTrigger, connectionSettings)
        }
        // The three UiSettings arrive from the second, third and fourth providers and are passed
        // in that order, so their positions, not their types, tell them apart.
        5 -> {
            val userIdProvider = firstProvider.get() as UserIdProvider
            val firstUiSettings = secondProvider.get()
                    as UiSettings
            val secondUiSettings = thirdProvider.get() as UiSettings
            val thirdUiSettings = (contextHolder as FragmentProvider<*>).get() as UiSettings
            ConfirmationReportHandler(userIdProvider, firstUiSettings, secondUiSettings,
                    thirdUiSettings)
        }
        // The cast checks only that the value is a Map; key and value types are not checked here.
        6 -> {
            val hitOfferEntityMapper = firstProvider.get()
                    as Map<*, *>
            val reporterApi = secondProvider.get()
                    as ReporterApi
            val hitOfferRepository = thirdProvider.get()
                    as HitOfferRepository
            val timeProvider = (contextHolder as FragmentProvider<*>).get() as TimeProvider
            HotHitOfferRepository(hitOfferEntityMapper, reporterApi,
                    hitOfferRepository, timeProvider)
        }
        // The first provider must yield an Android Context here, unlike most branches, where it
        // gives settings or services.
        7 -> {
            val context = firstProvider.get()
                    as Context
            val oDataRequestFactory = secondProvider.get()
                    as ODataRequestFactory
            val reporterApi = thirdProvider.get() as ReporterApi
            val setOverlayHolder = (contextHolder as FragmentProvider<*>).get()
                    as SetOverlayHolder
            DataRepositories(context, oDataRequestFactory, reporterApi, setOverlayHolder)
        }
        // TimeZoneHelper and BroadcastSubscriptionTrigger appear as in case 4 but move from the
        // second and third providers to the first and second.
        8 -> {
            val timeZoneHelper = firstProvider.get()
                    as TimeZoneHelper
            val broadcastSubscriptionTrigger = secondProvider.get()
                    as BroadcastSubscriptionTrigger
            val reminderHostFragmentProvider = thirdProvider.get()
                    as ReminderHostFragmentProvider
            val reminderDateHelper = (contextHolder as FragmentProvider<*>).get()
                    as ReminderDateHelper
            ReminderDataManager(timeZoneHelper, broadcastSubscriptionTrigger,
                    reminderHostFragmentProvider, reminderDateHelper)
        }
        // A fresh TableViewModel is built per call; UserIdProvider comes second here, as in case
        // 2.
        9 -> {
            val copilotSettings = firstProvider.get()
                    as CopilotSettings
            val userIdProvider = secondProvider.get()
                    as UserIdProvider
            val reporterApi = thirdProvider.get()
                    as ReporterApi
            val amountHelper = (contextHolder as FragmentProvider<*>).get() as AmountHelper
            TableViewModel(copilotSettings, userIdProvider,
                    reporterApi, amountHelper)
        }
        // UserIdProvider comes third here, compared with first in case 5 and second in cases 2 and
        // 9.
        10 -> {
            val platformDynamicContentRepository = firstProvider.get()
                    as PlatformDynamicContentRepository
            val assetUtil = secondProvider.get() as AssetUtil
            val userIdProvider = thirdProvider.get()
                    as UserIdProvider
            val fileProvider = (contextHolder as FragmentProvider<*>).get() as FileProvider
            VoiceNotificationViewModel(platformDynamicContentRepository, assetUtil,
                    userIdProvider, fileProvider)
        }
        // ViewModelFactory comes from the first provider, as in cases 13 and 16.
        11 -> {
            val viewModelFactory = firstProvider.get() as ViewModelFactory
            val contentProvider = secondProvider.get()
                    as ContentProvider
            val colorProvider = thirdProvider.get() as ColorProvider
            val isDarkThemeRequirements = (contextHolder as FragmentProvider<*>).get()
                    as IsDarkThemeRequirements
            ImagePopup(viewModelFactory, contentProvider, colorProvider, isDarkThemeRequirements)
        }
        // The third provider yields an InsertionSyncEvent value, which is read anew on every get()
        // call rather than kept.
        12 -> {
            val platformSettingsAdapter = firstProvider.get()
                    as PlatformSettingsAdapter
            val reporterApi = secondProvider.get()
                    as ReporterApi
            val insertionSyncEvent = thirdProvider.get()
                    as InsertionSyncEvent
            val chandleUseCase = (contextHolder as FragmentProvider<*>).get() as ChandleUseCase
            InsertionsChandlesRepository(platformSettingsAdapter, reporterApi,
                    insertionSyncEvent, chandleUseCase)
        }
        // The third provider yields a User value itself rather than a loader, and it is fetched
        // again on each call.
        13 -> {
            val viewModelFactory = firstProvider.get()
                    as ViewModelFactory
            val tableViewLoader = secondProvider.get() as UsersLoader
            val user = thirdProvider.get() as User
            val inviteLinkSettings = (contextHolder as FragmentProvider<*>).get() as InviteLinkSettings
            InviteLinkScope(viewModelFactory, tableViewLoader, user, inviteLinkSettings)
        }
        // AmountHelper is first here, third in cases 17 and 18, and fourth in case 9.
        14 -> {
            val amountHelper = firstProvider.get() as AmountHelper
            val copilotSettings = secondProvider.get() as CopilotSettings
            val deviceIdProvider = thirdProvider.get()
                    as DeviceIdProvider
            val jobExecutor = (contextHolder as FragmentProvider<*>).get() as JobExecutor
            NotificationSetup(amountHelper, copilotSettings, deviceIdProvider, jobExecutor)
        }
        // UserModel comes from the second provider and ReporterApi from contextHolder, so
        // ReporterApi sits later here than in most branches that use it.
        15 -> {
            val copilotSettings = firstProvider.get() as CopilotSettings
            val userModel = secondProvider.get() as UserModel
            val viewAppearanceFactory = thirdProvider.get()
                    as ViewAppearanceFactory
            val reporterApi = (contextHolder as FragmentProvider<*>).get() as ReporterApi
            DividendsListModel(copilotSettings, userModel, viewAppearanceFactory, reporterApi)
        }
        // Reached by default through create, which fixes caseIndex at 16.
        16 -> {
            val viewModelFactory = firstProvider.get()
                    as ViewModelFactory
            val firebaseOperationsStrategy = secondProvider.get()
                    as FirebaseOperationsStrategy
            val platformInitializer = thirdProvider.get()
                    as PlatformInitializer
            val firebaseListenerSettings = (contextHolder as FragmentProvider<*>).get()
                    as FirebaseListenerSettings
            SetupFirebaseListener(viewModelFactory, firebaseOperationsStrategy,
                    platformInitializer, firebaseListenerSettings)
        }
        // Uses the same four dependency types in the same order as case 18 but builds
        // ContentReceiver; only caseIndex tells the two apart.
        17 -> {
            val hitOfferSettings = firstProvider.get() as HitOfferSettings
            val platformPageBundleSharingPipeline =
                    secondProvider.get() as PlatformPageBundleSharingPipeline
            val amountHelper = thirdProvider.get()
                    as AmountHelper
            val copilotSettings = (contextHolder as FragmentProvider<*>).get()
                    as CopilotSettings
            ContentReceiver(hitOfferSettings, platformPageBundleSharingPipeline,
                    amountHelper, copilotSettings)
        }
        // Identical provider reads to case 17; only the constructed OfferVoiceViewModel differs.
        18 -> {
            val hitOfferSettings = firstProvider.get()
                    as HitOfferSettings
            val platformPageBundleSharingPipeline = secondProvider.get()
                    as PlatformPageBundleSharingPipeline
            val amountHelper = thirdProvider.get()
                    as AmountHelper
            val copilotSettings = (contextHolder as FragmentProvider<*>).get()
                    as CopilotSettings
            OfferVoiceViewModel(hitOfferSettings, platformPageBundleSharingPipeline,
                    amountHelper,
                    copilotSettings)
        }
        // Shares the tags callback and web socket service with case 20, but here the third
        // provider gives a SocketListener and the fourth gives the session settings.
        19 -> {
            val onTagsInsertionCallback = firstProvider.get()
                    as OnTagsInsertionCallback
            val webSocketService = secondProvider.get() as JivoWebSocketService
            val socketListener = thirdProvider.get()
                    as SocketListener
            val sessionSettings = (contextHolder as FragmentProvider<*>).get()
                    as SessionSettings
            TagsViewModel(onTagsInsertionCallback, webSocketService,
                    socketListener, sessionSettings)
        }
        // Compared with case 19, the session settings move to the third provider and the fourth
        // supplies PushRing.
        20 -> {
            val onTagsInsertionCallback = firstProvider.get()
                    as OnTagsInsertionCallback
            val webSocketService = secondProvider.get() as JivoWebSocketService
            val sessionSettings = thirdProvider.get()
                    as SessionSettings
            val pushRing = (contextHolder as FragmentProvider<*>).get() as PushRing
            PushRingHostFragmentViewModel(onTagsInsertionCallback, webSocketService, sessionSettings,
                    pushRing)
        }
        else -> {
            // Expects contextHolder to be a ContextHolder, as stored by the four-argument
            // constructor that sets caseIndex 21.
            val module = contextHolder as ContextHolder
            val sharedPreferencesDataStoreMigrations = firstProvider.get()
                    as SharedPreferencesDataStoreMigrations
            val userManagerHelper = secondProvider.get()
                    as UserManagerHelper
            // The third provider must yield a Context; the package name and the DataStore file
            // both come from it.
            val context = thirdProvider.get() as Context
            // Matches the default shared-preferences file name. For package com.example.app it
            // gives com.example.app_preferences.
            val sharedPreferencesName = context.packageName + "_preferences"
            // Creates a preferences DataStore whose file takes the same name. A corrupted file is
            // replaced by empty preferences. Migrations run in list order: first the entries from
            // that shared-preferences file are copied, then the supplied migrations run.
            PreferenceDataStoreFactory.create(
                    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
                    migrations = listOf(SharedPreferencesMigration(context, sharedPreferencesName),
                            sharedPreferencesDataStoreMigrations),
                    produceFile = { context.preferencesDataStoreFile(sharedPreferencesName) }
            )
        }
    }
}
