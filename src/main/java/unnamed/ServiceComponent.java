package unnamed;

import com.fensanix.sdk.db.SdkDb;
import com.fensanix.sdk.socket.JivoWebSocketService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the whole provider graph eagerly in the constructor. Each field is created from fields
 * assigned above it, so moving a line below one of its users would hand that user a null provider.
 */
public final class ServiceComponent implements xf4 {
    public final ServiceComponent self = this;
    public final fz components;
    public cz6<g78> selfProvider;
    public cz6<fh8> chatSettingsProvider;
    public cz6<m66> rcSettingsProvider;
    public cz6<mp5> bundleStoreProvider;
    public lu5 bundleStoreFactory;
    public cz6<n58> executorProvider;
    public cz6<cn7> sdkClientProvider;
    public cz6<vd9> sdkProvider;
    public cz6<uz6> profileStoreProvider;
    public cz6<nu6> profileRepositoryProvider;
    public o8 profileFactory;
    public cz6<z68> jivoApiProvider;
    public cz6<co3> historyRepositoryProvider;
    public cz6<SdkDb> sdkDbProvider;
    public cz6<jk> agentStoreProvider;
    public cz6<sz0> tradingStateHolderProvider;
    public cz6<cd6> activationPartHostProvider;
    public cz6<ba8> jivoChatSocketProvider;
    public cz6<ow9> agentStoreProvider2;
    public cz6<yf5> mediaSignApiProvider;
    public cz6<v1a> chatControllerProvider;
    public cz6<kg6> chatSocketProvider;
    public cz6<zp9> messageTransmitterProvider;
    public cz6<yf1> stateHolderProvider;
    public cz6<ai1> contactsViewProvider;
    public cz6<t87> rateWidgetViewProvider;
    public o8 historyFactory;
    public h49 jvMessageHandler;
    public qu2 serviceProvider2;
    public cz6<z0a> sessionStateProvider;
    public cz6<h65> logsRepositoryProvider;
    public cz6<a45> eventSinkProvider;
    public cz6<xi5> mediaRepositoryProvider;
    public cz6<xd5> sdkConfigProvider;

