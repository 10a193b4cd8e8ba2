/*
 * Builds the object graph behind one app open ad request out of a parent component and the modules
 * passed in, then exposes the resulting ad loader, ad events and request info through three
 * overrides. The constructor stores the parent and the two modules and then calls initialize,
 * which creates the request-scoped providers held in the non-final fields. The constructor body
 * then reads those fields to assemble, in order: command handlers, a set of 42 signal providers, a
 * render pipeline, four named renderers, and cache and network stages. All of these meet in
 * adLoaderProvider, which getAdLoader reads. Each provider's inputs are built on earlier lines, so
 * moving a step above its inputs hands it a null field.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/** Wires the providers behind an app open ad request. */
public final class RendererRegistry extends AdComponent {
    /**
     * This field and every non-final field down to listenerSet are assigned only in initialize.
     * The constructor calls initialize before it reads any of them. They cannot be final because
     * Java lets a final field be assigned only in a constructor or initializer, not in an ordinary
     * method.
     */
    public RequestModuleFactory requestFactory;
    /**
     * Built in initialize from the parent's storage provider. It is shared by
     * requestContextFactory, the signal collector, executorBindingProvider, the ad loading
     * factory, the network entry and the cache request factory.
     */
    public Provider reportingProvider;
    /**
     * A cached wrapper over requestFactory. It is read by the request environment,
     * moduleTimeProvider, inspectorBindingProvider, the background signal and timedStateProvider,
     * so all of them share one request-info source.
     */
    public Provider requestInfoProvider;
    /**
     * Combines context, network, config, request factory, request info, the Checks.EMPTY constant
     * and the session. It is reused by listenerProvider, networkBindingProvider, the aggregate and
     * wrapped-context signals, the first-party renderer and the ad loading factory.
     */
    public Provider environmentProvider;
    public RequestContextFactory requestContextFactory;
    public ContextFactory contextFactory;
    /**
     * Built from ExecutorDefaults.INSTANCE rather than from the parent's executor. It feeds
     * chainProvider, the background signal and the render pipeline.
     */
    public Provider backgroundExecutorProvider;
    /**
     * Built in initialize from context, contextFactory, clock, ListenerDefaults.INSTANCE and the
     * background executor. The constructor reuses it for listenerConfigProvider and the
     * first-party renderer binding.
     */
    public Provider chainProvider;
    public Provider signalsStageProvider;
    public Provider rendererStageProvider;
    public Provider stageMapProvider;
    public Provider listenerProvider;
    /**
     * Pairs the parent's queue provider with its application provider. queueListener,
     * queueForwarding and queueTracker read it, as do the queue factories built at the end of the
     * constructor and clientListenerSet.
     */
    public Provider queueBindingProvider;
    public UnaryFactory queueListener;
    /**
     * Built from QueueDefaults.INSTANCE. It is shared by the settings task in initialize, the
     * preparation factory and the network entry.
     */
    public Provider taskQueueProvider;
    public SettingsFactory settingsFactory;
    public Provider settingsTaskProvider;
    /**
     * The last value initialize assigns and the first one the constructor reads. It is wrapped
     * into a SetBindingFactory for signalBindingProvider.
     */
    public SetFactory listenerSet;
    /**
     * The field initializer runs before the constructor body, so self is already set when the
     * constructor passes it to InstanceFactory.of. Through that factory the first-party,
     * third-party and RTB renderers all receive this registry.
     */
    public final RendererRegistry self = this;
    /**
     * Assigned before initialize runs, because initialize reads this.parent on its first lines.
     */
    public final ParentComponent parent;
    public final RequestModule requestModule;
    public final AdModule adModule;
    /**
     * Built from the parent's app provider and the wrapped listenerSet. One cached instance is
     * shared by pairedBindingProvider, the render pipeline, the third-party and RTB renderers, ad
     * loading, the cache loader, the cache request and the ad loader.
     */
    public final Provider signalBindingProvider;
    /**
     * Built from requestModule and the parent's context. Most stages depend on it: the cookie
     * handler, the wrapped-context providers, pairedBindingProvider, several signals, the
     * aggregate, the renderers and the network module context. It must therefore be created before
     * any of them.
     */
    public final Provider moduleBoundProvider;
    public final TopicsFactory topicsFactory;
    /**
     * Holds two handler maps, one with two command names and one with nine. The constructor passes
     * it into the ad loader.
     */
    public final CommandRegistry commandRegistry;
    /**
     * Uses the same ModuleBoundFactory class as moduleBoundProvider, but takes requestInfoProvider
     * in place of context. It feeds appOpenProvider, the recursive renderer, ad loading and the ad
     * loader.
     */
    public final Provider moduleTimeProvider;
    public final Provider appOpenProvider;
    public final Provider configBindingProvider;
    public final AdapterFactory configAdapter;
    public final InstanceFactory listenerConfigFactory;
    /**
     * A single cached provider from which six keyed views are taken, each with its own key: the
     * load, loading, setup, open, close and revenue listener entries.
     */
    public final Provider listenerConfigProvider;
    public final Provider loadListenerEntry;
    /**
     * Pairs the request environment with the parent's network provider. Three keyed views come
     * from it: one joins the ad listener set, one joins the setup listener set, and one is stored
     * in networkEventEntry.
     */
    public final Provider networkBindingProvider;
    public final Provider networkListenerEntry;
    public final ForwardingFactory queueForwarding;
    public final AdListenerFactory impressionListener;
    public final Provider inspectorBindingProvider;
    public final UnaryFactory inspectorListener;
    public final WrappedContextFactory wrappedContextFactory;
    public final Provider wrappedContextProvider;
    public final Provider pairedBindingProvider;
    public final PairFactory requestSignal;
    public final SignalFactory compositeSignal;
    public final PairFactory parentSignal;
    public final SignalFactory moduleSignal;
    public final SignalFactory localeSignal;
    public final PairFactory screenSignal;
    public final SignalFactory storageSignal;
    public final SignalFactory cacheSignal;
    public final SignalFactory networkSignal;
    public final PairFactory installerSignal;
    public final UnaryFactory executorSignal;
    public final SignalFactory preferenceSignal;
    public final UnaryFactory secondaryExecutorSignal;
    public final SignalFactory identifierSignal;
    public final PairFactory attestationSignal;
    /**
     * Combines the parent's state with a cached binding of state, config and request factory. The
     * state result, the aggregate signal, the loading and setup state entries and the four state
     * wrappers built after the loader all read it.
     */
    public final Provider stateProvider;
    /**
     * Built from state, time, request factory and request info. It is reached through two cached
     * WrappingFactory views: one goes into the render pipeline's timed set, and the other is
     * stored in timedStateEntry.
     */
    public final Provider timedStateProvider;
    /**
     * Gathers the signal binding, wrapped context, the signal collector and the timed set. Both
     * the preparation factory and the ad loader take this same instance.
     */
    public final RenderPipelineFactory renderPipelineFactory;
    public final Provider preparationProvider;
    public final Provider adListenerSetProvider;
    /**
     * Built from the app open provider, state result, settings, moduleBoundProvider, targeting,
     * rendering, state and web view. The renderer selector and the ad loading factory share it.
     */
    public final Provider aggregateProvider;
    public final Provider executorBindingProvider;
    /**
     * The root of the graph, created last among the loader inputs; getAdLoader reads it.
     */
    public final Provider adLoaderProvider;
    public final UnaryFactory queueObserver;
    public final StaticFactory staticFactory;
    public final WrappingFactory stateSnapshot;
    public final ForwardingFactory queueRelay;
    public final AdListenerFactory revenueListener;
    public final RequestOptionsFactory requestOptionsFactory;
    public final WrappingFactory stateObserver;
    public final Provider openListenerEntry;
    public final UnaryFactory queueMonitor;
    public final AdListenerFactory loadedListener;
    public final AdListenerFactory appEventListener;
    public final WrappingFactory stateReader;
    public final Provider closeListenerEntry;
    public final UnaryFactory queueReader;
    public final AdListenerFactory clickListener;
    public final FlagFactory primaryFlag;
    public final FlagFactory tertiaryFlag;
    public final AdListenerFactory videoListener;
    public final Provider stateEntry;
    public final Provider timedStateEntry;
    public final Provider revenueListenerEntry;
    public final Provider networkEventEntry;
    public final ListenerSetFactory clientListenerSet;
    public final AdListenerFactory metadataListener;
    public final AdListenerFactory openedListener;
    public final Provider preparedProvider;
    public final Provider queueListenerSet;
    public final AdListenerFactory closedListener;
    public final EmptyFactory emptyFactory;
    public final AdListenerFactory failureListener;
    public final Provider moduleListenerSet;
    public final FlagFactory secondaryFlag;
    public final FlagFactory defaultFlag;

