/*
 * Wires the application's object graph on top of a parent CoreComponent and fills the fields of
 * App. The constructor assigns its provider fields in dependency order, wrapping most in
 * DoubleCheck so each yields one cached instance per component while a few factories stay
 * unwrapped. Each field is set before any later factory captures it. inject then pulls values
 * mostly from the parent's providers, plus this component's cached tutorial use case and worker
 * factories. It also builds a push-tag map and a set of delayed task controllers.
 * createSubcomponent hands the parent and this instance to a new Subcomponent.
 */
package unnamed;

import com.api.feature.analytics.reporters.ReporterApi;
import com.api.feature.experiments.worker.LoadExperimentWorker;
import com.api.feature.experiments.worker.LoadExperimentWorker_WorkerFactory;
import com.base.core.backend.utils.SkipDepositWorker;
import com.base.core.backend.utils.SkipDepositWorker_Factory_Factory;
import com.base.feature.app.services.OneSignalNotificationOpenedHandler;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Provider;
import dagger.internal.SetBuilder;
import dagger.internal.SetFactory;

import java.util.Arrays;
import java.util.Set;

/**
 * Application-level component that builds its bindings and injects {@link App}.
 */
public final class AppComponentImpl
{
  /**
   * Points to this instance; createSubcomponent passes it on, so each new Subcomponent is given
   * this component.
   */
  public final AppComponentImpl self;

  /**
   * Source of the upstream providers the constructor wires and inject reads; final, so it is set
   * once in the constructor.
   */
  public final CoreComponent parentComponent;

  public Provider<TutorialPassedValueUseCase> tutorialPassedValueUseCaseProvider;

  public Provider<LoadExperimentWorker.WorkerFactory> experimentsWorkerProvider;

  public Provider<SkipDepositWorker.Factory> depositWorkerProvider;

  public Provider<Object> apiServiceProvider;

  /**
   * Provider of the set that combines the fourteen parent segment providers; multiBindingFactory,
   * ChartHistoryFactory and RepositoryFactory all receive it.
   */
  public Provider<Set<Object>> segmentList;

  /**
   * Kept without a DoubleCheck wrapper, so no caching is added here; it is passed to
   * multiBindingFactory and to the inline ChartHistoryFactory.
   */
  public BindingFactory bindingFactory;

  public MultiBindingFactory multiBindingFactory;

  public Provider<HistoryLoadedProvider> useCaseProviderProvider;

  public Provider<LocalDirectionCalculatorsProviderImpl> repositoryProvider;

  public TripleBindingFactory tripleBindingFactory;

  public Provider<ConfigProvider> configProviderProvider;

  public Provider<CachedCandlesProvider> networkModuleProvider;

  public Provider<ChartPositionProvider<ChartDataPoint>> chartDataPointStreamProvider;

  public CombinedFactory combinedFactory;

  public Provider<TraderInfoProviders> preferencesProviderProvider;

  public Provider<ChartBetProviderBase> trackerProviderProvider;

  public SingletonFactory singletonFactory;

  public Provider<LastCandleIdProvider> storageProviderProvider;

  public Provider<LoadChartHistoryUseCaseBase> dataProviderProvider;

  public Provider<CacheProvider> cacheProviderProvider;

  public Provider<LoadChartUseCaseBase> authProviderProvider;

  public Provider<Object> rulesProviderProvider;

  public Provider<Object> receiverProviderProvider;

  public ForwardingFactory forwardingFactory;

  public Provider<CurrentGraphicIndicatorProvider> scheduleProviderProvider;

  public Provider<Object> adapterProviderProvider;

  public Provider<Object> configSetProviderProvider;

  public Provider<ClockProvider> clockProviderProvider;

  public Provider<FakeChartPointsUseCaseBase> errorReporterProviderProvider;

  public Provider<FakeChartPointsProvider> localeProviderProvider;

  public Provider<AppNameSessionValue> sessionProviderProvider;

  public Provider<ChartLineDefaults> imageLoaderProviderProvider;