    /**
     * floatConverter1, floatConverter2 and components share the type fz, so swapped arguments
     * still compile. floatConverter1 feeds the bundle store, floatConverter2 the database and
     * components the service map.
     */
    public ServiceComponent(j78 sdkModule, fz floatConverter1, ap appModule, fz floatConverter2, final fz components) {
        this.components = components;
        // selfProvider and chatSettingsProvider come first because most later providers take one
        // or both of them.
        this.selfProvider = eg2.a(new ha0(sdkModule, 1));
        this.chatSettingsProvider = eg2.a(new k78(sdkModule, 1));
        this.rcSettingsProvider = eg2.a(new zd2(appModule, selfProvider, chatSettingsProvider));
        this.bundleStoreProvider = eg2.a(new ge6(floatConverter1, 0));
        // Kept as a bare factory, not passed through eg2.a like the fields around it. Only
        // sdkClientProvider consumes it.
        this.bundleStoreFactory = new lu5(appModule, bundleStoreProvider);
        this.executorProvider = eg2.a(new ae2(sdkModule, 3));
        // Local because nothing except sdkClientProvider takes it.
        ku5 sdkClientFactory = new ku5(appModule, executorProvider, new ou5(appModule, bundleStoreProvider));
        // Takes rcSettingsProvider, bundleStoreFactory and the factory above, so all three must
        // already be built.
        this.sdkClientProvider = eg2.a(new mu5(appModule, rcSettingsProvider, bundleStoreFactory, sdkClientFactory));
        this.sdkProvider = eg2.a(new ze0(appModule, sdkClientProvider, 4));
        this.profileStoreProvider = eg2.a(new qu2(appModule, sdkClientProvider, 6));
        this.profileRepositoryProvider = eg2.a(pu6.a(this.executorProvider, this.chatSettingsProvider));
        // profileFactory and historyFactory below are both o8 instances. They differ in arguments
        // and in the trailing int, so keep each int with its own argument list.
        this.profileFactory = new o8(selfProvider, executorProvider, chatSettingsProvider, profileStoreProvider, profileRepositoryProvider, 16);
        // nu5 is built twice over the same appModule and sdkClientProvider, with 1 here and 0 for
        // mediaSignApiProvider. That int alone separates the two providers.
        this.jivoApiProvider = eg2.a(new nu5(appModule, sdkClientProvider, 1));
        this.historyRepositoryProvider = eg2.a(eo3.a(this.executorProvider, this.chatSettingsProvider, this.profileRepositoryProvider));
        // Uses the second fz argument, not the first.
        this.sdkDbProvider = eg2.a(new qu2(floatConverter2, selfProvider, 5));
        this.agentStoreProvider = eg2.a(mk.a(this.executorProvider, sdkDbProvider));
        this.tradingStateHolderProvider = eg2.a(uz0.a(this.chatSettingsProvider, this.executorProvider));
        this.activationPartHostProvider = eg2.a(ed6.a(this.executorProvider));
        // Takes both profileRepositoryProvider and historyRepositoryProvider, which is why those
        // two are assigned earlier.
        this.jivoChatSocketProvider = eg2.a(da8.a(this.executorProvider, profileRepositoryProvider, historyRepositoryProvider));
        // Separate from agentStoreProvider and of a different type. Handlers take one or the
        // other, so the two are not interchangeable.
        this.agentStoreProvider2 = eg2.a(qw9.a(this.executorProvider));
        this.mediaSignApiProvider = eg2.a(new nu5(appModule, sdkClientProvider, 0));
        this.chatControllerProvider = eg2.a(x1a.a(selfProvider, executorProvider, mediaSignApiProvider, chatSettingsProvider));
        this.chatSocketProvider = eg2.a(mg6.a(this.executorProvider, this.chatSettingsProvider, bundleStoreProvider));
        // Must precede contactsViewProvider and rateWidgetViewProvider, which both take it.
        this.messageTransmitterProvider = eg2.a(new ze0(sdkModule, i42.a.a, 5));
        // Has no inputs, so it only needs to come before contactsViewProvider.
        this.stateHolderProvider = eg2.a(ag1.a());
        this.contactsViewProvider = eg2.a(ci1.a(this.executorProvider, this.chatSettingsProvider, bundleStoreProvider, messageTransmitterProvider, stateHolderProvider));
        this.rateWidgetViewProvider = eg2.a(v87.a(this.executorProvider, this.chatSettingsProvider, messageTransmitterProvider, bundleStoreProvider));
        this.historyFactory = new o8(selfProvider, executorProvider, jivoApiProvider, chatSettingsProvider, historyRepositoryProvider, 15);
        this.jvMessageHandler = new h49(selfProvider, executorProvider, 17);
        int sizeHint = oc5.b;
        // Capacity 1 matches the single entry put below.
        k2.a mapBuilder = new oc5.a<>(1);
        mapBuilder.a("JV_MESSAGE", jvMessageHandler);
        // Pairs components with the JV_MESSAGE map. The content handlers in ComponentBuilder
        // receive it, so it must exist before a ComponentBuilder is created.
        this.serviceProvider2 = new qu2(components, new oc5<>(mapBuilder.a), 7);
        this.sessionStateProvider = eg2.a(b1a.a(this.executorProvider));
        // Assigned before eventSinkProvider, which wraps it through h99.
        this.logsRepositoryProvider = eg2.a(new h99(executorProvider, 17));
        this.eventSinkProvider = eg2.a(new qu2(sdkModule, new h99(logsRepositoryProvider, 16), 8));
        // Takes mediaSignApiProvider, so it must stay after it.
        this.mediaRepositoryProvider = eg2.a(zi5.a(mediaSignApiProvider, this.executorProvider));
        // k78 again over sdkModule, with 0 here and 1 for chatSettingsProvider.
        this.sdkConfigProvider = eg2.a(new k78(sdkModule, 0));
    }

