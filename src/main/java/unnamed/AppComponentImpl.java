package unnamed;

import com.api.feature.analytics.reporters.ReporterApi;
import com.api.feature.experiments.worker.LoadExperimentWorker;
import com.api.feature.experiments.worker.LoadExperimentWorker_WorkerFactory;
import com.base.core.backend.utils.SkipDepositWorker;
import com.base.core.backend.utils.SkipDepositWorker_Factory_Factory;
import com.base.feature.app.services.OneSignalNotificationOpenedHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Application-level component that builds its bindings and injects {@link App}.
 */
public final class AppComponentImpl
  implements AppComponent
{
  /**
   * Always the same object as this; it is handed to every subcomponent made by createSubcomponent.
   */
  public final AppComponentImpl self;

  /**
   * Supplies the bindings this component does not build itself; inject reads most App fields
   * straight from it.
   */
  public final ParentComponent parentComponent;

  public Provider<TutorialPassedValueUseCase> tutorialPassedValueUseCaseProvider;

  public DoubleCheckFactory experimentsWorkerProvider;

  public DoubleCheckFactory depositWorkerProvider;

  public Provider<ApiService> apiServiceProvider;

  public SegmentList segmentList;

  public BindingFactory bindingFactory;

  public MultiBindingFactory multiBindingFactory;

  public Provider<UseCaseProvider> useCaseProviderProvider;

  public Provider<Repository> repositoryProvider;

  public TripleBindingFactory tripleBindingFactory;

  public Provider<ConfigProvider> configProviderProvider;

  public Provider<NetworkModule> networkModuleProvider;

  public Provider<ValueStream<ChartDataPoint>> chartDataPointStreamProvider;

  public CombinedFactory combinedFactory;

  public Provider<PreferencesProvider> preferencesProviderProvider;

  public Provider<TrackerProvider> trackerProviderProvider;

  public SingletonFactory singletonFactory;

  public Provider<StorageProvider> storageProviderProvider;

  public Provider<DataProvider> dataProviderProvider;

  public Provider<CacheProvider> cacheProviderProvider;

  public Provider<AuthProvider> authProviderProvider;

  public Provider<RulesProvider> rulesProviderProvider;

  public Provider<ReceiverProvider> receiverProviderProvider;

  public ForwardingFactory forwardingFactory;

  public Provider<ScheduleProvider> scheduleProviderProvider;

  public Provider<AdapterProvider> adapterProviderProvider;

  public Provider<ConfigSetProvider> configSetProviderProvider;

  public Provider<ClockProvider> clockProviderProvider;

  public Provider<ErrorReporterProvider> errorReporterProviderProvider;

  public Provider<LocaleProvider> localeProviderProvider;

  public Provider<SessionProvider> sessionProviderProvider;

  public Provider<ImageLoaderProvider> imageLoaderProviderProvider;

  public Provider<EventBusProvider> eventBusProviderProvider;

  public Provider<NotificationProvider> notificationProviderProvider;

  public Provider<DeepLinkProvider> deepLinkProviderProvider;

  public Provider<AnalyticsProvider> analyticsProviderProvider;

  public Provider<LoggerProvider> loggerProviderProvider;

  public Provider<TimerProvider> timerProviderProvider;

  public Provider<ThreadProvider> threadProviderProvider;

  public Provider<ExecutorProvider> executorProviderProvider;

  public GroupFactory serviceGroupFactory;

  public Provider<BillingProvider> billingProviderProvider;

  public GroupFactory featureGroupFactory;

  public Provider<MapperProvider> mapperProviderProvider;

  public Provider<LoaderProvider> loaderProviderProvider;

  public Provider<ListenerProvider> listenerProviderProvider;

  public Provider<HandlerProvider> handlerProviderProvider;

  public Provider<ChartStartTimeProvider> chartStartTimeProviderProvider;

  public Provider<IndicatorLinesUseCase> indicatorLinesUseCaseProvider;

  public Provider<AddBetOnChartUseCase2> addBetOnChartUseCase2Provider;

  public AggregateFactory chartAggregateFactory;

  public BundleFactory chartBundleFactory;

  public Provider<PrefProvider> prefProviderProvider;

  public Provider<CounterProvider> counterProviderProvider;

  public Provider<ValidatorProvider> validatorProviderProvider;

  public Provider<FormatterProvider> formatterProviderProvider;

  public Provider<ResourceProvider> resourceProviderProvider;

  /**
   * Assignment order matters: each factory is given provider fields assigned above it, so moving a
   * line below its first user passes null into that factory.
   */
  public AppComponentImpl(ParentComponent parentComponent) {
    this.self = this;
    this.parentComponent = parentComponent;
    // inject reads this for App.tutorialPassedValueUseCase, so it must be set before inject runs.
    tutorialPassedValueUseCaseProvider = ProviderFactory.create(new SingletonFactory(parentComponent.preferencesStorageProvider, 13));
    // Both worker holders built here are read through their instance field in inject, not through
    // a get call.
    experimentsWorkerProvider =
      DoubleCheckFactory.create(new LoadExperimentWorker_WorkerFactory(new ValueHolder(parentComponent.experimentsLoaderFactory, 0)));
    depositWorkerProvider =
      DoubleCheckFactory.create(new SkipDepositWorker_Factory_Factory(new BetResult2(parentComponent.depositSkipFactory)));
    apiServiceProvider = ProviderFactory.create(ApiServiceFactory.Holder.INSTANCE);
    // value is not used
    int marker = SegmentList.MARKER;
    // A capacity of 14 matches the fourteen segments added below.
    List segments = new ArrayList<>(14);
    // No collection segments are contributed, so the second list is always empty.
    List collectionSegments = Collections.emptyList();
    segments.add(parentComponent.segment1);
    segments.add(parentComponent.segment2);
    segments.add(parentComponent.segment3);
    segments.add(parentComponent.segment4);
    segments.add(parentComponent.segment5);
    segments.add(parentComponent.segment6);
    segments.add(parentComponent.segment7);
    segments.add(parentComponent.segment8);
    segments.add(parentComponent.segment9);
    segments.add(parentComponent.segment10);
    segments.add(parentComponent.segment11);
    segments.add(parentComponent.segment12);
    segments.add(parentComponent.segment13);
    segments.add(parentComponent.segment14);
    // Must exist before multiBindingFactory and repositoryProvider, which both take it.
    segmentList = new SegmentList<>(segments, collectionSegments);
    bindingFactory = new BindingFactory(parentComponent.chartSettingsProvider, 9);
    // This single instance is shared, because repositoryProvider takes this same
    // multiBindingFactory.
    multiBindingFactory = new MultiBindingFactory(segmentList, parentComponent.userRepositoryFactory, parentComponent.tradingSessionFactory, parentComponent.requestExecutorProvider, parentComponent.accountRepositoryProvider, parentComponent.aggregateFactory, bindingFactory, parentComponent.appDataRepositoryProvider, 2);
    useCaseProviderProvider = ProviderFactory.create(UseCaseFactory.Holder.INSTANCE);
    // The inline ChartHistoryFactory gets the same segment list, binding factory and parent
    // providers as multiBindingFactory. It also takes the history repository and
    // useCaseProviderProvider from the line above.
    repositoryProvider = ProviderFactory.create(new RepositoryFactory(segmentList, multiBindingFactory, new ChartHistoryFactory(segmentList, parentComponent.userRepositoryFactory, parentComponent.tradingSessionFactory, parentComponent.requestExecutorProvider, parentComponent.accountRepositoryProvider, parentComponent.aggregateFactory, bindingFactory, parentComponent.historyRepositoryProvider, parentComponent.appDataRepositoryProvider, useCaseProviderProvider, 0), 2));
    // Needs repositoryProvider from the line above, and forwardingFactory later wraps this
    // instance.
    tripleBindingFactory = new TripleBindingFactory(parentComponent.appDispatchersProvider, parentComponent.remoteSettingsProvider, repositoryProvider, 0);
    // This is a separate BindingFactory over preferences storage, not the shared bindingFactory
    // field.
    configProviderProvider = ProviderFactory.create(new BindingFactory(parentComponent.preferencesStorageProvider, 1));
    networkModuleProvider =
      ProviderFactory.create(NetworkModuleFactory.Holder.INSTANCE);
    // networkModuleProvider must be set first. The adapter, receiver and config-set providers
    // below depend on it too.
    chartDataPointStreamProvider = ProviderFactory.create(new SingletonFactory(networkModuleProvider, 2));
    combinedFactory = new CombinedFactory(parentComponent.accountRepositoryProvider, parentComponent.userPreferencesProvider, 4);
    preferencesProviderProvider = ProviderFactory.create(new SingletonFactory(parentComponent.userPreferencesProvider, 5));
    // Depends on combinedFactory, preferencesProviderProvider and chartDataPointStreamProvider,
    // all assigned just above.
    trackerProviderProvider = ProviderFactory.create(new BundleFactory(parentComponent.userPreferencesProvider, combinedFactory, preferencesProviderProvider, chartDataPointStreamProvider, parentComponent.balanceRepositoryProvider, 3));
    singletonFactory = new SingletonFactory(parentComponent.serverTimeSourceProvider, 7);
    storageProviderProvider = ProviderFactory.create(StorageProviderFactory.Holder.INSTANCE);
    // Needs singletonFactory and storageProviderProvider from the two lines above.
    dataProviderProvider = ProviderFactory.create(new MultiBindingFactory(parentComponent.appDataRepositoryProvider, parentComponent.aggregateFactory, singletonFactory, parentComponent.userRepositoryFactory, networkModuleProvider, storageProviderProvider, combinedFactory, useCaseProviderProvider, 6));
    cacheProviderProvider = ProviderFactory.create(new ScopedFactory(ReceiverFactory.Holder.INSTANCE, 18));
    // Combines many providers built so far, including trackerProviderProvider and
    // dataProviderProvider, so it must come after them.
    authProviderProvider = ProviderFactory.create(new ScheduleFactory(parentComponent.accountRepositoryProvider, parentComponent.userPreferencesProvider, parentComponent.appDataRepositoryProvider, combinedFactory, chartDataPointStreamProvider, dataProviderProvider, storageProviderProvider, trackerProviderProvider, 7));
    rulesProviderProvider = ProviderFactory.create(RulesFactory.Holder.INSTANCE);
    receiverProviderProvider = ProviderFactory.create(new ScopedFactory(networkModuleProvider, 2));
    forwardingFactory = new ForwardingFactory(tripleBindingFactory, 1);
    scheduleProviderProvider = ProviderFactory.create(new PairBindingFactory(parentComponent.appDispatchersProvider, parentComponent.contextModule, 12));
    adapterProviderProvider = ProviderFactory.create(new ForwardingFactory(networkModuleProvider, 0));
    configSetProviderProvider = ProviderFactory.create(new SingletonFactory(networkModuleProvider, 3));
    clockProviderProvider = ProviderFactory.create(ClockProviderFactory.Holder.INSTANCE);
    errorReporterProviderProvider = ProviderFactory.create(new ScopedFactory(parentComponent.aggregateFactory, 23));
    localeProviderProvider = ProviderFactory.create(new CompositeFactory(errorReporterProviderProvider, parentComponent.userRepositoryFactory, 1));
    // Nothing in the constructor reads this provider, so its position here does not affect other
    // bindings.
    resourceProviderProvider = ProviderFactory.create(new ScopedFactory(parentComponent.preferencesStorageProvider, 5));
    sessionProviderProvider = ProviderFactory.create(new SingletonFactory(parentComponent.contextModule, 12));
    imageLoaderProviderProvider = ProviderFactory.create(ImageLoaderProviderFactory.Holder.INSTANCE);
    // Must come before the notification and deep-link providers and serviceGroupFactory, which all
    // take it.
    eventBusProviderProvider = ProviderFactory.create(new LinkedFactory(parentComponent.contextModule, imageLoaderProviderProvider, 14));
    notificationProviderProvider = ProviderFactory.create(new PairBindingFactory(eventBusProviderProvider, clockProviderProvider, 14));
    deepLinkProviderProvider = ProviderFactory.create(new PairBindingFactory(eventBusProviderProvider, clockProviderProvider, 13));
    analyticsProviderProvider = ProviderFactory.create(new ForwardingFactory(clockProviderProvider, 3));
    loggerProviderProvider = ProviderFactory.create(new ModuleBindingFactory(parentComponent.contextModule, 29));
    timerProviderProvider = ProviderFactory.create(new ForwardingFactory(parentComponent.contextModule, 2));
    threadProviderProvider = ProviderFactory.create(new ScopedFactory(parentComponent.contextModule, 3));
    executorProviderProvider = ProviderFactory.create(new SingletonFactory(parentComponent.contextModule, 4));
    // All five grouped providers are assigned above. billingProviderProvider and both chart
    // use-case providers take this group.
    serviceGroupFactory = new GroupFactory(loggerProviderProvider, timerProviderProvider, threadProviderProvider, executorProviderProvider, eventBusProviderProvider, 2);
    // Requires serviceGroupFactory and scheduleProviderProvider, so both must already be assigned.
    billingProviderProvider = ProviderFactory.create(new RepositoryFactory(serviceGroupFactory, scheduleProviderProvider, parentComponent.contextModule, 9));
    // Needs billingProviderProvider from the line above.
    featureGroupFactory = new GroupFactory(clockProviderProvider, notificationProviderProvider, deepLinkProviderProvider, analyticsProviderProvider, billingProviderProvider, 3);
    mapperProviderProvider = ProviderFactory.create(MapperProviderFactory.Holder.INSTANCE);
    loaderProviderProvider = ProviderFactory.create(new QuadBindingFactory(parentComponent.contextModule, mapperProviderProvider, parentComponent.appDispatchersProvider, parentComponent.experimentsProviderApiProvider, 4));
    listenerProviderProvider = ProviderFactory.create(new PairBindingFactory(loaderProviderProvider, clockProviderProvider, 28));
    handlerProviderProvider = ProviderFactory.create(new SingletonFactory(clockProviderProvider, 6));
    chartStartTimeProviderProvider = ProviderFactory.create(ChartStartTimeProviderFactory.Holder.INSTANCE);
    // chartStartTimeProviderProvider must be assigned first, because both chart use-case providers
    // take it.
    indicatorLinesUseCaseProvider = ProviderFactory.create(new TripleBindingFactory(chartStartTimeProviderProvider, serviceGroupFactory, scheduleProviderProvider, 4));
    addBetOnChartUseCase2Provider = ProviderFactory.create(new AggregateFactory(serviceGroupFactory, eventBusProviderProvider, chartStartTimeProviderProvider, scheduleProviderProvider, 8));
    // The three inner factories share the chart start time, indicator line, bet, handler,
    // forwarding, dispatcher and combined bindings. They differ only in the adapter, config-set
    // and receiver providers, and only the first and third take billing.
    chartAggregateFactory =
      new AggregateFactory(new ChartStartTimeProviderLambda(chartStartTimeProviderProvider, indicatorLinesUseCaseProvider, addBetOnChartUseCase2Provider, handlerProviderProvider, forwardingFactory, adapterProviderProvider, parentComponent.appDispatchersProvider, billingProviderProvider, combinedFactory, 1), featureGroupFactory, new MultiBindingFactory(chartStartTimeProviderProvider, indicatorLinesUseCaseProvider, addBetOnChartUseCase2Provider, handlerProviderProvider, forwardingFactory, configSetProviderProvider, parentComponent.appDispatchersProvider, combinedFactory, 5), new RecieverFactory(chartStartTimeProviderProvider, indicatorLinesUseCaseProvider, addBetOnChartUseCase2Provider, handlerProviderProvider, forwardingFactory, receiverProviderProvider, parentComponent.appDispatchersProvider, billingProviderProvider, combinedFactory, 0), 7);
    chartBundleFactory = new BundleFactory(clockProviderProvider, notificationProviderProvider, deepLinkProviderProvider, handlerProviderProvider, billingProviderProvider, 4);
    prefProviderProvider = ProviderFactory.create(PrefProviderFactory.Holder.INSTANCE);
    // counterProviderProvider must come before the validator and formatter providers, which take
    // it.
    counterProviderProvider = ProviderFactory.create(new ChainedFactory(parentComponent.contextModule, prefProviderProvider, 5));
    validatorProviderProvider = ProviderFactory.create(new ChainedFactory(counterProviderProvider, clockProviderProvider, 6));
    formatterProviderProvider = ProviderFactory.create(new LinkedFactory(counterProviderProvider, clockProviderProvider, 15));
  }

  @Override
  public void inject(App app) {
    app.webSocketServiceProvider = parentComponent.webSocketServiceProviderProvider.get();
    app.getReporter = parentComponent.getReporterProvider.get();
    app.googleAnalyticManager = parentComponent.googleAnalyticManagerProvider.get();
    app.reporter = parentComponent.reporterProvider.get();
    // This is a second get on reporterProvider, separate from the one that set app.reporter.
    ReporterApi reporter = parentComponent.reporterProvider.get();
    app.clearWebSocketService = new OneSignalNotificationOpenedHandler(reporter);
    app.appDataRepository = parentComponent.appDataRepositoryProvider.get();
    app.markInactive = parentComponent.markInactiveProvider.get();
    app.isActive = parentComponent.isActiveProvider.get();
    // secondaryProvider below also comes from its own get on experimentsProviderApiProvider.
    app.primaryProvider = parentComponent.experimentsProviderApiProvider.get();
    app.fallbackProvider = parentComponent.fallbackProviderProvider.get();
    app.configProvider = parentComponent.configProviderApiProvider.get();
    app.robotNotificationManager = parentComponent.robotNotificationManagerProvider.get();
    app.mainActivityProvider = parentComponent.mainActivityProviderProvider.get();
    app.firstStartValueUseCase = new LaunchFirstStartPref(parentComponent.preferencesStorageProvider.get());
    app.tutorialPassedValueUseCase = tutorialPassedValueUseCaseProvider.get();
    app.secondaryProvider = parentComponent.experimentsProviderApiProvider.get();
    app.applicationVersionProvider = parentComponent.applicationVersionProviderProvider.get();
    app.appStartVersionProvider = parentComponent.appStartVersionProviderProvider.get();
    app.appsFlyerDeviceIdProvider = parentComponent.appsFlyerDeviceIdProviderProvider.get();
    // 27 is the number of put calls below: 13 handlers from the parent component plus 14 policies
    // built over preferences storage. Change the size, the check and the entries together.
    CollectionChecks.checkNonNegative(27, "expectedSize");
    // Parent handlers are cast to PushHandler, so a provider returning another type throws
    // ClassCastException here.
    app.subId =
        new BetTagReporter(new FixedMap.Builder(27)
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
                .build(), parentComponent.reporterProvider.get(), parentComponent.experimentsProviderApiProvider.get(), parentComponent.chartTypeProviderProvider.get());
    // There are seven controllers in total: six here and one in otherControllers.
    DelayedTasksController[] firstControllers = {
        parentComponent.firstDelayedTasksControllerProvider.get(),
        parentComponent.secondDelayedTasksControllerProvider.get(),
        parentComponent.thirdDelayedTasksControllerProvider.get(),
        parentComponent.fourthDelayedTasksControllerProvider.get(),
        parentComponent.fifthDelayedTasksControllerProvider.get(),
        parentComponent.sixthDelayedTasksControllerProvider.get()
    };
    DelayedTasksController[] otherControllers = {parentComponent.seventhDelayedTasksControllerProvider.get()};
    // value is not used
    int marker = FixedSet.MARKER;
    // six fixed controllers followed by the remaining one
    Object[] controllers = new Object[7];
    // Fills indexes 0 to 5 of controllers with the six fixed controllers.
    System.arraycopy(firstControllers, 0, controllers, 0, 6);
    // Copies into index 6, right after the fixed six. An array shorter than 7 would make arraycopy
    // throw IndexOutOfBoundsException.
    System.arraycopy(otherControllers, 0, controllers, 6, 1);
    // 7 must equal the array length and the 6 + 1 copied entries. Adding a controller means
    // raising the array size, the copy offset and this count together.
    app.delayedTasksControllers = FixedSet.construct(7, controllers);
    app.mixpanel = parentComponent.mixpanelProvider.get();
    // Each holder's instance is cast to its worker Factory type, and a holder wrapping another
    // type throws ClassCastException.
    app.baseWorkerFactory = new BaseWorkerFactory((LoadExperimentWorker.Factory) experimentsWorkerProvider.instance, (SkipDepositWorker.Factory) depositWorkerProvider.instance);
    app.notificationPermissionAnalyticsUseCase = parentComponent.notificationPermissionAnalyticsUseCaseProvider.get();
    app.appsFlyerLocalExperiment = new EmptyHelper();
  }

  @Override
  public Subcomponent createSubcomponent() {
    // The new subcomponent receives both the parent component and this component.
    return new Subcomponent(parentComponent, self);
  }
}