    /**
     * Wires the graph in dependency order. It stores parent and modules, runs initialize, builds
     * command handlers, the signal set, the render pipeline, listeners, renderers, loading,
     * network and cache stages, and the ad loader. It finishes with the extra factories that no
     * earlier step consumes. listenerConfig and signalConfig go through
     * InstanceFactory.ofNullable, whereas self is wrapped with InstanceFactory.of.
     */
    public RendererRegistry(ParentComponent parent, ClientModule clientModule, AdModule adModule, RequestModule requestModule, AppOpenModule appOpenModule, ListenerConfig listenerConfig, SignalConfig signalConfig) {
        this.parent = parent;
        this.requestModule = requestModule;
        this.adModule = adModule;
        // Must come before the first read of listenerSet, requestFactory, requestInfoProvider,
        // chainProvider or the other initialize fields. Otherwise those reads see null.
        initialize(requestModule);
        SetFactory listeners = this.listenerSet;
        // Wraps the listener set from initialize so that it can be handed to signalBindingProvider
        // as one input.
        SetBindingFactory setBinding = new SetBindingFactory(listeners);
        CommonProvider common = SharedProviders.COMMON;
        Provider app = parent.appProvider;
        this.signalBindingProvider = ScopedProviders.cached(new SignalFactory(app, setBinding, 19));
        MeasurementProvider measurement = parent.measurementProvider;
        KeyedFactory measurementNpaHandler = new KeyedFactory(measurement, 15, null);
        Provider inspector = parent.inspectorProvider;
        KeyedFactory inspectorServerDataHandler = new KeyedFactory(inspector, 12, null);
        // Sized for exactly the two entries that follow. LinkedHashMap keeps them in insertion
        // order.
        LinkedHashMap firstHandlerMap = CollectionUtils.newLinkedHashMap(2);
        firstHandlerMap.put("setAppMeasurementNPA", measurementNpaHandler);
        firstHandlerMap.put("setInspectorServerData", inspectorServerDataHandler);
        MapFactory firstHandlers = new MapFactory(firstHandlerMap);
        ContextProvider context = parent.contextProvider;
        this.moduleBoundProvider = ScopedProviders.cached(new ModuleBoundFactory(requestModule, context, 1));
        // Depends on moduleBoundProvider, which is why that provider is built on the line before.
        KeyedFactory cookieHandler = new KeyedFactory(this.moduleBoundProvider, 16, null);
        Provider browserSettings = parent.browserSettingsProvider;
        KeyedFactory renderInBrowserHandler = new KeyedFactory(browserSettings, 14, null);
        BackgroundProvider contentSettings = parent.contentSettingsProvider;
        // Of the two handlers built over contentSettings, only this one is wrapped in
        // ScopedProviders.cached; the content-vertical handler is a plain KeyedFactory.
        Provider contentUrlHandler = ScopedProviders.cached(new KeyedFactory(contentSettings, 8, null));
        KeyedFactory contentVerticalHandler = new KeyedFactory(contentSettings, 9, null);
        KeyedFactory measurementConsentHandler = new KeyedFactory(context, 13, null);
        Provider signalBinding = this.signalBindingProvider;
        KeyedFactory inspectorGestureHandler = new KeyedFactory(inspector, 10, null);
        Provider moduleBound = this.moduleBoundProvider;
        KeyedFactory testModeHandler = new KeyedFactory(inspector, 17, null);
        // The privacy-consent command is bound to NoOpHandler.INSTANCE through LazyProviders.wrap
        // rather than through a KeyedFactory like its neighbours.
        Provider privacyConsentHandler = LazyProviders.wrap(NoOpHandler.INSTANCE);
        // Kept as a field because it is read twice: here for the topics handler and later for the
        // composite signal entry.
        this.topicsFactory = new TopicsFactory(context);
        KeyedFactory topicsHandler = new KeyedFactory(this.topicsFactory, 11, null);
        // The builder size 9 equals the nine add calls that follow.
        MapFactoryBuilder handlerBuilder = new MapFactoryBuilder(9);
        handlerBuilder.add("setCookie", cookieHandler);
        handlerBuilder.add("setRenderInBrowser", renderInBrowserHandler);
        handlerBuilder.add("contentUrlOptedOutSetting", contentUrlHandler);
        handlerBuilder.add("contentVerticalOptedOutSetting", contentVerticalHandler);
        handlerBuilder.add("setAppMeasurementConsentConfig", measurementConsentHandler);
        handlerBuilder.add("setInspectorGesture", inspectorGestureHandler);
        handlerBuilder.add("setTestMode", testModeHandler);
        handlerBuilder.add("setPrivacyPreservingApiConsent", privacyConsentHandler);
        handlerBuilder.add("invokeGetTopicsApiWithRecordObservation", topicsHandler);
        MapFactory secondHandlers = handlerBuilder.build();
        // Receives both maps: the two measurement and inspector commands first, then the nine
        // others, eleven distinct command names in all.
        commandRegistry = new CommandRegistry(firstHandlers, secondHandlers);
        Provider options = parent.optionsProvider;
        Provider flags = parent.flagsProvider;
        Provider preferences = parent.preferencesProvider;
        // Combines preferences, options and flags. It is used only as an input to appOpenProvider.
        AppOpenSettingsFactory appOpenSettings = new AppOpenSettingsFactory(preferences, options, flags);
        Provider requestInfo = this.requestInfoProvider;
        // Reads requestInfoProvider, which initialize has already set.
        moduleTimeProvider = ScopedProviders.cached(new ModuleBoundFactory(requestModule, requestInfo, 0));
        Provider time = parent.timeProvider;
        Provider registry = parent.registryProvider;
        // Combines the app open module, time, the app open settings, moduleTimeProvider and the
        // parent's registry. It is later shared by the aggregate provider, the recursive renderer,
        // the renderer selector and ad loading.
        appOpenProvider = ScopedProviders.cached(new AppOpenFactory(appOpenModule, time, appOpenSettings, moduleTimeProvider, registry, 1));
        ConfigProvider config = parent.configProvider;
        // The casts make both context and config Provider-typed arguments for the SignalFactory
        // constructor.
        configBindingProvider = ScopedProviders.cached(new SignalFactory((Provider) context, (Provider) config, 18));
        configAdapter = new AdapterFactory(configBindingProvider);
        listenerConfigFactory = InstanceFactory.ofNullable(listenerConfig);
        Provider chain = this.chainProvider;
        // Reads chainProvider from initialize and pairs it with the wrapped listener config.
        listenerConfigProvider = ScopedProviders.cached(new PairFactory(chain, listenerConfigFactory, 5));
        loadListenerEntry = Providers.keyed(listenerConfigProvider, 15, null);
        Provider environment = this.environmentProvider;
        Provider network = parent.networkProvider;
        networkBindingProvider = ScopedProviders.cached(new PairFactory(environment, network, 6));
        networkListenerEntry = Providers.keyed(networkBindingProvider, 22, null);
        Provider queueBinding = this.queueBindingProvider;
        // Its first input is the queue binding from initialize; it joins the ad listener set as a
        // collection provider.
        queueForwarding = new ForwardingFactory(queueBinding, 29, null);
        impressionListener = new AdListenerFactory(adModule, 3);
        RequestModuleFactory moduleFactory = this.requestFactory;
        // Built from inspector, request factory and request info. inspectorListener and the setup
        // set's inspector entry are two views of it.
        inspectorBindingProvider = ScopedProviders.cached(new TripleFactory(inspector, moduleFactory, requestInfo, 18));
        inspectorListener = new UnaryFactory(inspectorBindingProvider, 8, 0);
        // wrappedContextProvider pairs moduleBound with this factory, and the render pipeline and
        // the wrapped-context signal take both of them.
        wrappedContextFactory = new WrappedContextFactory(moduleBound);
        wrappedContextProvider = ScopedProviders.cached(new PairFactory(moduleBound, wrappedContextFactory, 14));
        pairedBindingProvider = ScopedProviders.cached(new PairFactory(signalBinding, moduleBound, 13));
        Provider state = parent.stateProvider;
        Provider identity = parent.identityProvider;
        RequestSignalSource requestSignalSource = new RequestSignalSource(state, moduleFactory, context, identity);
        Provider signalApp = parent.appProvider;
        requestSignal = new PairFactory(requestSignalSource, signalApp, 23);
        // A one-element set holding Checks.EMPTY. The composite signal source and emptySignal both
        // reuse it.
        SetFactoryBuilder emptyBuilder = SetFactory.builder(1, 0);
        StaticFactory empty = Checks.EMPTY;
        emptyBuilder.addProvider(empty);
        SetFactory emptySet = emptyBuilder.build();
        ContextProvider signalContext = parent.contextProvider;
        CompositeSignalSource compositeSource = new CompositeSignalSource(signalContext, emptySet);
        // From here on, nearly every signal source is paired with an executor fetched anew through
        // ParentComponent.executorOf(parent). Only the cache source is used without a wrapping
        // source object, and only the battery source is paired with a context instead.
        Provider compositeExecutor = ParentComponent.executorOf(parent);
        compositeSignal = new SignalFactory(compositeSource, compositeExecutor, 9);
        Provider tracker = ParentComponent.trackerOf(parent);
        Provider logger = ParentComponent.loggerOf(parent);
        Provider tokenStore = ParentComponent.tokenStoreOf(parent);
        ParentSignalSource parentSource = new ParentSignalSource(tracker, logger, tokenStore);
        Provider parentExecutor = ParentComponent.executorOf(parent);
        parentSignal = new PairFactory(parentSource, parentExecutor, 24);
        ModuleSignalSource moduleSource = new ModuleSignalSource(moduleBound);
        Provider moduleExecutor = ParentComponent.executorOf(parent);
        moduleSignal = new SignalFactory(moduleSource, moduleExecutor, 3);
        ContextProvider localeContext = ParentComponent.contextOf(parent);
        LocaleSignalSource localeSource = new LocaleSignalSource(localeContext);
        Provider localeExecutor = ParentComponent.executorOf(parent);
        localeSignal = new SignalFactory(localeSource, localeExecutor, 2);
        ContextProvider screenContext = ParentComponent.contextOf(parent);
        ScreenSignalSource screenSource = new ScreenSignalSource(screenContext);
        Provider screenExecutor = ParentComponent.executorOf(parent);
        screenSignal = new PairFactory(screenSource, screenExecutor, 28);
        ContextProvider storageContext = ParentComponent.contextOf(parent);
        ClockProvider storageClock = ParentComponent.clockOf(parent);
        StorageProvider storageBackend = ParentComponent.storageOf(parent);
        StorageSignalSource storageSource = new StorageSignalSource(storageContext, storageClock, storageBackend);
        Provider storageExecutor = ParentComponent.executorOf(parent);
        storageSignal = new SignalFactory(storageSource, storageExecutor, 12);
        Provider cache = ParentComponent.cacheOf(parent);
        Provider cacheSignalExecutor = ParentComponent.executorOf(parent);
        cacheSignal = new SignalFactory(cache, cacheSignalExecutor, 14);
        ContextProvider networkContext = ParentComponent.contextOf(parent);
        NetworkSignalSource networkSource = new NetworkSignalSource(networkContext);
        Provider networkExecutor = ParentComponent.executorOf(parent);
        networkSignal = new SignalFactory(networkSource, networkExecutor, 15);
        Provider installer = ParentComponent.installerOf(parent);
        Provider installerExecutor = ParentComponent.executorOf(parent);
        installerSignal = new PairFactory(installer, installerExecutor, 29);
        Provider plainExecutor = ParentComponent.executorOf(parent);
        executorSignal = new UnaryFactory(plainExecutor, 25, null);
        Provider preferenceStore = ParentComponent.preferencesOf(parent);
        ContextProvider preferenceContext = ParentComponent.contextOf(parent);
        PreferenceSignalSource preferenceSource = new PreferenceSignalSource(preferenceStore, preferenceContext);
        Provider preferenceExecutor = ParentComponent.executorOf(parent);
        this.preferenceSignal = new SignalFactory(preferenceSource, preferenceExecutor, 11);
        Provider secondaryExecutor = ParentComponent.executorOf(parent);
        this.secondaryExecutorSignal = new UnaryFactory(secondaryExecutor, 24, null);
        Provider identifier = ParentComponent.identifierOf(parent);
        IdentifierSignalSource identifierSource = new IdentifierSignalSource(identifier);
        Provider identifierExecutor = ParentComponent.executorOf(parent);
        identifierSignal = new SignalFactory(identifierSource, identifierExecutor, 8);
        Provider attestation = ParentComponent.attestationOf(parent);
        AttestationSignalSource attestationSource = new AttestationSignalSource(attestation);
        Provider attestationExecutor = ParentComponent.executorOf(parent);
        attestationSignal = new PairFactory(attestationSource, attestationExecutor, 26);
        ContextProvider audioContext = ParentComponent.contextOf(parent);
        AudioSignalSource audioSource = new AudioSignalSource(audioContext);
        Provider audioExecutor = ParentComponent.executorOf(parent);
        // The signals held in locals from here on are not stored as fields. They reach the rest of
        // the graph only through the signal set built below.
        SignalFactory audioSignal = new SignalFactory(audioSource, audioExecutor, 13);
        InstanceFactory signalConfigFactory = InstanceFactory.ofNullable(signalConfig);
        ConfigSignalSource configSource = new ConfigSignalSource(signalConfigFactory);
        Provider configExecutor = ParentComponent.executorOf(parent);
        SignalFactory configSignal = new SignalFactory(configSource, configExecutor, 0);
        Provider model = ParentComponent.modelOf(parent);
        RequestModuleFactory signalRequestFactory = this.requestFactory;
        ModelSignalSource modelSource = new ModelSignalSource(model, signalRequestFactory, empty);
        Provider modelExecutor = ParentComponent.executorOf(parent);
        SignalFactory modelSignal = new SignalFactory(modelSource, modelExecutor, 1);
        Provider collectionExecutor = ParentComponent.executorOf(parent);
        UnaryFactory collectionSignal = new UnaryFactory(collectionExecutor, 23, null);
        Provider packages = ParentComponent.packagesOf(parent);
        PackageSignalSource packageSource = new PackageSignalSource(packages);
        Provider packageExecutor = ParentComponent.executorOf(parent);
        SignalFactory packageSignal = new SignalFactory(packageSource, packageExecutor, 7);
        RequestInfoSignalSource requestInfoSource = new RequestInfoSignalSource(signalRequestFactory);
        Provider requestInfoExecutor = ParentComponent.executorOf(parent);
        SignalFactory requestInfoSignal = new SignalFactory(requestInfoSource, requestInfoExecutor, 5);
        Provider appSet = ParentComponent.appSetOf(parent);
        AppSetSignalSource appSetSource = new AppSetSignalSource(signalRequestFactory, appSet);
        Provider appSetExecutor = ParentComponent.executorOf(parent);
        PairFactory appSetSignal = new PairFactory(appSetSource, appSetExecutor, 22);
        ContextProvider timingContext = ParentComponent.contextOf(parent);
        ClockProvider timingClock = ParentComponent.clockOf(parent);
        TimingSignalSource timingSource = new TimingSignalSource(timingContext, signalRequestFactory, timingClock);
        Provider timingExecutor = ParentComponent.executorOf(parent);
        SignalFactory timingSignal = new SignalFactory(timingSource, timingExecutor, 10);
        ClockProvider signalClock = ParentComponent.clockOf(parent);
        ClockSignalSource clockSource = new ClockSignalSource(signalClock);
        Provider clockExecutor = ParentComponent.executorOf(parent);
        PairFactory clockSignal = new PairFactory(clockSource, clockExecutor, 27);
        ContextProvider batteryContext = ParentComponent.contextOf(parent);
        BatterySignalSource batterySource = new BatterySignalSource(batteryContext);
        ContextProvider batteryTarget = ParentComponent.contextOf(parent);
        // Pairs the battery source with a second context from the parent rather than with an
        // executor. It is one of the two signals added as a collection provider.
        SignalFactory batterySignal = new SignalFactory((Provider) batterySource, (Provider) batteryTarget, 4);
        ContextProvider buildContext = ParentComponent.contextOf(parent);
        Provider buildInfo = ParentComponent.buildInfoOf(parent);
        BuildSignalSource buildSource = new BuildSignalSource(buildContext, buildInfo);
        Provider buildExecutor = ParentComponent.executorOf(parent);
        SignalFactory buildSignal = new SignalFactory(buildSource, buildExecutor, 6);
        ContextProvider displayContext = ParentComponent.contextOf(parent);
        DisplaySignalSource displaySource = new DisplaySignalSource(displayContext);
        Provider displayExecutor = ParentComponent.executorOf(parent);
        PairFactory displaySignal = new PairFactory(displaySource, displayExecutor, 25);
        Provider stateValue = ParentComponent.stateOf(parent);
        ConfigProvider stateConfig = ParentComponent.configOf(parent);
        // The cached binding reads the parent's state, config and request factory. The next line
        // combines it with the parent's state again to form stateProvider.
        Provider stateBinding = ScopedProviders.cached(new TripleFactory(stateValue, (Provider) stateConfig, (Provider) signalRequestFactory, 6));
        this.stateProvider = Providers.combined(ParentComponent.stateOf(parent), stateBinding, 12);
        // Shared by the aggregate signal and the aggregate provider, so both read one state result
        // over stateProvider.
        StateResultFactory stateResult = new StateResultFactory(this.stateProvider);
        ContextProvider aggregateContext = ParentComponent.contextOf(parent);
        Provider aggregateSettings = ParentComponent.settingsOf(parent);
        Provider aggregateEnvironment = this.environmentProvider;
        Provider aggregateTime = ParentComponent.timeOf(parent);
        Provider viewability = ParentComponent.viewabilityOf(parent);
        // Needs configBindingProvider and stateProvider, so both must exist before this line. It
        // also reads settings, environment, time and viewability from the parent.
        AggregateFactory aggregateSignal = new AggregateFactory(aggregateContext, stateResult, aggregateSettings, this.stateProvider, configBindingProvider, signalRequestFactory, aggregateEnvironment, aggregateTime, viewability, 3);
        Provider stateForRequest = ParentComponent.stateOf(parent);
        PairFactory requestStateSignal = new PairFactory(stateForRequest, signalRequestFactory, 17);
        UnaryFactory emptySignal = new UnaryFactory((Provider) emptySet, 21, (Object) null);
        RequestInfoFactory requestInfoFactory = new RequestInfoFactory(requestModule);
        UnaryFactory requestInfoEntry = new UnaryFactory((Provider) requestInfoFactory, 26, (Object) null);
        ContextProvider wrappedContext = ParentComponent.contextOf(parent);
        // Takes the wrapped-context factory and its cached pair together with the parent's context
        // and the request environment.
        QuadFactory wrappedContextSignal = new QuadFactory(wrappedContextFactory, wrappedContextProvider, wrappedContext, aggregateEnvironment, 18);
        UnaryFactory listenerConfigEntry = new UnaryFactory((Provider) listenerConfigFactory, 27, (Object) null);
        ClockProvider requestClock = ParentComponent.clockOf(parent);
        ConfigProvider requestConfig = ParentComponent.configOf(parent);
        TripleFactory requestClockSignal = new TripleFactory((Provider) signalRequestFactory, (Provider) requestClock, (Factory) requestConfig, 26);
        Provider webView = ParentComponent.webViewOf(parent);
        ContextProvider webViewContext = ParentComponent.contextOf(parent);
        Provider webViewBinding = ScopedProviders.cached(new PairFactory(webView, webViewContext, 12, 0));
        Provider webViewExecutor = ParentComponent.executorOf(parent);
        PairFactory webViewSignal = new PairFactory(webViewBinding, webViewExecutor);
        Provider consentTracker = ParentComponent.trackerOf(parent);
        // Cached so that multiSignal and the RTB config share one tracker binding.
        Provider trackerBinding = ScopedProviders.cached(new UnaryFactory(consentTracker, 18, (Object) null));
        Provider multiExecutor = ParentComponent.executorOf(parent);
        Provider consent = ParentComponent.consentOf(parent);
        Provider multiTracker = ParentComponent.trackerOf(parent);
        Provider sdkVersion = ParentComponent.sdkVersionOf(parent);
        MultiInputFactory multiSignal = new MultiInputFactory(multiExecutor, empty, consent, moduleBound, signalRequestFactory, trackerBinding, multiTracker, sdkVersion);
        Provider backgroundExecutor = this.backgroundExecutorProvider;
        Provider backgroundRequestInfo = this.requestInfoProvider;
        SignalFactory backgroundSignal = new SignalFactory(backgroundExecutor, backgroundRequestInfo, 16);
        Provider chainExecutor = ParentComponent.executorOf(parent);
        InstanceFactory chainApplication = ParentComponent.applicationOf(parent);
        ChainFactory chainSignal = new ChainFactory(common, chainExecutor, empty, moduleBound, signalRequestFactory, chainApplication, 11);
        ContextProvider attestationContext = ParentComponent.contextOf(parent);
        Provider attestationValue = ParentComponent.attestationOf(parent);
        Provider attestationTaskExecutor = ParentComponent.executorOf(parent);
        TripleFactory attestationTaskSignal = new TripleFactory(attestationContext, attestationValue, attestationTaskExecutor, 27, 0);
        ContextProvider plainContext = ParentComponent.contextOf(parent);
        UnaryFactory contextSignal = new UnaryFactory((Provider) plainContext, 20, (Object) null);
        BackgroundProvider compositeBackground = ParentComponent.backgroundOf(parent);
        ContextProvider compositeContext = ParentComponent.contextOf(parent);
        Provider compositeExecutorValue = ParentComponent.executorOf(parent);
        ClockProvider compositeClock = ParentComponent.clockOf(parent);
        CompositeFactory compositeSignalEntry = new CompositeFactory(compositeBackground, compositeContext, common, compositeExecutorValue, this.topicsFactory, signalRequestFactory, compositeClock, 8);
        // The arguments 40 and 2 equal the number of addProvider and addCollectionProvider calls
        // below. Forty entries are added singly and two as collections.
        SetFactoryBuilder signalBuilder = SetFactory.builder(40, 2);
        signalBuilder.addProvider(requestSignal);
        signalBuilder.addProvider(compositeSignal);
        signalBuilder.addProvider(parentSignal);
        signalBuilder.addProvider(moduleSignal);
        signalBuilder.addProvider(localeSignal);
        signalBuilder.addProvider(screenSignal);
        signalBuilder.addProvider(storageSignal);
        signalBuilder.addProvider(cacheSignal);
        signalBuilder.addProvider(networkSignal);
        signalBuilder.addProvider(installerSignal);
        signalBuilder.addProvider(executorSignal);
        signalBuilder.addProvider(this.preferenceSignal);
        signalBuilder.addProvider(this.secondaryExecutorSignal);
        signalBuilder.addProvider(identifierSignal);
        signalBuilder.addProvider(attestationSignal);
        signalBuilder.addProvider(audioSignal);
        signalBuilder.addProvider(configSignal);
        signalBuilder.addProvider(modelSignal);
        // collectionSignal and, further down, batterySignal are the only entries added with
        // addCollectionProvider.
        signalBuilder.addCollectionProvider(collectionSignal);
        signalBuilder.addProvider(packageSignal);
        signalBuilder.addProvider(requestInfoSignal);
        signalBuilder.addProvider(appSetSignal);
        signalBuilder.addProvider(timingSignal);
        signalBuilder.addProvider(clockSignal);
        signalBuilder.addCollectionProvider(batterySignal);
        signalBuilder.addProvider(buildSignal);
        signalBuilder.addProvider(displaySignal);
        signalBuilder.addProvider(aggregateSignal);
        signalBuilder.addProvider(requestStateSignal);
        signalBuilder.addProvider(emptySignal);
        signalBuilder.addProvider(requestInfoEntry);
        signalBuilder.addProvider(wrappedContextSignal);
        signalBuilder.addProvider(listenerConfigEntry);
        signalBuilder.addProvider(requestClockSignal);
        signalBuilder.addProvider(webViewSignal);
        // Fetched inline from the parent instead of through a local.
        signalBuilder.addProvider(ParentComponent.extraSignalOf(this.parent));
        signalBuilder.addProvider(multiSignal);
        signalBuilder.addProvider(backgroundSignal);
        signalBuilder.addProvider(chainSignal);
        signalBuilder.addProvider(attestationTaskSignal);
        signalBuilder.addProvider(contextSignal);
        signalBuilder.addProvider(compositeSignalEntry);
        // The finished set of 42 signal providers is consumed only by the signal collector.
        SetFactory signals = signalBuilder.build();
        ParentComponent signalParent = this.parent;
        ContextProvider collectorContext = ParentComponent.contextOf(signalParent);
        Provider reporting = this.reportingProvider;
        Provider collectorReporting = ParentComponent.reportingOf(signalParent);
        // Receives two reporting providers: the registry's own reportingProvider and the parent's
        // reporting provider.
        SignalCollectorFactory signalCollector = new SignalCollectorFactory(collectorContext, signals, reporting, collectorReporting);
        Provider timedState = ParentComponent.stateOf(signalParent);
        Provider timedTime = ParentComponent.timeOf(signalParent);
        RequestModuleFactory timedRequestFactory = this.requestFactory;
        Provider timedRequestInfo = this.requestInfoProvider;
        timedStateProvider = ScopedProviders.cached(new QuadFactory(timedState, timedTime, timedRequestFactory, timedRequestInfo, 3));
        Provider timedStateWrapper = ScopedProviders.cached(new WrappingFactory(timedStateProvider, 8, null));
        // Holds no individual entries and one collection entry, the timed state wrapper, which
        // Providers.fromSet turns into the timed set for the pipeline.
        SetFactoryBuilder timedBuilder = SetFactory.builder(0, 1);
        timedBuilder.addCollectionProvider(timedStateWrapper);
        Provider timedSet = Providers.fromSet(timedBuilder.build(), 12);
        ParentComponent pipelineParent = this.parent;
        ClockProvider pipelineClock = ParentComponent.clockOf(pipelineParent);
        ContextFactory pipelineContextFactory = this.contextFactory;
        BackgroundProvider pipelineBackground = ParentComponent.backgroundOf(pipelineParent);
        Provider pipelineExecutor = this.backgroundExecutorProvider;
        RequestModuleFactory pipelineRequestFactory = this.requestFactory;
        // Draws together signal binding, clock, both wrapped-context forms, the context factory,
        // pairedBindingProvider, background, executor, the signal collector, the request factory
        // and the timed set. Its inputs must all be complete before this call.
        renderPipelineFactory = new RenderPipelineFactory(this.signalBindingProvider, pipelineClock, wrappedContextFactory, pipelineContextFactory, wrappedContextProvider, pairedBindingProvider, pipelineBackground, pipelineExecutor, signalCollector, pipelineRequestFactory, timedSet);
        ContextProvider preparationContext = ParentComponent.contextOf(pipelineParent);
        Provider preparationQueue = this.taskQueueProvider;
        SettingsFactory preparationSettings = this.settingsFactory;
        BackgroundProvider preparationBackground = ParentComponent.backgroundOf(pipelineParent);
        // Combines the render pipeline with the task queue and the settings factory from
        // initialize.
        PreparationFactory preparation = new PreparationFactory(preparationContext, renderPipelineFactory, preparationQueue, preparationSettings, preparationBackground);
        BackgroundProvider preparationTaskBackground = ParentComponent.backgroundOf(pipelineParent);
        preparationProvider = ScopedProviders.cached(new PairFactory(preparation, preparationTaskBackground, 15));
        // preparedEntry joins the ad listener set, while the preparedProvider field is another
        // cached view of the same preparationProvider.
        Provider preparedEntry = ScopedProviders.cached(new UnaryFactory(preparationProvider, 13, 0));
        // Five single entries and two collection entries, matching the builder arguments 5 and 2.
        SetFactoryBuilder listenerBuilder = SetFactory.builder(5, 2);
        listenerBuilder.addProvider(configAdapter);
        listenerBuilder.addProvider(loadListenerEntry);
        listenerBuilder.addProvider(networkListenerEntry);
        listenerBuilder.addCollectionProvider(queueForwarding);
        listenerBuilder.addCollectionProvider(impressionListener);
        listenerBuilder.addProvider(inspectorListener);
        listenerBuilder.addProvider(preparedEntry);
        SetFactory adListeners = listenerBuilder.build();
        // Pairs adModule with the seven listener entries. Ad loading receives the cached result.
        adListenerSetProvider = ScopedProviders.cached(new ListenerSetFactory(adModule, adListeners));
        RequestTargetingFactory targeting = new RequestTargetingFactory(requestModule);
        Provider rendering = ScopedProviders.cached(DefaultProviders.RENDERING);
        ParentComponent aggregateParent = this.parent;
        ClockProvider aggregateClock = ParentComponent.clockOf(aggregateParent);
        Provider aggregateSettingsValue = ParentComponent.settingsOf(aggregateParent);
        Provider aggregateState = ParentComponent.stateOf(aggregateParent);
        Provider aggregateWebView = ParentComponent.webViewOf(aggregateParent);
        aggregateProvider = ScopedProviders.cached(new AggregateFactory(appOpenProvider, aggregateClock, stateResult, aggregateSettingsValue, this.moduleBoundProvider, targeting, rendering, aggregateState, aggregateWebView, 4));
        // Used by the first-party renderer, rendererSelf and the RTB helper, so these renderers
        // can reach this registry.
        InstanceFactory selfFactory = InstanceFactory.of(this.self);
        ParentComponent rendererParent = this.parent;
        ContextProvider bindingContext = ParentComponent.contextOf(rendererParent);
        Provider bindingExecutor = ParentComponent.executorOf(rendererParent);
        ParentComponent.prepare(rendererParent);
        Provider bindingReporting = this.reportingProvider;
        // Pairs the parent's context and executor with the registry's reporting provider. It is
        // consumed only by the first-party binding.
        executorBindingProvider = ScopedProviders.cached(new TripleFactory(bindingContext, bindingExecutor, bindingReporting, 0));
        ProcessProvider process = ParentComponent.processOf(rendererParent);
        WrappingFactory processWrapper = new WrappingFactory(process, 29, null);
        StaticFactory primaryConstant = ConstantProviders.PRIMARY;
        Provider rendererModuleBound = this.moduleBoundProvider;
        Provider rendererWebView = ParentComponent.webViewOf(rendererParent);
        ClockProvider rendererClock = ParentComponent.clockOf(rendererParent);
        ViewProvider view = ParentComponent.viewOf(rendererParent);
        Provider rendererChain = this.chainProvider;
        Provider rendererEvents = ParentComponent.eventsOf(rendererParent);
        Provider rendererAdapter = ParentComponent.adapterOf(rendererParent);
        Provider firstPartyBinding = ScopedProviders.cached(new AggregateFactory(primaryConstant, rendererModuleBound, rendererWebView, executorBindingProvider, rendererClock, view, rendererChain, processWrapper, rendererEvents, rendererAdapter, 0));
        Provider mediation = ParentComponent.mediationOf(rendererParent);
        RequestModuleFactory rendererRequestFactory = this.requestFactory;
        ClockProvider firstPartyClock = ParentComponent.clockOf(rendererParent);
        Provider firstPartyEvents = ParentComponent.eventsOf(rendererParent);
        Provider firstPartyEnvironment = this.environmentProvider;
        // Receives the registry itself, moduleBound, mediation, the first-party binding, the
        // request factory, clock, events and environment.
        MultiInputFactory firstPartyRenderer = new MultiInputFactory(selfFactory, rendererModuleBound, mediation, firstPartyBinding, rendererRequestFactory, firstPartyClock, firstPartyEvents, firstPartyEnvironment, 3);
        RequestSizeFactory requestSize = new RequestSizeFactory(requestModule);
        AdModuleAdapterFactory adModuleAdapter = new AdModuleAdapterFactory(adModule);
        InstanceFactory recursiveApplication = ParentComponent.applicationOf(rendererParent);
        // Assembled from the application, request size, an adapter over adModule, appOpenProvider
        // and moduleTimeProvider.
        ChainFactory recursiveRenderer = new ChainFactory(recursiveApplication, requestSize, adModuleAdapter, appOpenProvider, moduleTimeProvider, 8);
        PairFactory rendererSelf = new PairFactory(rendererModuleBound, selfFactory, 16, 0);
        Provider thirdPartySignalBinding = this.signalBindingProvider;
        Provider thirdPartyAdapters = ParentComponent.adapterRegistryOf(rendererParent);
        Provider customEvent = ParentComponent.customEventOf(rendererParent);
        ThirdPartyRendererFactory thirdPartyRenderer = new ThirdPartyRendererFactory(thirdPartySignalBinding, thirdPartyAdapters, customEvent, rendererSelf);
        RtbHelperFactory rtbHelper = new RtbHelperFactory(rendererModuleBound, selfFactory);
        Provider rtbTracker = ParentComponent.trackerOf(rendererParent);
        RtbConfigFactory rtbConfig = new RtbConfigFactory(trackerBinding, rtbTracker);
        Provider rtbAdapters = ParentComponent.adapterRegistryOf(rendererParent);
        QuadFactory rtbRenderer = new QuadFactory(thirdPartySignalBinding, rtbAdapters, rtbHelper, rtbConfig, 0);
        // Four string keys, one per renderer factory. The map is wrapped in a cached KeyedFactory
        // that the renderer selector and ad loading share.
        MapFactoryBuilder rendererBuilder = MapFactory.builder(4);
        rendererBuilder.put("FirstPartyRendererAppOpenInterstitial", firstPartyRenderer);
        rendererBuilder.put("RecursiveRendererAppOpenInterstitial", recursiveRenderer);
        rendererBuilder.put("ThirdPartyRendererAppOpenInterstitial", thirdPartyRenderer);
        rendererBuilder.put("RtbRendererAppOpenInterstitial", rtbRenderer);
        MapFactory renderers = rendererBuilder.build();
        Provider rendererMap = ScopedProviders.cached(new KeyedFactory(renderers, 27, null));
        ParentComponent loaderParent = this.parent;
        Provider loaderExecutor = ParentComponent.executorOf(loaderParent);
        Provider appOpen = appOpenProvider;
        // Gets the renderer map together with appOpenProvider and the aggregate provider.
        RendererSelectorFactory rendererSelector = new RendererSelectorFactory(loaderExecutor, rendererMap, appOpen, aggregateProvider);
        ContextProvider loaderContext = ParentComponent.contextOf(loaderParent);
        Provider schedule = ParentComponent.scheduleOf(loaderParent);
        Provider loaderTaskExecutor = ParentComponent.executorOf(loaderParent);
        Provider loaderReporting = this.reportingProvider;
        Provider loaderEnvironment = this.environmentProvider;
        // Gathers twelve inputs, among them the renderer map, the selector, the ad listener set
        // and the aggregate provider. This is the renderer side of the ad loader.
        AdLoadingFactory adLoading = new AdLoadingFactory(loaderContext, this.signalBindingProvider, appOpen, adListenerSetProvider, aggregateProvider, schedule, rendererMap, loaderTaskExecutor, moduleTimeProvider, loaderReporting, rendererSelector, loaderEnvironment);
        WrappingFactory loadingState = new WrappingFactory(this.stateProvider, 6, 0);
        Provider loadingListenerEntry = Providers.keyed(listenerConfigProvider, 17, null);
        // Two single entries: a state wrapper and a keyed view of listenerConfigProvider.
        SetFactoryBuilder loadingBuilder = SetFactory.builder(2, 0);
        loadingBuilder.addProvider(loadingState);
        loadingBuilder.addProvider(loadingListenerEntry);
        Provider loadingSet = Providers.fromSet(loadingBuilder.build(), 11);
        InstanceFactory nullInstance = InstanceFactory.ofNullable(null);
        ParentComponent networkParent = this.parent;
        ContextProvider networkClientContext = ParentComponent.contextOf(networkParent);
        NetworkClientFactory networkClient = new NetworkClientFactory(networkClientContext);
        PackageProvider packageInfo = ParentComponent.packageInfoOf(networkParent);
        PackageInfoFactory packageInfoFactory = new PackageInfoFactory(packageInfo);
        ContextProvider deviceContext = ParentComponent.contextOf(networkParent);
        DeviceProvider device = ParentComponent.deviceOf(networkParent);
        Provider networkState = ParentComponent.networkStateOf(networkParent);
        Provider requestQueue = ParentComponent.requestQueueOf(networkParent);
        ChainFactory deviceChain;
        // Both names refer to the same ChainFactory instance. networkLoader receives it as
        // deviceChain and contextChain as deviceChainRef.
        ChainFactory deviceChainRef = deviceChain = new ChainFactory(deviceContext, device, packageInfoFactory, networkState, requestQueue);
        Provider loaderRequestQueue = ParentComponent.requestQueueOf(networkParent);
        ContextProvider networkLoaderContext = ParentComponent.contextOf(networkParent);
        ClockProvider networkLoaderClock = ParentComponent.clockOf(networkParent);
        NetworkLoaderFactory networkLoader = new NetworkLoaderFactory(networkClient, deviceChain, loaderRequestQueue, networkLoaderContext, networkLoaderClock);
        ModuleContextFactory moduleContext = new ModuleContextFactory(this.moduleBoundProvider);
        // Joins a module context over moduleBoundProvider with the device chain.
        ContextChainFactory contextChain = new ContextChainFactory(moduleContext, deviceChainRef);
        ContextProvider networkEntryContext = ParentComponent.contextOf(networkParent);
        RequestModuleFactory networkRequestFactory = this.requestFactory;
        Provider networkEntryExecutor = ParentComponent.executorOf(networkParent);
        Provider networkQueue = this.taskQueueProvider;
        Provider networkReporting = this.reportingProvider;
        CompositeFactory networkEntry = new CompositeFactory(networkEntryContext, networkRequestFactory, contextChain, common, networkEntryExecutor, networkQueue, networkReporting, 4);
        // A one-entry map under the key "Network". NetworkSetupFactory takes it together with the
        // setup listener group.
        LinkedHashMap networkMap = CollectionUtils.newLinkedHashMap(1);
        networkMap.put("Network", networkEntry);
        MapProviderFactory networkProviders = new MapProviderFactory(networkMap);
        WrappingFactory setupStateEntry = new WrappingFactory(this.stateProvider, 5, 0);
        Provider setupListenerEntry = Providers.keyed(listenerConfigProvider, 19, null);
        ParentComponent setupParent = this.parent;
        ContextProvider setupContext = ParentComponent.contextOf(setupParent);
        RequestModuleFactory setupRequestFactory = this.requestFactory;
        ClockProvider setupClock = ParentComponent.clockOf(setupParent);
        BackgroundProvider setupBackground = ParentComponent.backgroundOf(setupParent);
        Provider setupLogger = ParentComponent.loggerOf(setupParent);
        Provider setupRequestQueue = ParentComponent.requestQueueOf(setupParent);
        Provider setupComposite = Providers.indexed(ScopedProviders.cached(new CompositeFactory(setupContext, setupRequestFactory, setupClock, setupBackground, setupLogger, setupRequestQueue, 2)), 26, 0);
        Provider diskCacheEntry = Providers.indexed(ParentComponent.diskCacheOf(setupParent), 24, 0);
        Provider networkEventListener = Providers.keyed(networkBindingProvider, 21, null);
        Provider setupQueueBinding = this.queueBindingProvider;
        UnaryFactory queueTracker = new UnaryFactory(setupQueueBinding, 1);
        AdListenerFactory moduleListener = new AdListenerFactory(adModule, 12);
        UnaryFactory inspectorEntry = new UnaryFactory(inspectorBindingProvider, 7, 0);
        ContextProvider preferenceStoreContext = ParentComponent.contextOf(setupParent);
        Provider setupPreferences = ParentComponent.preferencesOf(setupParent);
        PreferenceCacheFactory preferenceCache = new PreferenceCacheFactory(preferenceStoreContext, setupPreferences);
        Provider preferenceCacheEntry = ScopedProviders.cached(new UnaryFactory(preferenceCache, 11, 0));
        // Seven single entries and two collection entries, matching the builder arguments 7 and 2.
        SetFactoryBuilder setupBuilder = SetFactory.builder(7, 2);
        setupBuilder.addProvider(setupStateEntry);
        setupBuilder.addProvider(setupListenerEntry);
        setupBuilder.addProvider(setupComposite);
        setupBuilder.addProvider(diskCacheEntry);
        setupBuilder.addProvider(networkEventListener);
        setupBuilder.addCollectionProvider(queueTracker);
        setupBuilder.addCollectionProvider(moduleListener);
        setupBuilder.addProvider(inspectorEntry);
        setupBuilder.addProvider(preferenceCacheEntry);
        SetFactory setupListeners = setupBuilder.build();
        // Shared by the network setup and the cache request factory, so both see the same setup
        // listeners.
        ListenerGroupFactory listenerGroup = new ListenerGroupFactory(setupListeners);
        NetworkSetupFactory networkSetup = new NetworkSetupFactory(networkProviders, listenerGroup);
        ParentComponent cacheParent = this.parent;
        ContextProvider cacheContext = ParentComponent.contextOf(cacheParent);
        Provider cacheTaskExecutor = ParentComponent.executorOf(cacheParent);
        CacheFactory cacheFactory = new CacheFactory(cacheContext, cacheTaskExecutor);
        // The cache factory feeds a reader, and the reader plus the signal binding form the cache
        // loader.
        CacheReaderFactory cacheReader = new CacheReaderFactory(cacheFactory);
        Provider cacheSignalBinding = this.signalBindingProvider;
        CacheLoaderFactory cacheLoader = new CacheLoaderFactory(cacheReader, cacheSignalBinding);
        ContextProvider writerContext = ParentComponent.contextOf(cacheParent);
        Provider writerExecutor = ParentComponent.executorOf(cacheParent);
        CacheWriterFactory cacheWriter = new CacheWriterFactory(writerContext, writerExecutor);
        ContextProvider storeContext = ParentComponent.contextOf(cacheParent);
        SettingsProvider primarySettings = ParentComponent.primarySettingsOf(cacheParent);
        SettingsProvider secondarySettings = ParentComponent.secondarySettingsOf(cacheParent);
        QuadFactory storeSettings = new QuadFactory(storeContext, primarySettings, secondarySettings, packageInfoFactory);
        // Writes go through cacheWriter, configured by context, both settings providers and the
        // package info factory.
        CacheStoreFactory cacheStore = new CacheStoreFactory(cacheWriter, storeSettings);
        RequestModuleFactory loaderRequestFactory = this.requestFactory;
        ClockProvider cacheClock = ParentComponent.clockOf(cacheParent);
        Provider cacheRequestQueue = ParentComponent.requestQueueOf(cacheParent);
        Provider cacheReporting = this.reportingProvider;
        ContextProvider cacheRequestContext = ParentComponent.contextOf(cacheParent);
        // Combines the listener group, cache store, signal binding, request factory, clock,
        // request queue, reporting and context.
        CacheRequestFactory cacheRequest = new CacheRequestFactory(listenerGroup, cacheStore, cacheSignalBinding, loaderRequestFactory, cacheClock, cacheRequestQueue, cacheReporting, cacheRequestContext);
        RequestContextFactory requestContext = this.requestContextFactory;
        // Takes thirteen inputs, from the request context factory through the cache request, and
        // every earlier stage feeds it through one of them.
        adLoaderProvider = ScopedProviders.cached(new AdLoaderFactory(requestContext, loaderRequestFactory, cacheSignalBinding, commandRegistry, adLoading, loadingSet, nullInstance, networkLoader, renderPipelineFactory, networkSetup, moduleTimeProvider, cacheLoader, cacheRequest));
        // Nothing built before this point reads the fields assigned from here on, so none of them
        // is part of adLoaderProvider's inputs. Most are built from the queue binding,
        // stateProvider, adModule, listenerConfigProvider or networkBindingProvider.
        Provider queue = this.queueBindingProvider;
        queueObserver = new UnaryFactory(queue, 0);
        staticFactory = new StaticFactory(29, 0);
        Provider sharedState = this.stateProvider;
        stateSnapshot = new WrappingFactory(sharedState, 2, 0);
        queueRelay = new ForwardingFactory(queue, 28, null);
        revenueListener = new AdListenerFactory(adModule, 6);
        requestOptionsFactory = new RequestOptionsFactory(requestModule);
        stateObserver = new WrappingFactory(sharedState, 3, 0);
        Provider listenerConfigValue = listenerConfigProvider;
        openListenerEntry = Providers.keyed(listenerConfigValue, 16, null);
        queueMonitor = new UnaryFactory(queue, 4);
        loadedListener = new AdListenerFactory(adModule, 5);
        appEventListener = new AdListenerFactory(adModule, 11);
        stateReader = new WrappingFactory(sharedState, 1, 0);
        closeListenerEntry = Providers.keyed(listenerConfigValue, 14, null);
        queueReader = new UnaryFactory(queue, 3);
        clickListener = new AdListenerFactory(adModule, 2);
        primaryFlag = new FlagFactory(1, 0);
        tertiaryFlag = new FlagFactory(3, 0);
        videoListener = new AdListenerFactory(adModule, 14);
        stateEntry = Providers.indexed(sharedState, 4, 0);
        timedStateEntry = ScopedProviders.cached(new WrappingFactory(timedStateProvider, 7, null));
        revenueListenerEntry = Providers.keyed(listenerConfigValue, 18, null);
        networkEventEntry = Providers.keyed(networkBindingProvider, 23, null);
        clientListenerSet = new ListenerSetFactory(clientModule, queue);
        metadataListener = new AdListenerFactory(adModule, 7);
        openedListener = new AdListenerFactory(adModule, 0);
        preparedProvider = ScopedProviders.cached(new UnaryFactory(preparationProvider, 14, 0));
        // The queue watcher and one more adModule listener form a set of two collection entries,
        // exposed as queueListenerSet.
        UnaryFactory queueWatcher = new UnaryFactory(queue, 2);
        AdListenerFactory extraModuleListener = new AdListenerFactory(adModule, 13);
        SetFactoryBuilder queueBuilder = SetFactory.builder(0, 2);
        queueBuilder.addCollectionProvider(queueWatcher);
        queueBuilder.addCollectionProvider(extraModuleListener);
        queueListenerSet = Providers.fromSet(queueBuilder.build(), 10);
        closedListener = new AdListenerFactory(adModule, 1);
        emptyFactory = new EmptyFactory();
        failureListener = new AdListenerFactory(adModule, 4);
        AdListenerFactory moduleSetListener = new AdListenerFactory(adModule, 9);
        // One collection entry: an adModule listener, exposed as moduleListenerSet.
        SetFactoryBuilder moduleBuilder = SetFactory.builder(0, 1);
        moduleBuilder.addCollectionProvider(moduleSetListener);
        moduleListenerSet = Providers.fromSet(moduleBuilder.build(), 5);
        secondaryFlag = new FlagFactory(2, 0);
        defaultFlag = new FlagFactory(0, 0);
    }