  public Provider<ChartDataFactory> eventBusProviderProvider;

  public Provider<PriceLabelRenderer> notificationProviderProvider;

  public Provider<BetChartHighlighter> deepLinkProviderProvider;

  public Provider<Object> analyticsProviderProvider;

  public Provider<Object> loggerProviderProvider;

  public Provider<Object> timerProviderProvider;

  public Provider<Object> threadProviderProvider;

  public Provider<ExecutorProvider> executorProviderProvider;

  public GroupFactory serviceGroupFactory;

  public Provider<Object> billingProviderProvider;

  public GroupFactory featureGroupFactory;

  public Provider<ChartLineDefaults> mapperProviderProvider;

  public Provider<ActiveRobotLineDataSetsFactory> loaderProviderProvider;

  public Provider<LineHighlighter> listenerProviderProvider;

  public Provider<Object> handlerProviderProvider;

  public Provider<ChartStartTimeProvider> chartStartTimeProviderProvider;

  public Provider<IndicatorLineRenderer> indicatorLinesUseCaseProvider;

  public Provider<AddBetOnChartUseCase2> addBetOnChartUseCase2Provider;

  public AggregateFactory chartAggregateFactory;

  public BundleFactory chartBundleFactory;

  public Provider<ChartLineDefaults> prefProviderProvider;

  public Provider<ThemedContext> counterProviderProvider;

  public Provider<Object> validatorProviderProvider;

  public Provider<Object> formatterProviderProvider;

  public Provider<Object> resourceProviderProvider;