    /**
     * Second stage of the graph. It reads providers straight from a ServiceComponent, so that
     * component's constructor must have finished.
     */
    public static final class ComponentBuilder {
        public final ServiceComponent serviceComponent;
        public h49 chatSettingsHandler;
        public ox meIdHandler;
        public u3a meUrlPathHandler;
        public f49 statusUrlPathHandler;
        public my1 meHistoryHandler;
        public f49 userHandler;
        public h99 userNameHandler;
        public f49 userTitleHandler;
        public u3a userPhotoHandler;
        public h99 userTypingHandler;
        public h49 messageIdHandler;
        public f49 messageAckHandler;
        public q90 textHandler;
        public b44 imageHandler;
        public jb5 jpegHandler;
        public q90 pngHandler;
        public b44 gifHandler;
        public q90 videoHandler;
        public jb5 mp4Handler;
        public b44 audioHandler;
        public jb5 applicationHandler;
        public q90 zipHandler;
        public u3a chatRateHandler;
        public oc5 handlerMap;
        public cz6<xw2> stateSourceProvider;
        public cz6<zp8> dispatcherProvider;
        public cz6<ed8> jivoWebSocketServiceProvider;
        public cz6<JivoWebSocketService> jivoServiceContainerProvider;
        public q52 sessionDelegate;
        public zd2 serviceCommandHandler;
        public hj3 stateCommandHandler;
        public cz6<wc7> actionStateProvider;
        public n52 agentCommandHandler;
        public o8 bundleCommandHandler;
        public hj3 lifecycleCommandHandler;
        public my1 settingsCommandHandler;
        public g6 sessionCommandHandler;
        public cz6<fd8> statesHolderProvider;