    /**
     * Builds the request-scoped providers the constructor depends on and stores them in the
     * eighteen non-final fields. It reads this.parent, so parent must be set first. Calling it
     * again would replace those fields with new instances, while the final fields built by the
     * constructor would keep the objects made from the earlier ones.
     */
    public final void initialize(RequestModule module) {
        // Created first because the request info, environment, request context and signal inputs
        // are all built from it.
        this.requestFactory = new RequestModuleFactory(module);
        ParentComponent parent = this.parent;
        Provider storage = parent.storageProvider;
        this.reportingProvider = ScopedProviders.cached(new AdapterFactory(storage, 7));
        RequestModuleFactory requestFactory = this.requestFactory;
        // The chained assignment stores the cached provider in the field and in a local for the
        // next step.
        Provider requestInfo = requestInfoProvider = ScopedProviders.cached(new UnaryFactory((Provider) requestFactory, 12, (Object) null));
        ContextProvider context = parent.contextProvider;
        Provider network = parent.networkProvider;
        ConfigProvider config = parent.configProvider;
        StaticFactory empty = Checks.EMPTY;
        Provider session = parent.sessionProvider;
        Provider environment = this.environmentProvider = ScopedProviders.cached(new RequestEnvironmentFactory(context, network, config, requestFactory, requestInfo, empty, session, 1));
        InstanceFactory application = parent.applicationProvider;
        ClockProvider clock = parent.clockProvider;
        Provider reporting = this.reportingProvider;
        // Needs the environment and reporting providers built just above.
        this.requestContextFactory = new RequestContextFactory(application, context, clock, requestFactory, empty, reporting, environment);
        this.contextFactory = new ContextFactory(context);
        Provider executor = this.backgroundExecutorProvider = ScopedProviders.cached(ExecutorDefaults.INSTANCE);
        ContextFactory contextFactory = this.contextFactory;
        StaticFactory listenerDefaults = ListenerDefaults.INSTANCE;
        // Uses the context factory and background executor created on the two previous lines.
        this.chainProvider = ScopedProviders.cached(new ChainFactory(context, contextFactory, clock, listenerDefaults, executor, 4));
        this.signalsStageProvider = ScopedProviders.cached(DefaultProviders.SIGNALS);
        this.rendererStageProvider = ScopedProviders.cached(RendererDefaults.INSTANCE);
        int marker = MapFactory.MARKER;
        // Two entries, SIGNALS then RENDERER, kept in that order by LinkedHashMap.
        LinkedHashMap stages = CollectionUtils.newLinkedHashMap(2);
        StageType signalsStage = StageType.SIGNALS;
        Provider signals = this.signalsStageProvider;
        // Checks the just-built provider before it goes into the map. A null provider throws
        // NullPointerException with the message "provider" instead of being stored.
        if (signals == null) {
            throw new NullPointerException("provider");
        }
        stages.put(signalsStage, signals);
        StageType rendererStage = StageType.RENDERER;
        Provider renderer = this.rendererStageProvider;
        if (renderer == null) {
            throw new NullPointerException("provider");
        }
        stages.put(rendererStage, renderer);
        MapFactory stageMap = new MapFactory(stages);
        Provider chain = this.chainProvider;
        StageMapFactory stageMapFactory = new StageMapFactory(chain, stageMap);
        // Forwards the stage map combined with chainProvider. It enters listenerSet as a
        // collection provider.
        this.stageMapProvider = ScopedProviders.cached(new ForwardingFactory(stageMapFactory, 20, 0));
        int setMarker = SetFactory.MARKER;
        List individual = new ArrayList<>(2);
        List collections = Collections.emptyList();
        individual.add(CoreProviders.INSTANCE);
        individual.add(ConstantProviders.SECONDARY);
        // Two individual entries and an empty collection list. The set is combined with the
        // environment and time and then keyed to form listenerProvider.
        SetFactory listeners = new SetFactory(individual, collections);
        Provider listenerEnvironment = this.environmentProvider;
        listenerProvider = Providers.keyed(ScopedProviders.cached(new TripleFactory(listenerEnvironment, listeners, parent.timeProvider, 17)), 25, null);
        Provider queueBinding = this.queueBindingProvider = ScopedProviders.cached(new PairFactory(parent.queueProvider, parent.applicationProvider, 8));
        this.queueListener = new UnaryFactory(queueBinding, 5);
        // Settings flow from the reader to the settings factory, then to the loader with the
        // parent's content settings, then to a task on this queue.
        Provider taskQueue = this.taskQueueProvider = ScopedProviders.cached(QueueDefaults.INSTANCE);
        SettingsReaderFactory settingsReader = new SettingsReaderFactory(parent.contextProvider);
        SettingsFactory settings = settingsFactory = new SettingsFactory(settingsReader, parent.executorProvider);
        SettingsLoaderFactory settingsLoader = new SettingsLoaderFactory(settings, parent.contentSettingsProvider);
        SettingsTaskFactory settingsTask = new SettingsTaskFactory(taskQueue, settingsLoader);
        this.settingsTaskProvider = ScopedProviders.cached(new UnaryFactory(settingsTask, 15, 0));
        // listenerSet takes two single providers (listenerProvider, then settingsTaskProvider) and
        // two collection providers (stageMapProvider, then queueListener). Within each list the
        // order is the add order.
        List providers = new ArrayList<>(2);
        List collectionProviders = new ArrayList<>(2);
        collectionProviders.add(this.stageMapProvider);
        providers.add(listenerProvider);
        collectionProviders.add(this.queueListener);
        providers.add(this.settingsTaskProvider);
        this.listenerSet = new SetFactory(providers, collectionProviders);
    }

    /**
     * Casts the value held by adLoaderProvider to AdLoader; a value of another type would throw
     * ClassCastException here.
     */
    @Override
    public final AdLoader getAdLoader() {
        return (AdLoader) adLoaderProvider.get();
    }

    /**
     * Returns adModule's events field directly, without the null check that getRequestInfo
     * applies.
     */
    @Override
    public final AdEvents getAdEvents() {
        return adModule.adEvents;
    }

    /**
     * Reads the request info from requestModule and passes it through Checks.checkNotNull before
     * returning it.
     */
    @Override
    public final AdRequestInfo getRequestInfo() {
        AdRequestInfo requestInfo = requestModule.requestInfo;
        Checks.checkNotNull(requestInfo);
        return requestInfo;
    }
}