  public AppComponentImpl(CoreComponent parentComponent) {
    this.self = this;
    this.parentComponent = parentComponent;
    // Wrapped in DoubleCheck, so inject hands every App the same instance for this component's
    // lifetime.
    tutorialPassedValueUseCaseProvider = DoubleCheck.provider(new SingletonFactory(parentComponent.preferencesStorageProvider, 13));
    // Both worker holders built here hand inject the same assisted factory on every get.
    experimentsWorkerProvider =
      InstanceFactory.create(new LoadExperimentWorker_WorkerFactory(parentComponent.experimentsLoaderFactory));
    depositWorkerProvider =
      InstanceFactory.create(new SkipDepositWorker_Factory_Factory(parentComponent.depositSkipFactory));
    // A shared static Holder.INSTANCE is passed with no inputs; DoubleCheck caches the first value
    // it returns and reuses it on later get calls.
    apiServiceProvider = DoubleCheck.provider(ApiServiceFactory.Holder.INSTANCE);
    // Fourteen single segments and no collection contributions.
    SetFactory.Builder<Object> segments = SetFactory.builder(14, 0);
    segments.addProvider(parentComponent.segment1);
    segments.addProvider(parentComponent.segment2);
    segments.addProvider(parentComponent.segment3);
    segments.addProvider(parentComponent.segment4);
    segments.addProvider(parentComponent.segment5);
    segments.addProvider(parentComponent.segment6);
    segments.addProvider(parentComponent.segment7);
    segments.addProvider(parentComponent.segment8);
    segments.addProvider(parentComponent.segment9);
    segments.addProvider(parentComponent.segment10);
    segments.addProvider(parentComponent.segment11);
    segments.addProvider(parentComponent.segment12);
    segments.addProvider(parentComponent.segment13);
    segments.addProvider(parentComponent.segment14);
    // Must be assigned before the factories below receive segmentList, because they capture the
    // field's current value when constructed and would otherwise hold null.
    segmentList = segments.build();
    bindingFactory = new BindingFactory(parentComponent.chartSettingsProvider, 9);
    multiBindingFactory = new MultiBindingFactory(segmentList, parentComponent.userRepositoryFactory, parentComponent.tradingSessionFactory, parentComponent.requestExecutorProvider, parentComponent.accountRepositoryProvider, parentComponent.aggregateFactory, bindingFactory, parentComponent.appDataRepositoryProvider, 2);
    useCaseProviderProvider = DoubleCheck.provider(UseCaseFactory.Holder.INSTANCE);
    // The ChartHistoryFactory is created inline and held only by RepositoryFactory; it needs
    // useCaseProviderProvider, so this line must stay after the line that sets it.
    repositoryProvider = DoubleCheck.provider(new RepositoryFactory(segmentList, multiBindingFactory, new ChartHistoryFactory(segmentList, parentComponent.userRepositoryFactory, parentComponent.tradingSessionFactory, parentComponent.requestExecutorProvider, parentComponent.accountRepositoryProvider, parentComponent.aggregateFactory, bindingFactory, parentComponent.historyRepositoryProvider, parentComponent.appDataRepositoryProvider, useCaseProviderProvider, 0), 2));
    // Captures repositoryProvider, so it must follow the line that assigns it; forwardingFactory
    // later wraps this factory.
    tripleBindingFactory = new TripleBindingFactory(parentComponent.appDispatchersProvider, parentComponent.remoteSettingsProvider, repositoryProvider, 0);
    configProviderProvider = DoubleCheck.provider(new BindingFactory(parentComponent.preferencesStorageProvider, 1));
    networkModuleProvider =
      DoubleCheck.provider(NetworkModuleFactory.Holder.INSTANCE);
    // Reads networkModuleProvider, which must already be set; the same cached network module also
    // feeds dataProviderProvider and the receiver, adapter and config-set providers.
    chartDataPointStreamProvider = DoubleCheck.provider(new SingletonFactory(networkModuleProvider, 2));
    combinedFactory = new CombinedFactory(parentComponent.accountRepositoryProvider, parentComponent.userPreferencesProvider, 4);
    preferencesProviderProvider = DoubleCheck.provider(new SingletonFactory(parentComponent.userPreferencesProvider, 5));
    // Depends on combinedFactory, preferencesProviderProvider and chartDataPointStreamProvider,
    // which is why those three are built on the lines before it.
    trackerProviderProvider = DoubleCheck.provider(new BundleFactory(parentComponent.userPreferencesProvider, combinedFactory, preferencesProviderProvider, chartDataPointStreamProvider, parentComponent.balanceRepositoryProvider, 3));
    singletonFactory = new SingletonFactory(parentComponent.serverTimeSourceProvider, 7);
    storageProviderProvider = DoubleCheck.provider(StorageProviderFactory.Holder.INSTANCE);
    // Takes eight inputs, including the unscoped singletonFactory and combinedFactory;
    // storageProviderProvider and useCaseProviderProvider must already be assigned.
    dataProviderProvider = DoubleCheck.provider(new MultiBindingFactory(parentComponent.appDataRepositoryProvider, parentComponent.aggregateFactory, singletonFactory, parentComponent.userRepositoryFactory, networkModuleProvider, storageProviderProvider, combinedFactory, useCaseProviderProvider, 6));
    cacheProviderProvider = DoubleCheck.provider(new ScopedFactory(ReceiverFactory.Holder.INSTANCE, 18));
    // Consumes dataProviderProvider, storageProviderProvider and trackerProviderProvider, so all
    // three must be built first; moving this line earlier would pass null fields.
    authProviderProvider = DoubleCheck.provider(new ScheduleFactory(parentComponent.accountRepositoryProvider, parentComponent.userPreferencesProvider, parentComponent.appDataRepositoryProvider, combinedFactory, chartDataPointStreamProvider, dataProviderProvider, storageProviderProvider, trackerProviderProvider, 7));
    rulesProviderProvider = DoubleCheck.provider(RulesFactory.Holder.INSTANCE);
    receiverProviderProvider = DoubleCheck.provider(new ScopedFactory(networkModuleProvider, 2));
    // Unscoped wrapper around tripleBindingFactory; it is passed to all three chart factories
    // inside chartAggregateFactory.
    forwardingFactory = new ForwardingFactory(tripleBindingFactory, 1);
    scheduleProviderProvider = DoubleCheck.provider(new PairBindingFactory(parentComponent.appDispatchersProvider, parentComponent.contextModule, 12));
    adapterProviderProvider = DoubleCheck.provider(new ForwardingFactory(networkModuleProvider, 0));
    configSetProviderProvider = DoubleCheck.provider(new SingletonFactory(networkModuleProvider, 3));
    clockProviderProvider = DoubleCheck.provider(ClockProviderFactory.Holder.INSTANCE);
    errorReporterProviderProvider = DoubleCheck.provider(new ScopedFactory(parentComponent.aggregateFactory, 23));
    // Built over the cached errorReporterProviderProvider assigned on the line before.
    localeProviderProvider = DoubleCheck.provider(new CompositeFactory(errorReporterProviderProvider, parentComponent.userRepositoryFactory, 1));
    resourceProviderProvider = DoubleCheck.provider(new ScopedFactory(parentComponent.preferencesStorageProvider, 5));
    sessionProviderProvider = DoubleCheck.provider(new SingletonFactory(parentComponent.contextModule, 12));
    imageLoaderProviderProvider = DoubleCheck.provider(ImageLoaderProviderFactory.Holder.INSTANCE);
    // Must exist before the notification and deep-link providers and serviceGroupFactory, which
    // all capture it.
    eventBusProviderProvider = DoubleCheck.provider(new LinkedFactory(parentComponent.contextModule, imageLoaderProviderProvider, 14));
    // notificationProviderProvider and deepLinkProviderProvider get the same two inputs; only the
    // trailing integer argument differs.
    notificationProviderProvider = DoubleCheck.provider(new PairBindingFactory(eventBusProviderProvider, clockProviderProvider, 14));
    deepLinkProviderProvider = DoubleCheck.provider(new PairBindingFactory(eventBusProviderProvider, clockProviderProvider, 13));
    analyticsProviderProvider = DoubleCheck.provider(new ForwardingFactory(clockProviderProvider, 3));
    loggerProviderProvider = DoubleCheck.provider(new ModuleBindingFactory(parentComponent.contextModule, 29));
    timerProviderProvider = DoubleCheck.provider(new ForwardingFactory(parentComponent.contextModule, 2));
    threadProviderProvider = DoubleCheck.provider(new ScopedFactory(parentComponent.contextModule, 3));
    executorProviderProvider = DoubleCheck.provider(new SingletonFactory(parentComponent.contextModule, 4));
    // Groups five cached providers without caching of its own; billingProviderProvider,
    // indicatorLinesUseCaseProvider and addBetOnChartUseCase2Provider all share this one factory.
    serviceGroupFactory = new GroupFactory(loggerProviderProvider, timerProviderProvider, threadProviderProvider, executorProviderProvider, eventBusProviderProvider, 2);
    billingProviderProvider = DoubleCheck.provider(new RepositoryFactory(serviceGroupFactory, scheduleProviderProvider, parentComponent.contextModule, 9));
    // Needs billingProviderProvider, so it comes after it; it is later passed to
    // chartAggregateFactory.
    featureGroupFactory = new GroupFactory(clockProviderProvider, notificationProviderProvider, deepLinkProviderProvider, analyticsProviderProvider, billingProviderProvider, 3);
    mapperProviderProvider = DoubleCheck.provider(MapperProviderFactory.Holder.INSTANCE);
    // Combines the parent's experiments provider API with the cached mapper;
    // listenerProviderProvider then builds on this result together with the clock provider.
    loaderProviderProvider = DoubleCheck.provider(new QuadBindingFactory(parentComponent.contextModule, mapperProviderProvider, parentComponent.appDispatchersProvider, parentComponent.experimentsProviderApiProvider, 4));
    listenerProviderProvider = DoubleCheck.provider(new PairBindingFactory(loaderProviderProvider, clockProviderProvider, 28));
    handlerProviderProvider = DoubleCheck.provider(new SingletonFactory(clockProviderProvider, 6));
    chartStartTimeProviderProvider = DoubleCheck.provider(ChartStartTimeProviderFactory.Holder.INSTANCE);
    indicatorLinesUseCaseProvider = DoubleCheck.provider(new TripleBindingFactory(chartStartTimeProviderProvider, serviceGroupFactory, scheduleProviderProvider, 4));
    addBetOnChartUseCase2Provider = DoubleCheck.provider(new AggregateFactory(serviceGroupFactory, eventBusProviderProvider, chartStartTimeProviderProvider, scheduleProviderProvider, 8));
    // Combines featureGroupFactory with three chart factories. All three share the same first five
    // providers and differ in one: adapterProviderProvider, configSetProviderProvider or
    // receiverProviderProvider. The middle MultiBindingFactory takes no billingProviderProvider.
    chartAggregateFactory =
      new AggregateFactory(new ChartStartTimeProviderLambda(chartStartTimeProviderProvider, indicatorLinesUseCaseProvider, addBetOnChartUseCase2Provider, handlerProviderProvider, forwardingFactory, adapterProviderProvider, parentComponent.appDispatchersProvider, billingProviderProvider, combinedFactory, 1), featureGroupFactory, new MultiBindingFactory(chartStartTimeProviderProvider, indicatorLinesUseCaseProvider, addBetOnChartUseCase2Provider, handlerProviderProvider, forwardingFactory, configSetProviderProvider, parentComponent.appDispatchersProvider, combinedFactory, 5), new RecieverFactory(chartStartTimeProviderProvider, indicatorLinesUseCaseProvider, addBetOnChartUseCase2Provider, handlerProviderProvider, forwardingFactory, receiverProviderProvider, parentComponent.appDispatchersProvider, billingProviderProvider, combinedFactory, 0), 7);
    // Unscoped bundle over the clock, notification, deep-link, handler and billing providers, all
    // of which are assigned above.
    chartBundleFactory = new BundleFactory(clockProviderProvider, notificationProviderProvider, deepLinkProviderProvider, handlerProviderProvider, billingProviderProvider, 4);
    prefProviderProvider = DoubleCheck.provider(PrefProviderFactory.Holder.INSTANCE);
    // Must be set before validatorProviderProvider and formatterProviderProvider, which both pair
    // it with the cached clock provider.
    counterProviderProvider = DoubleCheck.provider(new ChainedFactory(parentComponent.contextModule, prefProviderProvider, 5));
    validatorProviderProvider = DoubleCheck.provider(new ChainedFactory(counterProviderProvider, clockProviderProvider, 6));
    formatterProviderProvider = DoubleCheck.provider(new LinkedFactory(counterProviderProvider, clockProviderProvider, 15));
  }