        public ComponentBuilder(ServiceComponent serviceComponent, dfa socketModule, o31 statesHolderModule, kj1 sourceModule) {
            this.serviceComponent = serviceComponent;
            this.chatSettingsHandler = new h49(serviceComponent.selfProvider, serviceComponent.chatSettingsProvider, 18);
            this.meIdHandler = new ox(serviceComponent.profileRepositoryProvider, serviceComponent.profileFactory, serviceComponent.executorProvider, serviceComponent.contactsViewProvider, 9);
            this.meUrlPathHandler = new u3a(serviceComponent.chatSettingsProvider, 13);
            this.statusUrlPathHandler = new f49(serviceComponent.chatSettingsProvider, 21);
            this.meHistoryHandler = new my1(serviceComponent.historyRepositoryProvider, serviceComponent.activationPartHostProvider, serviceComponent.messageTransmitterProvider, 17);
            this.userHandler = new f49(serviceComponent.agentStoreProvider, 19);
            this.userNameHandler = new h99(serviceComponent.agentStoreProvider, 18);
            this.userTitleHandler = new f49(serviceComponent.agentStoreProvider, 20);
            this.userPhotoHandler = new u3a(serviceComponent.agentStoreProvider, 15);
            // Unlike the other user handlers, this one reads agentStoreProvider2.
            this.userTypingHandler = new h99(serviceComponent.agentStoreProvider2, 19);
            this.messageIdHandler = new h49(serviceComponent.historyRepositoryProvider, serviceComponent.jivoChatSocketProvider, 19);
            this.messageAckHandler = new f49(serviceComponent.historyRepositoryProvider, 18);
            // The nine content handlers share one argument list in one order. q90, b44 and jb5 are
            // each reused, and only the trailing int tells instances of one class apart, for
            // example q90 with 8, 7, 9 and 6.
            this.textHandler = new q90(serviceComponent.tradingStateHolderProvider, serviceComponent.profileRepositoryProvider, serviceComponent.historyRepositoryProvider, serviceComponent.activationPartHostProvider, serviceComponent.agentStoreProvider2, serviceComponent.messageTransmitterProvider, serviceComponent.serviceProvider2, serviceComponent.agentStoreProvider, serviceComponent.chatSettingsProvider, 8);
            this.imageHandler = new b44(serviceComponent.tradingStateHolderProvider, serviceComponent.profileRepositoryProvider, serviceComponent.historyRepositoryProvider, serviceComponent.activationPartHostProvider, serviceComponent.agentStoreProvider2, serviceComponent.messageTransmitterProvider, serviceComponent.serviceProvider2, serviceComponent.agentStoreProvider, serviceComponent.chatSettingsProvider, 4);
            this.jpegHandler = new jb5(serviceComponent.tradingStateHolderProvider, serviceComponent.profileRepositoryProvider, serviceComponent.historyRepositoryProvider, serviceComponent.activationPartHostProvider, serviceComponent.agentStoreProvider2, serviceComponent.messageTransmitterProvider, serviceComponent.serviceProvider2, serviceComponent.agentStoreProvider, serviceComponent.chatSettingsProvider, 6);
            this.pngHandler = new q90(serviceComponent.tradingStateHolderProvider, serviceComponent.profileRepositoryProvider, serviceComponent.historyRepositoryProvider, serviceComponent.activationPartHostProvider, serviceComponent.agentStoreProvider2, serviceComponent.messageTransmitterProvider, serviceComponent.serviceProvider2, serviceComponent.agentStoreProvider, serviceComponent.chatSettingsProvider, 7);
            this.gifHandler = new b44(serviceComponent.tradingStateHolderProvider, serviceComponent.profileRepositoryProvider, serviceComponent.historyRepositoryProvider, serviceComponent.activationPartHostProvider, serviceComponent.agentStoreProvider2, serviceComponent.messageTransmitterProvider, serviceComponent.serviceProvider2, serviceComponent.agentStoreProvider, serviceComponent.chatSettingsProvider, 3);
            this.videoHandler = new q90(serviceComponent.tradingStateHolderProvider, serviceComponent.profileRepositoryProvider, serviceComponent.historyRepositoryProvider, serviceComponent.activationPartHostProvider, serviceComponent.agentStoreProvider2, serviceComponent.messageTransmitterProvider, serviceComponent.serviceProvider2, serviceComponent.agentStoreProvider, serviceComponent.chatSettingsProvider, 9);
            this.mp4Handler = new jb5(serviceComponent.tradingStateHolderProvider, serviceComponent.profileRepositoryProvider, serviceComponent.historyRepositoryProvider, serviceComponent.activationPartHostProvider, serviceComponent.agentStoreProvider2, serviceComponent.messageTransmitterProvider, serviceComponent.serviceProvider2, serviceComponent.agentStoreProvider, serviceComponent.chatSettingsProvider, 7);
            this.audioHandler = new b44(serviceComponent.tradingStateHolderProvider, serviceComponent.profileRepositoryProvider, serviceComponent.historyRepositoryProvider, serviceComponent.activationPartHostProvider, serviceComponent.agentStoreProvider2, serviceComponent.messageTransmitterProvider, serviceComponent.serviceProvider2, serviceComponent.agentStoreProvider, serviceComponent.chatSettingsProvider, 2);
            this.applicationHandler = new jb5(serviceComponent.tradingStateHolderProvider, serviceComponent.profileRepositoryProvider, serviceComponent.historyRepositoryProvider, serviceComponent.activationPartHostProvider, serviceComponent.agentStoreProvider2, serviceComponent.messageTransmitterProvider, serviceComponent.serviceProvider2, serviceComponent.agentStoreProvider, serviceComponent.chatSettingsProvider, 5);
            this.zipHandler = new q90(serviceComponent.tradingStateHolderProvider, serviceComponent.profileRepositoryProvider, serviceComponent.historyRepositoryProvider, serviceComponent.activationPartHostProvider, serviceComponent.agentStoreProvider2, serviceComponent.messageTransmitterProvider, serviceComponent.serviceProvider2, serviceComponent.agentStoreProvider, serviceComponent.chatSettingsProvider, 6);
            this.chatRateHandler = new u3a(serviceComponent.rateWidgetViewProvider, 14);
            int sizeHint = oc5.b;
            // Capacity 22 matches the 22 keys put below, so change both together.
            k2.a handlerBuilder = new oc5.a<>(22);
            // Keys are exact strings, and each appears once.
            handlerBuilder.a("atom/me.id", meIdHandler);
            handlerBuilder.a("atom/me.url.path", meUrlPathHandler);
            handlerBuilder.a("status/me.url.path", statusUrlPathHandler);
            handlerBuilder.a("atom/me.history", meHistoryHandler);
            handlerBuilder.a("atom/user", userHandler);
            handlerBuilder.a("atom/user.name", userNameHandler);
            handlerBuilder.a("atom/user.title", userTitleHandler);
            handlerBuilder.a("atom/user.photo", userPhotoHandler);
            handlerBuilder.a("atom/user.typing", userTypingHandler);
            handlerBuilder.a("atom/message.id", messageIdHandler);
            handlerBuilder.a("atom/message.ack", messageAckHandler);
            handlerBuilder.a("text/plain", textHandler);
            // The wildcard key and the specific subtypes are separate entries with separate
            // handlers.
            handlerBuilder.a("image/*", imageHandler);
            handlerBuilder.a("image/jpeg", jpegHandler);
            handlerBuilder.a("image/png", pngHandler);
            handlerBuilder.a("image/gif", gifHandler);
            handlerBuilder.a("video/*", videoHandler);
            handlerBuilder.a("video/mp4", mp4Handler);
            handlerBuilder.a("audio/mpeg", audioHandler);
            handlerBuilder.a("application/*", applicationHandler);
            handlerBuilder.a("application/zip", zipHandler);
            handlerBuilder.a("atom/chat.rate", chatRateHandler);
            // Built after all 22 puts, since dispatcherProvider takes this map.
            this.handlerMap = new oc5<>(handlerBuilder.a);
            // Must be set before dispatcherProvider, which takes it.
            this.stateSourceProvider = eg2.a(new ia0(sourceModule, serviceComponent.sessionStateProvider, 2));
            this.dispatcherProvider = eg2.a(new g6(sourceModule, handlerMap, stateSourceProvider, serviceComponent.bundleStoreProvider, new ze0(sourceModule, serviceComponent.bundleStoreProvider, 6)));
            this.jivoWebSocketServiceProvider = eg2.a(new ge6(socketModule, 1));
            // ge6 and ha0 are built over the same socketModule. Most command handlers below take
            // both providers, in this order.
            this.jivoServiceContainerProvider = eg2.a(new ha0(socketModule, 2));
            // One sessionDelegate is shared by the service, state and session command handlers.
            this.sessionDelegate = new q52(serviceComponent.selfProvider, serviceComponent.executorProvider, serviceComponent.chatSettingsProvider, serviceComponent.jivoApiProvider, jivoServiceContainerProvider, serviceComponent.chatControllerProvider, serviceComponent.rateWidgetViewProvider, 5);
            this.serviceCommandHandler = new zd2(jivoWebSocketServiceProvider, jivoServiceContainerProvider, sessionDelegate, 21);
            this.stateCommandHandler = new hj3(jivoWebSocketServiceProvider, jivoServiceContainerProvider, serviceComponent.stateHolderProvider, sessionDelegate, 20);
            // The agent, lifecycle and session handlers below take it, so it must be assigned
            // before them.
            this.actionStateProvider = eg2.a(o22.a.a);
            this.agentCommandHandler = new n52(jivoWebSocketServiceProvider, jivoServiceContainerProvider, actionStateProvider, serviceComponent.stateHolderProvider, serviceComponent.agentStoreProvider, serviceComponent.contactsViewProvider, 5);
            this.bundleCommandHandler = new o8(jivoServiceContainerProvider, jivoServiceContainerProvider, serviceComponent.bundleStoreProvider, serviceComponent.stateHolderProvider, serviceComponent.agentStoreProvider, 14);
            this.lifecycleCommandHandler = new hj3(jivoWebSocketServiceProvider, jivoServiceContainerProvider, actionStateProvider, serviceComponent.stateHolderProvider, 19);
            this.settingsCommandHandler = new my1(jivoWebSocketServiceProvider, jivoServiceContainerProvider, serviceComponent.selfProvider, 18);
            this.sessionCommandHandler = new g6(jivoWebSocketServiceProvider, jivoServiceContainerProvider, sessionDelegate, actionStateProvider, serviceComponent.stateHolderProvider, 18);
            // Capacity 7 matches the seven keys below. Keys are Class objects, one per command
            // type.
            k2.a commandBuilder = new ad5.a<>(7);
            commandBuilder.a(i15.class, serviceCommandHandler);
            commandBuilder.a(m44.class, stateCommandHandler);
            commandBuilder.a(me1.class, agentCommandHandler);
            commandBuilder.a(le1.class, bundleCommandHandler);
            commandBuilder.a(ge2.class, lifecycleCommandHandler);
            commandBuilder.a(rw8.class, settingsCommandHandler);
            commandBuilder.a(pp2.class, sessionCommandHandler);
            ad5 commandHandlers = new ad5<>(commandBuilder.a);
            // Built last, from the finished command map.
            this.statesHolderProvider = eg2.a(new ze0(statesHolderModule, commandHandlers, 7));
        }
    }

