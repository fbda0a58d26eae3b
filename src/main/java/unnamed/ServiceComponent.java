/*
 * Wires the chat layer's object graph by hand with Dagger's runtime helpers: each field is a
 * Provider, and asking one for its object asks the providers it depends on. Providers wrapped by
 * scoped build their object on the first get and return it afterwards; plain lambdas build a new
 * object on every get. ComponentBuilder adds the socket layer on top of a finished
 * ServiceComponent, with handlers keyed by message type and connection states keyed by class.
 * InterceptorBuilder gathers fourteen list row delegate providers into a set and bundles store
 * providers for the chat view model. Most objects are created only when get is called, not during
 * construction.
 */
package unnamed;

import com.fensanix.sdk.db.SdkDb;
import com.fensanix.sdk.socket.JivoWebSocketService;
import com.squareup.moshi.Moshi;
import dagger.internal.DoubleCheck;
import dagger.internal.MapFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Provider;
import dagger.internal.SetFactory;
import java.util.Map;
import java.util.Set;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ServiceComponent implements SdkComponent {
    public final ServiceComponent self = this;
    /**
     * Kept so the pushRouter lambda below can call it long after the constructor has returned.
     */
    public final ChatDataModule components;
    public Provider<SdkContext> selfProvider;
    public Provider<ChatSettings> chatSettingsProvider;
    public Provider<OkHttpClient> rcSettingsProvider;
    public Provider<Moshi> bundleStoreProvider;
    public Provider<Converter.Factory> bundleStoreFactory;
    public Provider<ExecutorProvider> executorProvider;
    public Provider<Retrofit> sdkClientProvider;
    public Provider<PushApi> sdkProvider;
    public Provider<PushApi> profileStoreProvider;
    public Provider<ProfileRepository> profileRepositoryProvider;
    public Provider<UpdatePushTokenUseCase> profileFactory;
    public Provider<JivoApi> jivoApiProvider;
    public Provider<HistoryRepository> historyRepositoryProvider;
    public Provider<SdkDb> sdkDbProvider;
    public Provider<AgentStore> agentStoreProvider;
    public Provider<TradingStateHolder> tradingStateHolderProvider;
    public Provider<ActivationPartHost> activationPartHostProvider;
    public Provider<JivoChatSocket> jivoChatSocketProvider;
    public Provider<AgentStore2> agentStoreProvider2;
    public Provider<MediaSignApi> mediaSignApiProvider;
    public Provider<ChatController> chatControllerProvider;
    public Provider<ChatSocket> chatSocketProvider;
    public Provider<MessageTransmitter> messageTransmitterProvider;
    public Provider<StateHolder> stateHolderProvider;
    public Provider<ContactsView> contactsViewProvider;
    public Provider<RateWidgetView> rateWidgetViewProvider;
    public Provider<SdkDependencies> historyFactory;
    public Provider<PushDelegate> jvMessageHandler;
    public Provider<ChatHandler> serviceProvider2;
    public Provider<SessionStore> sessionStateProvider;
    public Provider<LogsRepository> logsRepositoryProvider;
    public Provider<EventSink> eventSinkProvider;
    public Provider<MediaLoader> mediaRepositoryProvider;
    public Provider<JivoConfig> sdkConfigProvider;

    /**
     * The three ChatDataModule parameters serve different roles: floatConverter1 supplies Moshi,
     * floatConverter2 the database and components the push router.
     */
    public ServiceComponent(SdkModule sdkModule, ChatDataModule floatConverter1, ChatApiModule appModule, ChatDataModule floatConverter2, final ChatDataModule components) {
        this.components = components;
        // Scoped, so sdkModule.sdkContext and storage each run at most once per component, and
        // every consumer below shares those two objects.
        this.selfProvider = scoped(sdkModule::sdkContext);
        this.chatSettingsProvider = scoped(sdkModule::storage);
        // Lambdas read the fields when get runs, not now, so a lambda may name a provider assigned
        // further down, as long as nothing calls get before that assignment.
        this.rcSettingsProvider = scoped(() -> appModule.client(selfProvider.get(), chatSettingsProvider.get()));
        this.bundleStoreProvider = scoped(floatConverter1::moshi);
        // Not scoped: each get calls converterFactory again, though every call reuses the one
        // Moshi from bundleStoreProvider.
        this.bundleStoreFactory = () -> appModule.converterFactory(bundleStoreProvider.get());
        this.executorProvider = scoped(sdkModule::schedulers);
        // Unlike the lambdas, these constructors receive the fields' current values, so
        // executorProvider and bundleStoreProvider must be assigned above this line; moving it
        // higher would pass null.
        CallAdapterFactoryProvider sdkClientFactory = new CallAdapterFactoryProvider(appModule, executorProvider, new MoshiBoundFactory(appModule, bundleStoreProvider));
        // Same ordering rule: rcSettingsProvider and bundleStoreFactory are read now, so both must
        // already be set. The Retrofit built here is the one every create call below uses.
        this.sdkClientProvider = DoubleCheck.provider(new ApiClientProvider(appModule, rcSettingsProvider, bundleStoreFactory, sdkClientFactory));
        // sdkProvider and profileStoreProvider are two separate memoized providers, so each one
        // calls create on its own, once.
        this.sdkProvider = scoped(() -> sdkClientProvider.get().create(PushApi.class));
        this.profileStoreProvider = scoped(() -> sdkClientProvider.get().create(PushApi.class));
        this.profileRepositoryProvider = scoped(() -> new ProfileStateStore(executorProvider.get(), chatSettingsProvider.get()));
        // The use case receives instances, not providers, so its first get builds the context,
        // executor, settings, push API and profile store if they do not exist yet.
        this.profileFactory = scoped(() -> new UpdatePushTokenUseCase(selfProvider.get(), executorProvider.get(), chatSettingsProvider.get(), profileStoreProvider.get(), profileRepositoryProvider.get()));
        this.jivoApiProvider = scoped(() -> sdkClientProvider.get().create(JivoApi.class));
        // HistoryStore shares the profile store singleton with the push token use case and the
        // send presenter.
        this.historyRepositoryProvider = scoped(() -> new HistoryStore(executorProvider.get(), chatSettingsProvider.get(), profileRepositoryProvider.get()));
        // Scoped, so the database is built once from the context and AgentsStore and every later
        // consumer use that one SdkDb.
        this.sdkDbProvider = scoped(() -> floatConverter2.db(selfProvider.get()));
        this.agentStoreProvider = scoped(() -> new AgentsStore(executorProvider.get(), sdkDbProvider.get()));
        this.tradingStateHolderProvider = scoped(() -> new ChatActivityStore(chatSettingsProvider.get(), executorProvider.get()));
        this.activationPartHostProvider = scoped(() -> new PaginationStore(executorProvider.get()));
        this.jivoChatSocketProvider = scoped(() -> new SendMessagePresenter(executorProvider.get(), profileRepositoryProvider.get(), historyRepositoryProvider.get()));
        this.agentStoreProvider2 = scoped(() -> new TypingStore(executorProvider.get()));
        this.mediaSignApiProvider = scoped(() -> sdkClientProvider.get().create(MediaSignApi.class));
        this.chatControllerProvider = scoped(() -> new AttachmentSender(selfProvider.get(), executorProvider.get(), mediaSignApiProvider.get(), chatSettingsProvider.get()));
        this.chatSocketProvider = scoped(() -> new PendingMessageRepository(executorProvider.get(), chatSettingsProvider.get(), bundleStoreProvider.get()));
        // Both take no arguments; being scoped, the contact and rate stores, the history handler
        // and the connection states share one dispatcher and one ConnectionStateStore.
        this.messageTransmitterProvider = scoped(SocketMessageDispatcher::new);
        this.stateHolderProvider = scoped(ConnectionStateStore::new);
        this.contactsViewProvider = scoped(() -> new ContactFormStore(executorProvider.get(), chatSettingsProvider.get(), bundleStoreProvider.get(), messageTransmitterProvider.get(), stateHolderProvider.get()));
        this.rateWidgetViewProvider = scoped(() -> new RateWidgetStore(executorProvider.get(), chatSettingsProvider.get(), messageTransmitterProvider.get(), bundleStoreProvider.get()));
        // Unscoped: each get builds a new SdkDependencies, but every one receives the same scoped
        // context, executor, API, settings and history store.
        this.historyFactory = () -> new SdkDependencies(selfProvider.get(), executorProvider.get(), jivoApiProvider.get(), chatSettingsProvider.get(), historyRepositoryProvider.get());
        // Unscoped as well, so each get builds a new TextMessageNotificationPresenter.
        this.jvMessageHandler = () -> new TextMessageNotificationPresenter(selfProvider.get(), executorProvider.get());
        // MapFactory's get calls each value provider and returns a map of instances; builder(1) is
        // sized for the one "JV_MESSAGE" entry.
        MapFactory.Builder<String, PushDelegate> mapBuilder = MapFactory.builder(1);
        mapBuilder.put("JV_MESSAGE", jvMessageHandler);
        Provider<Map<String, PushDelegate>> pushDelegates = mapBuilder.build();
        // Scoped, so pushDelegates.get runs once and the router keeps the one presenter built
        // then, even though jvMessageHandler itself is unscoped.
        this.serviceProvider2 = scoped(() -> components.pushRouter(pushDelegates.get()));
        this.sessionStateProvider = scoped(() -> new SessionStore(executorProvider.get()));
        this.logsRepositoryProvider = scoped(() -> new LogMessageQueue(executorProvider.get()));
        // The logger wraps the single LogMessageQueue, so every event goes to the same queue that
        // logsRepositoryProvider hands out.
        this.eventSinkProvider = scoped(() -> new EventLogger(logsRepositoryProvider.get()));
        // Uses the same MediaSignApi instance as AttachmentSender, because both read the scoped
        // mediaSignApiProvider.
        this.mediaRepositoryProvider = scoped(() -> new MediaFileRepository(mediaSignApiProvider.get(), executorProvider.get()));
        this.sdkConfigProvider = scoped(sdkModule::config);
    }

    /** A provider that builds its object once. */
    static <T> Provider<T> scoped(Provider<T> provider) {
        return DoubleCheck.provider(provider);
    }

    /**
     * Requires a fully constructed ServiceComponent, whose providers its lambdas read at get time;
     * its own fields follow the same scoped versus plain pattern.
     */
    public static final class ComponentBuilder {
        public final ServiceComponent serviceComponent;
        public Provider<UriProvider> chatSettingsHandler;
        public Provider<SocketMessageListener> meIdHandler;
        public Provider<SocketMessageListener> meUrlPathHandler;
        public Provider<SocketMessageListener> statusUrlPathHandler;
        public Provider<SocketMessageListener> meHistoryHandler;
        public Provider<SocketMessageListener> userHandler;
        public Provider<SocketMessageListener> userNameHandler;
        public Provider<SocketMessageListener> userTitleHandler;
        public Provider<SocketMessageListener> userPhotoHandler;
        public Provider<SocketMessageListener> userTypingHandler;
        public Provider<SocketMessageListener> messageIdHandler;
        public Provider<SocketMessageListener> messageAckHandler;
        public Provider<SocketMessageListener> textHandler;
        public Provider<SocketMessageListener> imageHandler;
        public Provider<SocketMessageListener> jpegHandler;
        public Provider<SocketMessageListener> pngHandler;
        public Provider<SocketMessageListener> gifHandler;
        public Provider<SocketMessageListener> videoHandler;
        public Provider<SocketMessageListener> mp4Handler;
        public Provider<SocketMessageListener> audioHandler;
        public Provider<SocketMessageListener> applicationHandler;
        public Provider<SocketMessageListener> zipHandler;
        public Provider<SocketMessageListener> chatRateHandler;
        public Provider<Map<String, Provider<SocketMessageListener>>> handlerMap;
        public Provider<StateSource> stateSourceProvider;
        public Provider<IncomingMessageDispatcher> dispatcherProvider;
        public Provider<StateContext> jivoWebSocketServiceProvider;
        public Provider<JivoWebSocketService> jivoServiceContainerProvider;
        public Provider<JivoChatHost> sessionDelegate;
        public Provider<ChatState> serviceCommandHandler;
        public Provider<ChatState> stateCommandHandler;
        public Provider<ReconnectTimer> actionStateProvider;
        public Provider<ChatState> agentCommandHandler;
        public Provider<ChatState> bundleCommandHandler;
        public Provider<ChatState> lifecycleCommandHandler;
        public Provider<ChatState> settingsCommandHandler;
        public Provider<ChatState> sessionCommandHandler;
        public Provider<StatesHolder> statesHolderProvider;

        /** The handler of the chat's messages (text, images, files): each message it takes is a new one. */
        private static Provider<SocketMessageListener> contentHandler(ServiceComponent c) {
            return () -> {
                ChatViewModel handler = new ChatViewModel(c.tradingStateHolderProvider.get(), c.profileRepositoryProvider.get(), c.historyRepositoryProvider.get(), c.activationPartHostProvider.get(), c.agentStoreProvider2.get(), c.messageTransmitterProvider.get(), c.serviceProvider2.get(), c.agentStoreProvider.get());
                handler.storage = c.chatSettingsProvider.get();
                return handler;
            };
        }

        public ComponentBuilder(ServiceComponent serviceComponent, SocketModule socketModule, StatesModule statesHolderModule, SourceModule sourceModule) {
            this.serviceComponent = serviceComponent;
            this.chatSettingsHandler = () -> new WebSocketUriProvider(serviceComponent.selfProvider.get(), serviceComponent.chatSettingsProvider.get());
            // Receives profileFactory itself rather than its object, so building this handler does
            // not build the push token use case.
            this.meIdHandler = () -> new PushTokenSocketHandler(serviceComponent.profileRepositoryProvider.get(), serviceComponent.profileFactory, serviceComponent.executorProvider.get(), serviceComponent.contactsViewProvider.get());
            this.meUrlPathHandler = () -> new SocketMessageHandler3(serviceComponent.chatSettingsProvider.get());
            this.statusUrlPathHandler = () -> new SocketMessageHandler(serviceComponent.chatSettingsProvider.get());
            this.meHistoryHandler = () -> new SocketMessageHandler2(serviceComponent.historyRepositoryProvider.get(), serviceComponent.activationPartHostProvider.get(), serviceComponent.messageTransmitterProvider.get());
            this.userHandler = () -> new SocketMessageHandler4(serviceComponent.agentStoreProvider.get());
            this.userNameHandler = () -> new AgentNameHandler(serviceComponent.agentStoreProvider.get());
            this.userTitleHandler = () -> new AgentTitleHandler(serviceComponent.agentStoreProvider.get());
            this.userPhotoHandler = () -> new AgentPhotoHandler(serviceComponent.agentStoreProvider.get());
            this.userTypingHandler = () -> new AgentTypingHandler(serviceComponent.agentStoreProvider2.get());
            // Reads the scoped jivoChatSocketProvider, so every ChatHistoryMessageHandler gets the
            // same SendMessagePresenter.
            this.messageIdHandler = () -> new ChatHistoryMessageHandler(serviceComponent.historyRepositoryProvider.get(), serviceComponent.jivoChatSocketProvider.get());
            this.messageAckHandler = () -> new MessageAckHandler(serviceComponent.historyRepositoryProvider.get());
            this.textHandler = contentHandler(serviceComponent);
            this.imageHandler = contentHandler(serviceComponent);
            this.jpegHandler = contentHandler(serviceComponent);
            this.pngHandler = contentHandler(serviceComponent);
            this.gifHandler = contentHandler(serviceComponent);
            this.videoHandler = contentHandler(serviceComponent);
            this.mp4Handler = contentHandler(serviceComponent);
            this.audioHandler = contentHandler(serviceComponent);
            this.applicationHandler = contentHandler(serviceComponent);
            this.zipHandler = contentHandler(serviceComponent);
            this.chatRateHandler = () -> new RateHandler(serviceComponent.rateWidgetViewProvider.get());
            MapProviderFactory.Builder<String, SocketMessageListener> handlerBuilder = MapProviderFactory.builder(22);
            handlerBuilder.put("atom/me.id", meIdHandler);
            handlerBuilder.put("atom/me.url.path", meUrlPathHandler);
            handlerBuilder.put("status/me.url.path", statusUrlPathHandler);
            handlerBuilder.put("atom/me.history", meHistoryHandler);
            handlerBuilder.put("atom/user", userHandler);
            handlerBuilder.put("atom/user.name", userNameHandler);
            handlerBuilder.put("atom/user.title", userTitleHandler);
            handlerBuilder.put("atom/user.photo", userPhotoHandler);
            handlerBuilder.put("atom/user.typing", userTypingHandler);
            handlerBuilder.put("atom/message.id", messageIdHandler);
            handlerBuilder.put("atom/message.ack", messageAckHandler);
            handlerBuilder.put("text/plain", textHandler);
            handlerBuilder.put("image/*", imageHandler);
            handlerBuilder.put("image/jpeg", jpegHandler);
            handlerBuilder.put("image/png", pngHandler);
            handlerBuilder.put("image/gif", gifHandler);
            handlerBuilder.put("video/*", videoHandler);
            handlerBuilder.put("video/mp4", mp4Handler);
            handlerBuilder.put("audio/mpeg", audioHandler);
            handlerBuilder.put("application/*", applicationHandler);
            handlerBuilder.put("application/zip", zipHandler);
            handlerBuilder.put("atom/chat.rate", chatRateHandler);
            // The built map holds providers, not handlers, and none of the 22 is scoped, so each
            // get on a provider taken from it builds a new handler.
            this.handlerMap = handlerBuilder.build();
            // Wraps the already scoped sessionStateProvider, so this yields the same SessionStore
            // that the component hands out elsewhere.
            this.stateSourceProvider = scoped(() -> serviceComponent.sessionStateProvider.get());
            // Scoped: the dispatcher is built once, with the handler provider map, the session
            // state, the single Moshi and a new SocketMessageMasker built around that same Moshi.
            this.dispatcherProvider = scoped(() -> sourceModule.dispatcher(handlerMap.get(), stateSourceProvider.get(), serviceComponent.bundleStoreProvider.get(), new SocketMessageMasker(serviceComponent.bundleStoreProvider.get())));
            // These are two separate memoized providers over the same getService, typed
            // StateContext and JivoWebSocketService, so each one calls getService once on its own.
            this.jivoWebSocketServiceProvider = scoped(socketModule::getService);
            this.jivoServiceContainerProvider = scoped(socketModule::getService);
            // Scoped, so every state that takes sessionDelegate shares one JivoChatHost.
            this.sessionDelegate = scoped(() -> new JivoChatHost(serviceComponent.selfProvider.get(), serviceComponent.executorProvider.get(), serviceComponent.chatSettingsProvider.get(), serviceComponent.jivoApiProvider.get(), jivoServiceContainerProvider.get(), serviceComponent.chatControllerProvider.get(), serviceComponent.rateWidgetViewProvider.get()));
            // The state providers are unscoped: each get builds a new state object from the shared
            // service, host and timer.
            this.serviceCommandHandler = () -> new IdleState(jivoWebSocketServiceProvider.get(), jivoServiceContainerProvider.get(), sessionDelegate.get());
            // Names actionStateProvider, which is assigned on the next line; that works because
            // the lambda reads the field only when get runs.
            this.stateCommandHandler = () -> new ConnectingState(jivoWebSocketServiceProvider.get(), jivoServiceContainerProvider.get(), serviceComponent.stateHolderProvider.get(), sessionDelegate.get(), actionStateProvider.get());
            // Scoped, so the connecting, disconnecting, reconnecting and waiting states share one
            // ReconnectTimer.
            this.actionStateProvider = scoped(ReconnectTimer::new);
            this.agentCommandHandler = () -> new DisconnectingState(jivoWebSocketServiceProvider.get(), jivoServiceContainerProvider.get(), actionStateProvider.get(), serviceComponent.stateHolderProvider.get(), serviceComponent.agentStoreProvider.get(), serviceComponent.contactsViewProvider.get());
            this.bundleCommandHandler = () -> new ConnectedState(jivoServiceContainerProvider.get(), jivoServiceContainerProvider.get(), serviceComponent.bundleStoreProvider.get(), serviceComponent.stateHolderProvider.get(), serviceComponent.agentStoreProvider.get());
            this.lifecycleCommandHandler = () -> new ReconnectingState(jivoWebSocketServiceProvider.get(), jivoServiceContainerProvider.get(), actionStateProvider.get(), serviceComponent.stateHolderProvider.get());
            this.settingsCommandHandler = () -> new ClosedState(jivoWebSocketServiceProvider.get(), jivoServiceContainerProvider.get(), serviceComponent.selfProvider.get());
            this.sessionCommandHandler = () -> new WaitingForNetworkState(jivoWebSocketServiceProvider.get(), jivoServiceContainerProvider.get(), sessionDelegate.get(), actionStateProvider.get(), serviceComponent.stateHolderProvider.get());
            // put reads the seven state fields at call time, so all of them must be assigned
            // above; builder(7) is sized for those seven entries.
            MapProviderFactory.Builder<Class<? extends ChatState>, ChatState> commandBuilder = MapProviderFactory.builder(7);
            commandBuilder.put(IdleState.class, serviceCommandHandler);
            commandBuilder.put(ConnectingState.class, stateCommandHandler);
            commandBuilder.put(DisconnectingState.class, agentCommandHandler);
            commandBuilder.put(ConnectedState.class, bundleCommandHandler);
            commandBuilder.put(ReconnectingState.class, lifecycleCommandHandler);
            commandBuilder.put(ClosedState.class, settingsCommandHandler);
            commandBuilder.put(WaitingForNetworkState.class, sessionCommandHandler);
            // get runs here, in the constructor, but MapProviderFactory returns the map of the
            // seven providers without calling them, so no state is built yet.
            Map<Class<? extends ChatState>, Provider<ChatState>> commandHandlers = commandBuilder.build().get();
            // Scoped, so statesHolder runs once and keeps the provider map, from which new states
            // can be requested later.
            this.statesHolderProvider = scoped(() -> statesHolderModule.statesHolder(commandHandlers));
        }
    }

    /**
     * Builds the providers of the chat list's row delegates and the dependency bundle for the chat
     * view model, both from one ServiceComponent and an AdapterModule.
     */
    public static final class InterceptorBuilder {
        public Provider<BaseListAdapter<EventListItem>> baseInterceptor;
        public Provider<BaseListAdapter<EventListItem>> agentInterceptor;
        public Provider<BaseListAdapter<EventListItem>> agentDetailsInterceptor;
        public Provider<BaseListAdapter<EventListItem>> agentStateInterceptor;
        public Provider<BaseListAdapter<EventListItem>> mediaInterceptor;
        public Provider<BaseListAdapter<EventListItem>> mediaStateInterceptor;
        public Provider<BaseListAdapter<EventListItem>> configInterceptor;
        public Provider<BaseListAdapter<EventListItem>> mediaEventsInterceptor;
        public Provider<BaseListAdapter<EventListItem>> agentMediaInterceptor;
        public Provider<BaseListAdapter<EventListItem>> sharedInterceptor;
        public Provider<BaseListAdapter<EventListItem>> moduleInterceptor;
        public Provider<BaseListAdapter<EventListItem>> contactsInterceptor;
        public Provider<BaseListAdapter<EventListItem>> commonInterceptor;
        public Provider<BaseListAdapter<EventListItem>> rateInterceptor;
        public Provider<Set<BaseListAdapter<EventListItem>>> interceptorsProvider;
        public ChatViewModelDependencies dependencyBundle;

        /** The set of the row kinds [list]'s providers give. */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Provider<Set<BaseListAdapter<EventListItem>>> setOf(List list) {
            SetFactory.Builder<BaseListAdapter<EventListItem>> set = SetFactory.builder(list.size(), 0);
            for (Object provider : list) set.addProvider((Provider<BaseListAdapter<EventListItem>>) provider);
            return set.build();
        }

        public InterceptorBuilder(ServiceComponent serviceComponent, AdapterModule interceptorModule) {
            this.baseInterceptor = WelcomeMessageDelegate::new;
            // Delegates that need a view model receive a lambda that builds a new one on each
            // call, from the component's scoped stores.
            this.agentInterceptor = () -> new AgentTextDelegate(interceptorModule.getOwner(), () -> new AgentViewModel2(serviceComponent.agentStoreProvider.get()));
            this.agentDetailsInterceptor = () -> new TypingDelegate(interceptorModule.getOwner(), () -> new TypingViewModel(serviceComponent.agentStoreProvider.get()));
            this.agentStateInterceptor = () -> new UploadingFileItem(interceptorModule.getOwner(), () -> new UploadStateViewModel(serviceComponent.agentStoreProvider.get()));
            // Four delegates build AgentMediaViewModel from the same two scoped stores, so their
            // view models share the agent store and the media repository.
            this.mediaInterceptor = () -> new ClientFileDelegate(interceptorModule.getOwner(), () -> new AgentMediaViewModel(serviceComponent.agentStoreProvider.get(), serviceComponent.mediaRepositoryProvider.get()));
            this.mediaStateInterceptor = () -> new ClientImageAdapterDelegate(interceptorModule.getOwner(), () -> new AgentMediaViewModel(serviceComponent.agentStoreProvider.get(), serviceComponent.mediaRepositoryProvider.get()));
            this.configInterceptor = OfflineMessageAdapter::new;
            // One AgentFileDelegate class serves two rows, chosen by its first argument: FILE
            // here, IMAGE in the next provider.
            this.mediaEventsInterceptor = () -> new AgentFileDelegate(AgentFileDelegate.FILE, interceptorModule.getOwner(), () -> new AgentMediaViewModel(serviceComponent.agentStoreProvider.get(), serviceComponent.mediaRepositoryProvider.get()));
            this.agentMediaInterceptor = () -> new AgentFileDelegate(AgentFileDelegate.IMAGE, interceptorModule.getOwner(), () -> new AgentMediaViewModel(serviceComponent.agentStoreProvider.get(), serviceComponent.mediaRepositoryProvider.get()));
            this.sharedInterceptor = () -> new EventDelegate(interceptorModule.getOwner(), EventItemViewModel::new);
            this.moduleInterceptor = ClientTextDelegate::new;
            this.contactsInterceptor = () -> new ContactFormDelegate(interceptorModule.getOwner(), () -> new ContactFormViewModel(serviceComponent.chatSettingsProvider.get(), serviceComponent.contactsViewProvider.get(), serviceComponent.agentStoreProvider.get()));
            this.commonInterceptor = UnsupportedDelegate::new;
            this.rateInterceptor = () -> new RatingDelegate(interceptorModule.getOwner(), () -> new RatingViewModel(serviceComponent.chatSettingsProvider.get(), serviceComponent.rateWidgetViewProvider.get()));
            // Holds the fourteen delegate providers, so list.size() passed to setOf is 14.
            List list = new ArrayList<>(14);
            List emptyList = Collections.emptyList();
            list.add(baseInterceptor);
            list.add(agentInterceptor);
            list.add(agentDetailsInterceptor);
            list.add(agentStateInterceptor);
            list.add(mediaInterceptor);
            list.add(mediaStateInterceptor);
            list.add(configInterceptor);
            list.add(mediaEventsInterceptor);
            list.add(agentMediaInterceptor);
            list.add(sharedInterceptor);
            list.add(moduleInterceptor);
            list.add(contactsInterceptor);
            list.add(commonInterceptor);
            list.add(rateInterceptor);
            // The set is not scoped, so each get calls all fourteen providers and returns new
            // delegate instances.
            Provider<Set<BaseListAdapter<EventListItem>>> interceptors = setOf(list);
            this.interceptorsProvider = interceptors;
            // Receives providers rather than instances, so building the bundle creates no store;
            // each store is built on its first get, and scoped ones then return the component's
            // single instance.
            this.dependencyBundle = new ChatViewModelDependencies(serviceComponent.agentStoreProvider, serviceComponent.profileRepositoryProvider, serviceComponent.stateHolderProvider, serviceComponent.tradingStateHolderProvider, serviceComponent.historyRepositoryProvider, serviceComponent.activationPartHostProvider, serviceComponent.jivoChatSocketProvider, serviceComponent.agentStoreProvider2, serviceComponent.messageTransmitterProvider, serviceComponent.logsRepositoryProvider, serviceComponent.chatControllerProvider, serviceComponent.chatSettingsProvider, serviceComponent.selfProvider, serviceComponent.chatSocketProvider, serviceComponent.contactsViewProvider, serviceComponent.sessionStateProvider, serviceComponent.rateWidgetViewProvider);
        }
    }
}