  /**
   * Parent values are whatever the parent's providers return on each get.
   * tutorialPassedValueUseCase and the two worker factories come from this component's own
   * holders. Several objects are constructed fresh on every call.
   */
  public void inject(App app) {
    app.webSocketServiceProvider = parentComponent.webSocketServiceProviderProvider.get();
    app.subIdProvider = parentComponent.accountSessionProvider.get();
    app.googleAnalyticManager = parentComponent.googleAnalyticManagerProvider.get();
    app.reporter = parentComponent.reporterProvider.get();
    ReporterApi reporter = parentComponent.reporterProvider.get();
    // The notification-opened handler is created new on each inject, around a reporter obtained
    // from its own get call.
    app.oneSignalNotificationOpenedHandler = new OneSignalNotificationOpenedHandler(reporter);
    app.appDataRepository = parentComponent.appDataRepositoryProvider.get();
    app.nisyReporter = parentComponent.nisyReporterProvider.get();
    app.dependencyProvider = parentComponent.dependencyProviderProvider.get();
    app.experimentsProvider = parentComponent.experimentsProviderApiProvider.get();
    app.fallbackProvider = parentComponent.fallbackProviderProvider.get();
    app.configProvider = parentComponent.configProviderApiProvider.get();
    app.robotNotificationManager = parentComponent.robotNotificationManagerProvider.get();
    app.mainActivityProvider = parentComponent.mainActivityProviderProvider.get();
    // chatInitializer receives the whole parent component rather than a single provider.
    app.chatInitializer = ChatInitializerSupportKt.chatInitializer(parentComponent);
    // A new LaunchFirstStartPref is built over preferences storage on every inject, unlike the
    // cached tutorial use case on the next line.
    app.firstStartValueUseCase = new LaunchFirstStartPref(parentComponent.preferencesStorageProvider.get());
    app.tutorialPassedValueUseCase = tutorialPassedValueUseCaseProvider.get();
    app.secondaryProvider = parentComponent.experimentsProviderApiProvider.get();
    app.applicationVersionProvider = parentComponent.applicationVersionProviderProvider.get();
    app.appStartVersionProvider = parentComponent.appStartVersionProviderProvider.get();
    app.appsFlyerDeviceIdProvider = parentComponent.appsFlyerDeviceIdProviderProvider.get();
    // 27 is the number of put calls below: 13 handlers from the parent component plus 14 policies
    // built over preferences storage. Change the size and the entries together.
    // Parent handlers are cast to PushHandler, so a provider returning another type throws
    // ClassCastException here.
    app.storageProvider =
        new OneSignalTagsForPushesUseCase(MapBuilder.<OneSignalTagType, PushHandler>newMapBuilder(27)
                .put(OneSignalTagType.ALL_PUSHES, (PushHandler) parentComponent.allPushesHandlerProvider.get())
                .put(OneSignalTagType.FIRST_LOSE_DEMO, (PushHandler) parentComponent.firstLoseDemoHandlerProvider.get())
                .put(OneSignalTagType.FIRST_LOSE_REAL, (PushHandler) parentComponent.firstLoseRealHandlerProvider.get())
                .put(OneSignalTagType.FIRST_PLATFORM_ENTER, (PushHandler) parentComponent.firstPlatformEnterHandlerProvider.get())
                .put(OneSignalTagType.FIRST_START_DEMO, (PushHandler) parentComponent.firstStartDemoHandlerProvider.get())
                .put(OneSignalTagType.FIRST_WIN_DEMO, (PushHandler) parentComponent.firstWinDemoHandlerProvider.get())
                .put(OneSignalTagType.FIRST_WIN_REAL, (PushHandler) parentComponent.firstWinRealHandlerProvider.get())
                .put(OneSignalTagType.FTD, (PushHandler) parentComponent.ftdHandlerProvider.get())
                .put(OneSignalTagType.NEW_REGISTRATION, (PushHandler) parentComponent.newRegistrationHandlerProvider.get())
                .put(OneSignalTagType.RE_REGISTRATION, (PushHandler) parentComponent.reRegistrationHandlerProvider.get())
                .put(OneSignalTagType.NO_RE_REGISTRATION, (PushHandler) parentComponent.noReRegistrationHandlerProvider.get())
                .put(OneSignalTagType.NO_REREG_ZERO_DAY, (PushHandler) parentComponent.noReregZeroDayHandlerProvider.get())
                .put(OneSignalTagType.NO_VERIFICATION, (PushHandler) parentComponent.noVerificationHandlerProvider.get())
                .put(OneSignalTagType.NO_RETENTION_FIRST_DAY, new NoRetentionFirstDayPolicy(parentComponent.preferencesStorageProvider.get()))
                .put(OneSignalTagType.NO_START_DEMO_FIRST_HOUR, new NoStartDemoFirstHourPolicy(parentComponent.preferencesStorageProvider.get()))
                .put(OneSignalTagType.NO_START_DEMO_ZERO_DAY, new NoStartDemoZeroDayPolicy(parentComponent.preferencesStorageProvider.get()))
                .put(OneSignalTagType.NO_WIN_DEMO_FIRST_HOUR, new NoWinDemoFirstHourPolicy(parentComponent.preferencesStorageProvider.get()))
                .put(OneSignalTagType.NO_VERIFICATION_SCREEN_FIRST_DAY, new FirstDayVerificationSetting(parentComponent.preferencesStorageProvider.get()))
                .put(OneSignalTagType.NO_VERIFICATION_SCREEN_ZERO_DAY, new NoVerificationPolicy(parentComponent.preferencesStorageProvider.get()))
                .put(OneSignalTagType.NO_WIN_DEMO_AFTER_LOSE, new NoWinDemoAfterLosePolicy(parentComponent.preferencesStorageProvider.get()))
                .put(OneSignalTagType.NO_WIN_DEMO_ZERO_DAY, new NoWinDemoSignalPreference(parentComponent.preferencesStorageProvider.get()))
                .put(OneSignalTagType.NO_STD_ZERO_DAY, new ZeroDayOneSignalPreference(parentComponent.preferencesStorageProvider.get()))
                .put(OneSignalTagType.NO_STD_FIRST_DAY, new NoStdFirstDayOneSignalProvider(parentComponent.preferencesStorageProvider.get()))
                .put(OneSignalTagType.NO_STD_THIRD_DAY, new NoStdThirdDayOneSignalProvider(parentComponent.preferencesStorageProvider.get()))
                .put(OneSignalTagType.NO_FTD_ZERO_DAY, new NoFtdZeroDayOneSignal(parentComponent.preferencesStorageProvider.get()))
                .put(OneSignalTagType.NO_FTD_FIRST_DAY, new FirstDayOneSignalFlag(parentComponent.preferencesStorageProvider.get()))
                .put(OneSignalTagType.NO_FTD_THIRD_DAY, new FtdThirdDayKeyProvider(parentComponent.preferencesStorageProvider.get()))
                .build(), parentComponent.reporterProvider.get(), parentComponent.experimentsProviderApiProvider.get(), parentComponent.pushTagSenderProvider.get());
    // Pulls the first six delayed task controllers in a fixed order; the seventh is held in its
    // own array below.
    DelayedTaskController[] firstControllers = {
        parentComponent.firstDelayedTasksControllerProvider.get(),
        parentComponent.secondDelayedTasksControllerProvider.get(),
        parentComponent.thirdDelayedTasksControllerProvider.get(),
        parentComponent.fourthDelayedTasksControllerProvider.get(),
        parentComponent.fifthDelayedTasksControllerProvider.get(),
        parentComponent.sixthDelayedTasksControllerProvider.get()
    };
    DelayedTaskController[] otherControllers = {parentComponent.seventhDelayedTasksControllerProvider.get()};
    // six fixed controllers followed by the remaining one
    Object[] controllers = new Object[7];
    // Copies firstControllers indexes 0 to 5 into slots 0 to 5, then the single other controller
    // into slot 6, filling all seven slots.
    System.arraycopy(firstControllers, 0, controllers, 0, 6);
    System.arraycopy(otherControllers, 0, controllers, 6, 1);
    // The builder is sized for seven, but as a set it keeps one copy of equal controllers, so the
    // result may hold fewer; the raw Set cast assigns it without a generic type check.
    app.delayedTasksControllers = (Set) SetBuilder.newSetBuilder(7).addAll(Arrays.asList(controllers)).build();
    app.mixpanel = parentComponent.mixpanelProvider.get();
    // A new BaseWorkerFactory is built on each inject from the two worker factories held in this
    // component.
    app.baseWorkerFactory = new BaseWorkerFactory(experimentsWorkerProvider.get(), depositWorkerProvider.get());
    app.notificationPermissionAnalyticsUseCase = parentComponent.notificationPermissionAnalyticsUseCaseProvider.get();
    // Created directly with no dependencies, so each inject gives App a new instance.
    app.appsFlyerLocalExperiment = new AppsFlyerLocalExperiment();
  }

  /**
   * Each call creates a new Subcomponent from the same parent and from this component via self.
   */
  public Subcomponent createSubcomponent() {
    return new Subcomponent(parentComponent, self);
  }
}