    /**
     * Third stage. It reads providers from a finished ServiceComponent but keeps no reference to
     * it.
     */
    public static final class InterceptorBuilder {
        public ge6 baseInterceptor;
        public kf4 agentInterceptor;
        public lf4 agentDetailsInterceptor;
        public kf4 agentStateInterceptor;
        public lf4 mediaInterceptor;
        public mf4 mediaStateInterceptor;
        public ct5 configInterceptor;
        public lf4 mediaEventsInterceptor;
        public kf4 agentMediaInterceptor;
        public mf4 sharedInterceptor;
        public ae2 moduleInterceptor;
        public lf4 contactsInterceptor;
        public mf4 commonInterceptor;
        public lf4 rateInterceptor;
        public cz6<rk8<fz0>> interceptorsProvider;
        public vf4 dependencyBundle;

        public InterceptorBuilder(ServiceComponent serviceComponent, jf4 interceptorModule) {
            this.baseInterceptor = new ge6(interceptorModule, 2);
            // kf4, lf4 and mf4 are each reused, and within one class every instance gets a
            // different trailing int. Keep each int with its wrapped handler.
            this.agentInterceptor = new kf4(interceptorModule, new f49(serviceComponent.agentStoreProvider, 23), 3);
            this.agentDetailsInterceptor = new lf4(interceptorModule, new f49(serviceComponent.agentStoreProvider, 24), 4);
            this.agentStateInterceptor = new kf4(interceptorModule, new u3a(serviceComponent.agentStoreProvider, 16), 2);
            this.mediaInterceptor = new lf4(interceptorModule, new g29(serviceComponent.agentStoreProvider, serviceComponent.mediaRepositoryProvider, 15), 1);
            this.mediaStateInterceptor = new mf4(interceptorModule, new g29(serviceComponent.agentStoreProvider, serviceComponent.mediaRepositoryProvider, 17), 0);
            this.configInterceptor = new ct5(interceptorModule, new f49(serviceComponent.agentStoreProvider, 22), serviceComponent.sdkConfigProvider, 1);
            this.mediaEventsInterceptor = new lf4(interceptorModule, new g29(serviceComponent.agentStoreProvider, serviceComponent.mediaRepositoryProvider, 16), 0);
            this.agentMediaInterceptor = new kf4(interceptorModule, new h49(serviceComponent.agentStoreProvider, serviceComponent.mediaRepositoryProvider, 20), 0);
            this.sharedInterceptor = new mf4(interceptorModule, qq2.a.a, 1);
            this.moduleInterceptor = new ae2(interceptorModule, 4);
            this.contactsInterceptor = new lf4(interceptorModule, new zd2(serviceComponent.chatSettingsProvider, serviceComponent.contactsViewProvider, serviceComponent.agentStoreProvider, 22), 2);
            this.commonInterceptor = new mf4(interceptorModule, y0a.a.a, 2);
            this.rateInterceptor = new lf4(interceptorModule, new zg7(serviceComponent.chatSettingsProvider, serviceComponent.rateWidgetViewProvider, 7), 3);
            int sizeHint = xd8.c;
            // Capacity 14 matches the 14 adds below. The list keeps add order, so reordering the
            // adds reorders the interceptors.
            List list = new ArrayList<>(14);
            // Immutable empty list, passed as the second xd8 argument.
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
            xd8 interceptors = new xd8<>(list, emptyList);
            // Only the assembled list reaches interceptorsProvider.
            this.interceptorsProvider = eg2.a(new kf4(interceptorModule, interceptors, 1));
            // Seventeen providers are passed by position, so their order must match the vf4
            // constructor exactly.
            this.dependencyBundle = new vf4(serviceComponent.agentStoreProvider, serviceComponent.profileRepositoryProvider, serviceComponent.stateHolderProvider, serviceComponent.tradingStateHolderProvider, serviceComponent.historyRepositoryProvider, serviceComponent.activationPartHostProvider, serviceComponent.jivoChatSocketProvider, serviceComponent.agentStoreProvider2, serviceComponent.messageTransmitterProvider, serviceComponent.logsRepositoryProvider, serviceComponent.chatControllerProvider, serviceComponent.chatSettingsProvider, serviceComponent.selfProvider, serviceComponent.chatSocketProvider, serviceComponent.contactsViewProvider, serviceComponent.sessionStateProvider, serviceComponent.rateWidgetViewProvider);
        }
    }
}
