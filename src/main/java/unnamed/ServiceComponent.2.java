/*
 * Builds this component's object graph: the constructor creates and links provider and factory
 * objects drawn from the parent component and eight module arguments. The main chain ends in
 * adLoader, which takes the handler registry, renderer selection, request pipeline and the network
 * and response chain. The code here only constructs and connects providers; none of its own
 * statements asks one for a value. Fields hold nodes reused by later wiring. initializeCore must
 * run right after parent is stored, because the constructor reads fields it assigns;
 * initializeExtras must run after taskQueueCombined, optionsMap, executorMap, queueTask and
 * signalPipeline exist.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Fields assigned inside initializeCore and initializeExtras are non-final because Java lets final
 * instance fields be assigned only in constructors or initializers; the final fields are each set
 * exactly once in the constructor body.
 */
public final class ServiceComponent extends ServiceComponentBase {
  /**
   * Index 3 view over taskQueueCombined, made in initializeExtras; indices 1, 2, 5 and 6 are built
   * in the constructor and index 4 through wrapIndexed in queueWrapped4.
   */
  public ProviderWrapper queueWrapper3;
  
  /**
   * Cached IndexedFactory at index 16 over optionsMap; options entries 14, 15, 17, 18 and 19 use
   * ProviderWrappers.wrap instead.
   */
  public Provider optionsIndexed16;
  
  public DelegateProvider sessionDelegate4;
  
  public SignalFactory signalFactory5;
  
  public SignalFactory signalFactory11;
  
  public ConstantFactory constant1;
  
  public ConstantFactory constant3;
  
  public SignalFactory signalFactory14;
  
  public Provider queueWrapped4;
  
  public Provider queueTaskWrapper7;
  
  public Provider optionsEntry18;
  
  public Provider executorIndexed23;
  
  /**
   * Built from actionModule and sessionState in initializeExtras; separate from the cached
   * ActionProvider inside signalActions, which takes signalModule and the action set.
   */
  public ActionProvider actionProvider;
  
  public SignalFactory signalFactory7;
  
  public SignalFactory signalFactory0;
  
  public Provider pipelineDelegate14;
  
  public DelegateProvider sessionDelegate2;
  
  public SignalFactory signalFactory13;
  
  /**
   * wrapSet with 10 over a set whose first list is empty and whose second holds sessionDelegate2
   * then signalFactory13.
   */
  public Provider sessionSignalSet10;
  
  public SignalFactory signalFactory1;
  
  public EmptySignalFactory emptySignalFactory;
  
  public SignalFactory signalFactory4;
  
  public ServiceModuleProvider serviceModuleProvider;
  
  /**
   * Cached forward of the parent's baseConfigProvider (argument 7); environment, signalCollector,
   * backgroundContext, rendererSelection, networkAdapter and responseHandler all read it.
   */
  public Provider configProvider;
  
  /**
   * Cached index 12 delegate over serviceModuleProvider; moduleTask, contextTriple,
   * executorSignal, queueTask and environmentConfig read it, so it must exist before each of them
   * is built.
   */
  public Provider serviceDelegate;
  
  /**
   * Cached ConfigFactory from initializeCore; environment, defaultSetEntry, executorMap,
   * serviceBoundSignal, queueSignal, firstPartyRenderer and rendererSelection take it.
   */
  public Provider environmentConfig;
  
  /**
   * Read in this file only by AdLoaderFactory, through the environmentRef local.
   */
  public EnvironmentFactory environment;
  
  /**
   * Shared by requestState in initializeCore and by requestPipeline in the constructor.
   */
  public ContextBoundFactory contextBound;
  
  /**
   * Cached ExecutorBindings.INSTANCE; requestState, executorSignal and requestPipeline take it.
   */
  public Provider executorBinding;
  
  /**
   * typedFactory, optionsMap, rendererState and firstPartyDeps read this, so initializeCore must
   * set it before the constructor reaches those lines.
   */
  public Provider requestState;
  
  public Provider signalBinding;
  
  public Provider rendererBinding;
  
  /**
   * Cached index 20 over the TypedFactory pairing requestState with the SIGNALS and RENDERER map;
   * first entry of componentSet's second list.
   */
  public Provider typedIndexed;
  
  /**
   * Index 25 wrap over a cached triple of environmentConfig, the two-entry defaultSet and the
   * parent UI executor (argument 17); first entry of componentSet's first list.
   */
  public Provider defaultSetEntry;
  
  /**
   * Cached MapFactory of the parent session provider and app info (argument 8). DelegateProvider
   * indices 0 to 5, IndexedFactory indices 28 and 29 and actionProvider all read it.
   */
  public Provider sessionState;
  
  public DelegateProvider sessionDelegate5;
  
  public Provider taskBinding;
  
  /**
   * Built over SignalSourceBase and the parent storage provider; reused by signalQueue in
   * initializeCore and by SignalPipelineFactory in the constructor.
   */
  public SignalSourceFactory signalSourceFactory;
  
  /**
   * Cached index 15 delegate over the task factory chaining taskBinding with signalQueue; second
   * entry of componentSet's first list.
   */
  public Provider signalTask;
  
  /**
   * Built at the end of initializeCore and read at once by the constructor's SetBackedFactory,
   * whose result feeds backgroundTask; if initializeCore ran later, SetBackedFactory would receive
   * null.
   */
  public FactoryBuilder componentSet;
  
  public DelegateProvider sessionDelegate3;
  
  public SignalFactory signalFactory2;
  
  /**
   * Field initializers run before the constructor body, so self already refers to this instance
   * when the constructor wraps it in selfInstance for the renderer dependencies.
   */
  public final ServiceComponent self = this;
  
  /**
   * Assigned first in the constructor because initializeCore reads this.parent for every parent
   * source it wires.
   */
  public final ParentComponent parent;
  
  public final RequestModule requestModule;
  
  /**
   * Cached pair of the parent background executor and the componentSet-backed factory (argument
   * 19); contextMap, requestPipeline, both RendererFactory instances, rendererSelection,
   * responseLoader, responseHandler and adLoader share it.
   */
  public final Provider backgroundTask;
  
  /**
   * Cached ServiceModuleFactory over serviceModule and the parent context (argument 1); the cookie
   * handler, service signals, renderer dependencies and serviceParam all reach it.
   */
  public final Provider serviceContext;
  
  /**
   * Used twice: by the topics handler in the handler map and by topicsSignal in the signal set.
   */
  public final TopicsFactory topics;
  
  /**
   * Pairs the two-entry early handler map with the nine-entry handler map; passed to
   * AdLoaderFactory.
   */
  public final HandlerRegistry handlers;
  
  /**
   * Cached ServiceModuleFactory over serviceModule and serviceDelegate (argument 0);
   * rendererLoader, recursiveRenderer, rendererSelection and adLoader take it.
   */
  public final Provider moduleTask;
  
  /**
   * rendererConfig, recursiveRenderer, rendererOptions, RendererLoaderFactory and
   * rendererSelection all take this, so it is built before any of them.
   */
  public final Provider rendererLoader;
  
  /**
   * Cached pair of parent context and time source (argument 18); forwarded by timeForwarder into
   * the action set and handed directly to queueSignal.
   */
  public final Provider timeCombined;
  
  public final ForwardingFactory timeForwarder;
  
  /**
   * Made through InstanceProvider.ofNullable, unlike most module arguments, which go straight into
   * their factories; extrasModule is handled the same way.
   */
  public final InstanceProvider options;
  
  /**
   * Cached MapFactory of requestState and options (argument 5); wrapped at indices 14 to 19 across
   * the constructor and initializeExtras.
   */
  public final Provider optionsMap;
  
  public final Provider optionsEntry15;
  
  /**
   * Cached MapFactory of environmentConfig and the parent scheduled executor (argument 6); wrapped
   * at indices 21 and 22 and indexed at 23.
   */
  public final Provider executorMap;
  
  public final Provider executorEntry22;
  
  public final IndexedFactory sessionIndexed29;
  
  public final SignalFactory signalFactory3;
  
  /**
   * Cached triple of the inspector provider, serviceModuleProvider and serviceDelegate (argument
   * 18); its index 8 view enters the action set, index 7 the network set, and index 6 is kept as a
   * field.
   */
  public final Provider contextTriple;
  
  public final DelegateProvider contextDelegate8;
  
  /**
   * Shared by serviceBoundMap, serviceBoundSignal and requestPipeline.
   */
  public final ServiceBoundFactory serviceBound;
  
  public final Provider serviceBoundMap;
  
  public final Provider contextMap;
  
  public final MapFactory appSignal;
  
  public final RequestModuleProvider requestModuleProvider;
  
  public final CombinedProvider extensionSignal;
  
  public final MapFactory deviceSignal;
  
  public final CombinedProvider serviceSignal;
  
  public final CombinedProvider contextSignal;
  
  public final MapFactory localeSignal;
  
  public final CombinedProvider networkSignal;
  
  public final CombinedProvider appSignals;
  
  public final CombinedProvider screenSignal;
  
  public final MapFactory locationSignals;
  
  public final DelegateProvider executorDelegate25;
  
  public final CombinedProvider storageSignal;
  
  public final DelegateProvider executorDelegate24;
  
  public final CombinedProvider versionSignal;
  
  public final MapFactory settingsSignal;
  
  public final CombinedProvider audioSignal;
  
  public final CombinedProvider extrasSignal;
  
  /**
   * Joins the parent task queue with the cached taskQueueTask triple (argument 12); queueHolder,
   * queueSignal and every queue wrapper read it, which is why initializeExtras runs after it is
   * set.
   */
  public final Provider taskQueueCombined;
  
  /**
   * Cached four-input factory (argument 3); its index 8 wrapper feeds queueTaskSet and its index 7
   * wrapper is made in initializeExtras.
   */
  public final Provider queueTask;
  
  /**
   * Takes eleven inputs, including signalCollector and queueTaskSet; shared by
   * SignalPipelineFactory and AdLoaderFactory.
   */
  public final RequestPipelineFactory requestPipeline;
  
  /**
   * Cached MapFactory over SignalPipelineFactory and the parent service source (argument 15); its
   * index 13 view is built in the constructor, its index 14 view in initializeExtras.
   */
  public final Provider signalPipeline;
  
  /**
   * Cached ActionProvider over signalModule and the seven-entry action set; rendererSelection
   * reads it.
   */
  public final Provider signalActions;
  
  /**
   * Cached LargeFactory (argument 4) gathering rendererLoader, settings, queueHolder, flags,
   * serviceContext, module settings, the render source, task queue and background executor.
   */
  public final Provider rendererConfig;
  
  /**
   * Cached triple of parent context, the signal executor and configProvider (argument 0), built
   * after ParentComponent.prepare; rendererState takes it.
   */
  public final Provider backgroundContext;
  
  /**
   * Cached LargeFactory (argument 0) over ten inputs; both rendererStateTask and firstPartyDeps
   * read it.
   */
  public final Provider rendererState;
  
  /**
   * Gathers thirteen inputs into a cached AdLoaderFactory; nothing else in this file reads it.
   */
  public final Provider adLoader;
  
  public final DelegateProvider sessionDelegate0;
  
  public final IndexedValue indexedValue29;
  
  public final ProviderWrapper queueWrapper2;
  
  public final IndexedFactory sessionIndexed28;
  
  public final SignalFactory signalFactory6;
  
  public final ServiceModuleState serviceModuleState;
  
  public final ProviderWrapper queueWrapper1;
  
  public final Provider optionsEntry14;
  
  public final SignalModuleProvider signalModuleProvider;
  
  public final SignalFactory signalFactory8;
  
  public final DelegateProvider contextDelegate6;
  
  public final ConstantFactory constant2;
  
  /**
   * wrapSet with 5 over a set holding only signalFactory9 as a collection entry.
   */
  public final Provider signalFactorySet5;
  
  /**
   * Wires the graph in a fixed order: parent and requestModule, then initializeCore, then the
   * constructor's own nodes, with initializeExtras after every field it reads. Locals such as
   * requestSet, networkState and networkSetFactory are built once and passed to several nodes.
   */
  public ServiceComponent(ParentComponent parent, ConfigModule configModule, RequestModule requestModule, ActionModule actionModule, SignalModule signalModule, ServiceModule serviceModule, RendererModule rendererModule, OptionsModule optionsModule, ExtrasModule extrasModule) {
    this.parent = parent;
    this.requestModule = requestModule;
    // Must precede everything below, since componentSet, serviceDelegate, environmentConfig,
    // requestState and sessionState are read in the following lines; it also needs this.parent,
    // assigned just above.
    initializeCore(serviceModule);
    // First reader of componentSet; this SetBackedFactory becomes the second input of
    // backgroundTask.
    SetBackedFactory componentSetFactory = new SetBackedFactory(this.componentSet);
    // sharedSource is reused by sharedSignal, topicsSignal, networkAdapter and firstPartyRenderer.
    SharedSource sharedSource = StaticFactories.SHARED_SOURCE;
    this.backgroundTask = CachedProvider.of(new CombinedProvider(parent.backgroundExecutor, componentSetFactory, 19));
    // Each handler factory in this file pairs a source with its own selector number and a null
    // third argument, for example 15 for the NPA handler and 12 for inspector server data.
    HandlerFactory npaHandler = new HandlerFactory(parent.consentSource, 15, null);
    Provider inspectorProvider = parent.inspectorProvider;
    HandlerFactory inspectorServerDataHandler = new HandlerFactory(inspectorProvider, 12, null);
    // LinkedHashMap keeps insertion order, so setAppMeasurementNPA comes before
    // setInspectorServerData in the early map.
    LinkedHashMap map = MapUtil.newLinkedHashMap(2);
    map.put("setAppMeasurementNPA", npaHandler);
    map.put("setInspectorServerData", inspectorServerDataHandler);
    ProviderMap earlyHandlers = new ProviderMap(map);
    ContextSource contextSource = parent.contextSource;
    // Built before cookieHandler, which takes serviceContext as its source.
    this.serviceContext = CachedProvider.of(new ServiceModuleFactory(serviceModule, contextSource, 1));
    HandlerFactory cookieHandler = new HandlerFactory(this.serviceContext, 16, null);
    HandlerFactory renderInBrowserHandler = new HandlerFactory(parent.browserProvider, 14, null);
    ServiceSource contentSettings = parent.contentSettingsSource;
    // Only this handler is wrapped with CachedProvider.of; the vertical opt-out handler uses the
    // same contentSettings source with selector 9 but stays unwrapped.
    Provider urlOptOutHandler = CachedProvider.of(new HandlerFactory(contentSettings, 8, null));
    HandlerFactory verticalOptOutHandler = new HandlerFactory(contentSettings, 9, null);
    HandlerFactory consentConfigHandler = new HandlerFactory(contextSource, 13, null);
    Provider backgroundRef = this.backgroundTask;
    HandlerFactory inspectorGestureHandler = new HandlerFactory(inspectorProvider, 10, null);
    Provider serviceContextRef = this.serviceContext;
    HandlerFactory testModeHandler = new HandlerFactory(inspectorProvider, 17, null);
    // Comes from StaticProviders through LazyProvider.of rather than a HandlerFactory, so it takes
    // no parent source.
    Provider privacyConsentHandler = LazyProvider.of(StaticProviders.PRIVACY_CONSENT);
    this.topics = new TopicsFactory(contextSource);
    HandlerFactory topicsHandler = new HandlerFactory(this.topics, 11, null);
    // Capacity 9 equals the nine add calls that follow.
    ProviderMapBuilder handlerBuilder = new ProviderMapBuilder(9);
    handlerBuilder.add("setCookie", cookieHandler);
    handlerBuilder.add("setRenderInBrowser", renderInBrowserHandler);
    handlerBuilder.add("contentUrlOptedOutSetting", urlOptOutHandler);
    handlerBuilder.add("contentVerticalOptedOutSetting", verticalOptOutHandler);
    handlerBuilder.add("setAppMeasurementConsentConfig", consentConfigHandler);
    handlerBuilder.add("setInspectorGesture", inspectorGestureHandler);
    handlerBuilder.add("setTestMode", testModeHandler);
    handlerBuilder.add("setPrivacyPreservingApiConsent", privacyConsentHandler);
    handlerBuilder.add("invokeGetTopicsApiWithRecordObservation", topicsHandler);
    ProviderMap handlerMap = handlerBuilder.build();
    this.handlers = new HandlerRegistry(earlyHandlers, handlerMap);
    RendererStateFactory rendererStateFactory = new RendererStateFactory(parent.rendererStateProvider, parent.clockProvider, parent.sdkVersionProvider);
    // Reads the field assigned by initializeCore; it would be null here if that call moved below
    // this line.
    Provider serviceDelegateRef = this.serviceDelegate;
    this.moduleTask = CachedProvider.of(new ServiceModuleFactory(serviceModule, serviceDelegateRef, 0));
    // Combines rendererModule with the UI executor, a renderer state factory built from parent
    // state, clock and SDK version, moduleTask and the parent renderer provider (argument 1).
    this.rendererLoader = CachedProvider.of(new RendererModuleFactory(rendererModule, parent.uiExecutor, rendererStateFactory, this.moduleTask, parent.rendererProvider, 1));
    this.timeCombined = CachedProvider.of(new CombinedProvider((Provider) contextSource, (Provider) parent.timeSource, 18));
    this.timeForwarder = new ForwardingFactory(this.timeCombined);
    this.options = InstanceProvider.ofNullable(optionsModule);
    // Reads requestState from initializeCore and options from the line above, so both must already
    // be set.
    this.optionsMap = CachedProvider.of(new MapFactory(this.requestState, this.options, 5));
    this.optionsEntry15 = ProviderWrappers.wrap(this.optionsMap, 15, null);
    Provider configRef = this.environmentConfig;
    this.executorMap = CachedProvider.of(new MapFactory(configRef, parent.scheduledExecutor, 6));
    this.executorEntry22 = ProviderWrappers.wrap(this.executorMap, 22, null);
    // Index 29 over sessionState; enters the action set as a collection entry next to
    // signalFactory3.
    this.sessionIndexed29 = new IndexedFactory(this.sessionState, 29, null);
    this.signalFactory3 = new SignalFactory(signalModule, 3);
    ServiceModuleProvider moduleProvider = this.serviceModuleProvider;
    this.contextTriple = CachedProvider.of(new TriProviderFactory(inspectorProvider, moduleProvider, serviceDelegateRef, 18));
    this.contextDelegate8 = new DelegateProvider(this.contextTriple, 8, 0);
    this.serviceBound = new ServiceBoundFactory(serviceContextRef);
    this.serviceBoundMap = CachedProvider.of(new MapFactory(serviceContextRef, this.serviceBound, 14));
    // Pairs backgroundTask and serviceContext (argument 13); requestPipeline is its only reader in
    // this file.
    this.contextMap = CachedProvider.of(new MapFactory(backgroundRef, serviceContextRef, 13));
    AppSignalSource appSignalSource = new AppSignalSource(parent.taskQueueProvider, moduleProvider, contextSource, parent.measurementProvider);
    this.appSignal = new MapFactory(appSignalSource, parent.backgroundExecutor, 23);
    this.requestModuleProvider = new RequestModuleProvider(requestModule);
    IndexedFactory requestIndexed = new IndexedFactory(this.requestModuleProvider, 2);
    // builder(1, 1) matches the one addCollection and one add that follow; requestSet is then
    // reused by extensionSignalSource, configModuleSignal and requestSetDelegate.
    SetFactoryBuilder requestSetBuilder = FactoryBuilder.builder(1, 1);
    requestSetBuilder.addCollection(requestIndexed);
    ConstantFactory defaultConstant = StaticFactories.DEFAULT_CONSTANT;
    requestSetBuilder.add(defaultConstant);
    FactoryBuilder requestSet = requestSetBuilder.build();
    ExtensionSignalSource extensionSignalSource = new ExtensionSignalSource(parent.contextSource, requestSet);
    this.extensionSignal = new CombinedProvider(extensionSignalSource, parent.backgroundExecutor, 9);
    // From here the parent is read through ParentComponent static getters; most signal sources are
    // paired with the signal executor through a MapFactory or CombinedProvider carrying its own
    // number.
    DeviceSignalSource deviceSignalSource = new DeviceSignalSource(ParentComponent.getSessionState(parent), ParentComponent.getSdkInfo(parent), ParentComponent.getDeviceInfo(parent));
    this.deviceSignal = new MapFactory(deviceSignalSource, ParentComponent.getSignalExecutor(parent), 24);
    ServiceSignalSource serviceSignalSource = new ServiceSignalSource(serviceContextRef);
    this.serviceSignal = new CombinedProvider(serviceSignalSource, ParentComponent.getSignalExecutor(parent), 3);
    ContextSignalSource contextSignalSource = new ContextSignalSource(ParentComponent.getContextSource(parent));
    this.contextSignal = new CombinedProvider(contextSignalSource, ParentComponent.getSignalExecutor(parent), 2);
    LocaleSignalSource localeSignalSource = new LocaleSignalSource(ParentComponent.getContextSource(parent));
    this.localeSignal = new MapFactory(localeSignalSource, ParentComponent.getSignalExecutor(parent), 28);
    NetworkSignalSource networkSignalSource = new NetworkSignalSource(ParentComponent.getContextSource(parent), ParentComponent.getSettings(parent), ParentComponent.getFlags(parent));
    this.networkSignal = new CombinedProvider(networkSignalSource, ParentComponent.getSignalExecutor(parent), 12);
    this.appSignals = new CombinedProvider(ParentComponent.getAppSignals(parent), ParentComponent.getSignalExecutor(parent), 14);
    ScreenSignalSource screenSignalSource = new ScreenSignalSource(ParentComponent.getContextSource(parent));
    this.screenSignal = new CombinedProvider(screenSignalSource, ParentComponent.getSignalExecutor(parent), 15);
    this.locationSignals = new MapFactory(ParentComponent.getLocationSignals(parent), ParentComponent.getSignalExecutor(parent), 29);
    this.executorDelegate25 = new DelegateProvider(ParentComponent.getSignalExecutor(parent), 25, null);
    StorageSignalSource storageSignalSource = new StorageSignalSource(ParentComponent.getStorage(parent), ParentComponent.getContextSource(parent));
    this.storageSignal = new CombinedProvider(storageSignalSource, ParentComponent.getSignalExecutor(parent), 11);
    this.executorDelegate24 = new DelegateProvider(ParentComponent.getSignalExecutor(parent), 24, null);
    VersionSignalSource versionSignalSource = new VersionSignalSource(ParentComponent.getVersionInfo(parent));
    this.versionSignal = new CombinedProvider(versionSignalSource, ParentComponent.getSignalExecutor(parent), 8);
    SettingsSignalSource settingsSignalSource = new SettingsSignalSource(ParentComponent.getSettingsProvider(parent));
    this.settingsSignal = new MapFactory(settingsSignalSource, ParentComponent.getSignalExecutor(parent), 26);
    AudioSignalSource audioSignalSource = new AudioSignalSource(ParentComponent.getContextSource(parent));
    this.audioSignal = new CombinedProvider(audioSignalSource, ParentComponent.getSignalExecutor(parent), 13);
    // extrasModule, like optionsModule, passes through ofNullable before reaching its signal
    // source.
    InstanceProvider extras = InstanceProvider.ofNullable(extrasModule);
    ExtrasSignalSource extrasSignalSource = new ExtrasSignalSource(extras);
    this.extrasSignal = new CombinedProvider(extrasSignalSource, ParentComponent.getSignalExecutor(parent), 0);
    CacheSignalSource cacheSignalSource = new CacheSignalSource(ParentComponent.getCacheProvider(parent), moduleProvider, defaultConstant);
    CombinedProvider cacheSignal = new CombinedProvider(cacheSignalSource, ParentComponent.getSignalExecutor(parent), 1);
    DelegateProvider executorDelegate23 = new DelegateProvider(ParentComponent.getSignalExecutor(parent), 23, null);
    PackageSignalSource packageSignalSource = new PackageSignalSource(ParentComponent.getPackageInfo(parent));
    CombinedProvider packageSignal = new CombinedProvider(packageSignalSource, ParentComponent.getSignalExecutor(parent), 7);
    ModuleSignalSource moduleSignalSource = new ModuleSignalSource(moduleProvider);
    CombinedProvider moduleSignal = new CombinedProvider(moduleSignalSource, ParentComponent.getSignalExecutor(parent), 5);
    TimingSignalSource timingSignalSource = new TimingSignalSource(moduleProvider, ParentComponent.getTimingProvider(parent));
    MapFactory timingSignal = new MapFactory(timingSignalSource, ParentComponent.getSignalExecutor(parent), 22);
    ConfigSignalSource configSignalSource = new ConfigSignalSource(ParentComponent.getContextSource(parent), moduleProvider, ParentComponent.getSettings(parent));
    CombinedProvider configSignal = new CombinedProvider(configSignalSource, ParentComponent.getSignalExecutor(parent), 10);
    FlagSignalSource flagSignalSource = new FlagSignalSource(ParentComponent.getSettings(parent));
    MapFactory flagSignal = new MapFactory(flagSignalSource, ParentComponent.getSignalExecutor(parent), 27);
    BatterySignalSource batterySignalSource = new BatterySignalSource(ParentComponent.getContextSource(parent));
    // Unlike its neighbours, batterySignal pairs its source with the parent context rather than
    // the signal executor, and it joins the signal set through addCollection.
    CombinedProvider batterySignal = new CombinedProvider((Provider) batterySignalSource, (Provider) ParentComponent.getContextSource(parent), 4);
    PowerSignalSource powerSignalSource = new PowerSignalSource(ParentComponent.getContextSource(parent), ParentComponent.getPowerProvider(parent));
    CombinedProvider powerSignal = new CombinedProvider(powerSignalSource, ParentComponent.getSignalExecutor(parent), 6);
    AccessibilitySignalSource accessibilitySignalSource = new AccessibilitySignalSource(ParentComponent.getContextSource(parent));
    MapFactory accessibilitySignal = new MapFactory(accessibilitySignalSource, ParentComponent.getSignalExecutor(parent), 25);
    Provider serviceBoundMapRef = this.serviceBoundMap;
    TriProviderFactory serviceSignalTriple = new TriProviderFactory((Provider) moduleProvider, serviceBoundMapRef, (ProviderBase) ParentComponent.getServiceSource(parent), 28);
    ConfigModuleProvider configModuleProvider = new ConfigModuleProvider(configModule);
    ConfigModuleSignalSource configModuleSignal = new ConfigModuleSignalSource(configModuleProvider, serviceContextRef, requestSet);
    // taskQueueTask combines the parent task queue, time source and moduleProvider (argument 6);
    // taskQueueCombined then joins it with the task queue itself.
    Provider taskQueueTask = CachedProvider.of(new TriProviderFactory(ParentComponent.getTaskQueue(parent), (Provider) ParentComponent.getTimeSource(parent), (Provider) moduleProvider, 6));
    this.taskQueueCombined = ProviderWrappers.combine(ParentComponent.getTaskQueue(parent), taskQueueTask, 12);
    // queueHolder is shared by queueSignal and rendererConfig.
    HolderFactory queueHolder = new HolderFactory(this.taskQueueCombined);
    LargeFactory queueSignal = new LargeFactory(ParentComponent.getContextSource(parent), queueHolder, ParentComponent.getFlagsProvider(parent), this.taskQueueCombined, this.timeCombined, moduleProvider, configRef, ParentComponent.getUiExecutor(parent), ParentComponent.getEventProvider(parent), 3);
    MapFactory queueModuleMap = new MapFactory(ParentComponent.getTaskQueue(parent), moduleProvider, 17);
    DelegateProvider requestSetDelegate = new DelegateProvider((Provider) requestSet, 21, (Object) null);
    ServiceModuleValues moduleValues = new ServiceModuleValues(serviceModule);
    DelegateProvider moduleValuesDelegate = new DelegateProvider((Provider) moduleValues, 26, (Object) null);
    FourArgFactory serviceBoundSignal = new FourArgFactory(this.serviceBound, serviceBoundMapRef, ParentComponent.getContextSource(parent), configRef, 18);
    DelegateProvider optionsDelegate = new DelegateProvider((Provider) this.options, 27, (Object) null);
    TriProviderFactory settingsTimeSignal = new TriProviderFactory((Provider) moduleProvider, (Provider) ParentComponent.getSettings(parent), (ProviderBase) ParentComponent.getTimeSource(parent), 26);
    // Four-argument form (12, 0); backgroundSignal below then pairs this cached map with the
    // signal executor using the two-argument form.
    Provider backgroundMap = CachedProvider.of(new MapFactory(ParentComponent.getBackgroundExecutor(parent), ParentComponent.getContextSource(parent), 12, 0));
    MapFactory backgroundSignal = new MapFactory(backgroundMap, ParentComponent.getSignalExecutor(parent));
    // Cached index 18 session-state delegate shared by stateSignal and rtbAdapter.
    Provider sessionStateDelegate = CachedProvider.of(new DelegateProvider(ParentComponent.getSessionState(parent), 18, (Object) null));
    EightArgFactory stateSignal = new EightArgFactory(ParentComponent.getSignalExecutor(parent), defaultConstant, ParentComponent.getStateProvider(parent), serviceContextRef, moduleProvider, sessionStateDelegate, ParentComponent.getSessionState(parent), ParentComponent.getLoggerProvider(parent));
    CombinedProvider executorSignal = new CombinedProvider(this.executorBinding, this.serviceDelegate, 16);
    CompositeFactory sharedSignal = new CompositeFactory(sharedSource, ParentComponent.getSignalExecutor(parent), defaultConstant, serviceContextRef, moduleProvider, ParentComponent.getAppInfo(parent), 11);
    TriProviderFactory settingsSignalTriple = new TriProviderFactory(ParentComponent.getContextSource(parent), ParentComponent.getSettingsProvider(parent), ParentComponent.getSignalExecutor(parent), 27, 0);
    DelegateProvider contextDelegate20 = new DelegateProvider((Provider) ParentComponent.getContextSource(parent), 20, (Object) null);
    MultiArgFactory topicsSignal = new MultiArgFactory(ParentComponent.getServiceSource(parent), ParentComponent.getContextSource(parent), sharedSource, ParentComponent.getSignalExecutor(parent), this.topics, moduleProvider, ParentComponent.getSettings(parent), 8);
    // builder(42, 2) mirrors the calls below: 42 add calls and 2 addCollection calls, for
    // executorDelegate23 and batterySignal. Every builder in this file keeps this match, so adding
    // or removing a signal means keeping both numbers in step.
    SetFactoryBuilder signalSetBuilder = FactoryBuilder.builder(42, 2);
    signalSetBuilder.add(this.appSignal);
    signalSetBuilder.add(this.extensionSignal);
    signalSetBuilder.add(this.deviceSignal);
    signalSetBuilder.add(this.serviceSignal);
    signalSetBuilder.add(this.contextSignal);
    signalSetBuilder.add(this.localeSignal);
    signalSetBuilder.add(this.networkSignal);
    signalSetBuilder.add(this.appSignals);
    signalSetBuilder.add(this.screenSignal);
    signalSetBuilder.add(this.locationSignals);
    signalSetBuilder.add(this.executorDelegate25);
    signalSetBuilder.add(this.storageSignal);
    signalSetBuilder.add(this.executorDelegate24);
    signalSetBuilder.add(this.versionSignal);
    signalSetBuilder.add(this.settingsSignal);
    signalSetBuilder.add(this.audioSignal);
    signalSetBuilder.add(this.extrasSignal);
    signalSetBuilder.add(cacheSignal);
    signalSetBuilder.addCollection(executorDelegate23);
    signalSetBuilder.add(packageSignal);
    signalSetBuilder.add(moduleSignal);
    signalSetBuilder.add(timingSignal);
    signalSetBuilder.add(configSignal);
    signalSetBuilder.add(flagSignal);
    signalSetBuilder.addCollection(batterySignal);
    signalSetBuilder.add(powerSignal);
    signalSetBuilder.add(accessibilitySignal);
    signalSetBuilder.add(serviceSignalTriple);
    signalSetBuilder.add(configModuleSignal);
    signalSetBuilder.add(queueSignal);
    signalSetBuilder.add(queueModuleMap);
    signalSetBuilder.add(requestSetDelegate);
    signalSetBuilder.add(moduleValuesDelegate);
    signalSetBuilder.add(serviceBoundSignal);
    signalSetBuilder.add(optionsDelegate);
    signalSetBuilder.add(settingsTimeSignal);
    signalSetBuilder.add(backgroundSignal);
    // this.parent is the same object as the parent argument, assigned at the top of the
    // constructor.
    signalSetBuilder.add(ParentComponent.getExtraSignal(this.parent));
    signalSetBuilder.add(stateSignal);
    signalSetBuilder.add(executorSignal);
    signalSetBuilder.add(sharedSignal);
    signalSetBuilder.add(settingsSignalTriple);
    signalSetBuilder.add(contextDelegate20);
    signalSetBuilder.add(topicsSignal);
    FactoryBuilder signalSet = signalSetBuilder.build();
    // Combines the 44-entry signal set with the parent context, configProvider and scheduler;
    // requestPipeline takes the result.
    SignalSetCollector signalCollector = new SignalSetCollector(ParentComponent.getContextSource(parent), signalSet, this.configProvider, ParentComponent.getScheduler(parent));
    this.queueTask = CachedProvider.of(new FourArgFactory(ParentComponent.getTaskQueue(parent), ParentComponent.getUiExecutor(parent), this.serviceModuleProvider, this.serviceDelegate, 3));
    Provider queueTaskWrapper = CachedProvider.of(new ProviderWrapper(this.queueTask, 8, null));
    // builder(0, 1) holds only the index 8 wrapper over queueTask; wrapSet with 12 makes
    // queueTaskSet, the last requestPipeline input.
    SetFactoryBuilder queueTaskSetBuilder = FactoryBuilder.builder(0, 1);
    queueTaskSetBuilder.addCollection(queueTaskWrapper);
    Provider queueTaskSet = ProviderWrappers.wrapSet(queueTaskSetBuilder.build(), 12);
    this.requestPipeline = new RequestPipelineFactory(this.backgroundTask, ParentComponent.getSettings(parent), this.serviceBound, this.contextBound, this.serviceBoundMap, this.contextMap, ParentComponent.getServiceSource(parent), this.executorBinding, signalCollector, this.serviceModuleProvider, queueTaskSet);
    // taskBinding and signalSourceFactory come from initializeCore.
    SignalPipelineFactory signalPipelineFactory = new SignalPipelineFactory(ParentComponent.getContextSource(parent), this.requestPipeline, this.taskBinding, this.signalSourceFactory, ParentComponent.getServiceSource(parent));
    this.signalPipeline = CachedProvider.of(new MapFactory(signalPipelineFactory, ParentComponent.getServiceSource(parent), 15));
    // Cached index 13 view of signalPipeline, added to the action set below.
    Provider pipelineDelegate13 = CachedProvider.of(new DelegateProvider(this.signalPipeline, 13, 0));
    // builder(5, 2): five add calls and addCollection for sessionIndexed29 and signalFactory3.
    SetFactoryBuilder actionSetBuilder = FactoryBuilder.builder(5, 2);
    actionSetBuilder.add(this.timeForwarder);
    actionSetBuilder.add(this.optionsEntry15);
    actionSetBuilder.add(this.executorEntry22);
    actionSetBuilder.addCollection(this.sessionIndexed29);
    actionSetBuilder.addCollection(this.signalFactory3);
    actionSetBuilder.add(this.contextDelegate8);
    actionSetBuilder.add(pipelineDelegate13);
    FactoryBuilder actionSet = actionSetBuilder.build();
    this.signalActions = CachedProvider.of(new ActionProvider(signalModule, actionSet));
    ServiceModuleSettings moduleSettings = new ServiceModuleSettings(serviceModule);
    Provider renderSource = CachedProvider.of(StaticBindings.RENDER_SOURCE);
    this.rendererConfig = CachedProvider.of(new LargeFactory(this.rendererLoader, ParentComponent.getSettings(parent), queueHolder, ParentComponent.getFlagsProvider(parent), this.serviceContext, moduleSettings, renderSource, ParentComponent.getTaskQueue(parent), ParentComponent.getBackgroundExecutor(parent), 4));
    RequestModuleBinding requestBinding = new RequestModuleBinding(requestModule);
    ServiceModuleBinding moduleBinding = new ServiceModuleBinding(serviceModule);
    SignalModuleBinding signalModuleBinding = new SignalModuleBinding(signalModule);
    // rendererOptions below takes nearly the same inputs in another order with argument 0, using
    // the parent key source where this one uses moduleTask.
    MultiArgFactory recursiveRenderer = new MultiArgFactory(ParentComponent.getAppInfo(parent), requestBinding, moduleBinding, signalModuleBinding, this.rendererLoader, this.moduleTask, 5);
    // One of three renderer maps; together they register four names: RecursiveRendererNative,
    // ThirdPartyRenderer, RtbRendererNative and FirstPartyRenderer.
    ProviderMapBuilder recursiveBuilder = ProviderMap.builder(1);
    recursiveBuilder.put("RecursiveRendererNative", recursiveRenderer);
    ProviderMap recursiveRenderers = recursiveBuilder.build();
    // selfInstance exposes this component while it is still being built; fields assigned after
    // this point, such as rendererState or adLoader, stay null until the constructor finishes.
    InstanceProvider selfInstance = InstanceProvider.of(this.self);
    // thirdPartyDeps (argument 22) and rtbDeps (argument 23) differ in their third input: the
    // scheduled executor here, the settings source there.
    TriProviderFactory thirdPartyDeps = new TriProviderFactory(this.serviceContext, selfInstance, ParentComponent.getScheduledExecutor(parent), 22);
    Provider backgroundTaskRef = this.backgroundTask;
    RendererFactory thirdPartyRenderer = new RendererFactory(backgroundTaskRef, ParentComponent.getRendererState(parent), ParentComponent.getVersionProvider(parent), thirdPartyDeps);
    // rtbAdapter fills the slot where thirdPartyRenderer receives the parent version provider.
    RtbAdapterFactory rtbAdapter = new RtbAdapterFactory(sessionStateDelegate, ParentComponent.getSessionState(parent));
    TriProviderFactory rtbDeps = new TriProviderFactory(this.serviceContext, (Provider) selfInstance, (Provider) ParentComponent.getSettings(parent), 23);
    RendererFactory rtbRenderer = new RendererFactory(backgroundTaskRef, ParentComponent.getRendererState(parent), rtbAdapter, rtbDeps);
    ProviderMapBuilder partyBuilder = ProviderMap.builder(2);
    partyBuilder.put("ThirdPartyRenderer", thirdPartyRenderer);
    partyBuilder.put("RtbRendererNative", rtbRenderer);
    ProviderMap thirdPartyRenderers = partyBuilder.build();
    // contextHandler and contextQueue are LazyProvider-wrapped and reach only firstPartyDeps.
    Provider contextHandler = LazyProvider.of(new HandlerFactory(ParentComponent.getContextSource(this.parent), 6, null));
    Provider contextQueue = LazyProvider.of(new MapFactory(contextHandler, ParentComponent.getTaskQueue(this.parent), 1, 0));
    ContextSource backgroundContextSource = ParentComponent.getContextSource(parent);
    Provider backgroundExecutor = ParentComponent.getSignalExecutor(parent);
    // Runs after the context and the signal executor are captured into locals (the one named
    // backgroundExecutor holds the signal executor) and before backgroundContext and rendererState
    // are built.
    ParentComponent.prepare(parent);
    this.backgroundContext = CachedProvider.of(new TriProviderFactory(backgroundContextSource, backgroundExecutor, this.configProvider, 0));
    ProviderWrapper keyWrapper = new ProviderWrapper(ParentComponent.getKeySource(parent), 29, null);
    IndexedValue rendererValue = RendererDefaults.VALUE;
    Provider requestStateRef = this.requestState;
    Provider rendererStateRef;
    // One expression assigns both the field and rendererStateRef; firstPartyDeps receives the
    // local.
    this.rendererState = rendererStateRef = CachedProvider.of(new LargeFactory(rendererValue, serviceContextRef, ParentComponent.getBackgroundExecutor(parent), this.backgroundContext, ParentComponent.getSettings(parent), ParentComponent.getIdSource(parent), requestStateRef, keyWrapper, ParentComponent.getPreferences(parent), ParentComponent.getFileProvider(parent), 0));
    Provider sharedRender = CachedProvider.of(StaticProviders.SHARED);
    // Cached eight-input factory (argument 0) over moduleProvider, scheduled executor,
    // rendererState, serviceContext, scheduler, idle and overlay providers and sharedRender.
    Provider rendererStateTask = CachedProvider.of(new EightArgFactory(moduleProvider, ParentComponent.getScheduledExecutor(parent), this.rendererState, serviceContextRef, ParentComponent.getScheduler(parent), ParentComponent.getIdleProvider(parent), ParentComponent.getOverlayProvider(parent), sharedRender, 0));
    // One sixteen-input bundle shared by both firstPartyCreator and firstPartyFactory, so the two
    // see the same dependencies.
    FirstPartyRendererDeps firstPartyDeps = new FirstPartyRendererDeps(serviceContextRef, contextQueue, ParentComponent.getBackgroundExecutor(parent), ParentComponent.getSettings(parent), ParentComponent.getIdSource(parent), requestStateRef, moduleProvider, rendererStateTask, rendererStateRef, ParentComponent.getSignalExecutor(parent), ParentComponent.getScheduler(parent), ParentComponent.getIdleProvider(parent), ParentComponent.getOverlayProvider(parent), sharedRender, ParentComponent.getPreferences(parent), ParentComponent.getFileProvider(parent));
    FirstPartyRendererCreator firstPartyCreator = new FirstPartyRendererCreator(firstPartyDeps);
    FirstPartyRendererFactory firstPartyFactory = new FirstPartyRendererFactory(firstPartyDeps, firstPartyCreator);
    CompositeFactory firstPartyRenderer = new CompositeFactory(selfInstance, sharedSource, firstPartyFactory, ParentComponent.getFormatProvider(parent), sharedRender, this.environmentConfig, 7);
    ProviderMapBuilder firstPartyBuilder = ProviderMap.builder(1);
    firstPartyBuilder.put("FirstPartyRenderer", firstPartyRenderer);
    ProviderMap firstPartyRenderers = firstPartyBuilder.build();
    Provider rendererOptions = CachedProvider.of(new MultiArgFactory(ParentComponent.getAppInfo(parent), moduleBinding, signalModuleBinding, requestBinding, ParentComponent.getKeySource(parent), this.rendererLoader, 0));
    // Combines the three renderer maps with rendererOptions and requestModuleProvider (argument
    // 3); RendererLoaderFactory and rendererSelection share it.
    Provider rendererRegistry = CachedProvider.of(new CompositeFactory(recursiveRenderers, thirdPartyRenderers, firstPartyRenderers, rendererOptions, this.requestModuleProvider, 3));
    RendererLoaderFactory rendererLoaderFactory = new RendererLoaderFactory(ParentComponent.getSignalExecutor(parent), rendererRegistry, this.rendererLoader, this.rendererConfig);
    // Twelve inputs; AdLoaderFactory takes the result.
    RendererSelectionFactory rendererSelection = new RendererSelectionFactory(ParentComponent.getContextSource(parent), this.backgroundTask, this.rendererLoader, this.signalActions, this.rendererConfig, ParentComponent.getIdleProvider(parent), rendererRegistry, ParentComponent.getSignalExecutor(parent), this.moduleTask, this.configProvider, rendererLoaderFactory, this.environmentConfig);
    ProviderWrapper queueWrapper6 = new ProviderWrapper(this.taskQueueCombined, 6, 0);
    Provider optionsEntry17 = ProviderWrappers.wrap(this.optionsMap, 17, null);
    // builder(2, 0): the index 6 queue wrapper and options entry 17, wrapped as set 11 for
    // AdLoaderFactory.
    SetFactoryBuilder loaderSetBuilder = FactoryBuilder.builder(2, 0);
    loaderSetBuilder.add(queueWrapper6);
    loaderSetBuilder.add(optionsEntry17);
    Provider loaderSet = ProviderWrappers.wrapSet(loaderSetBuilder.build(), 11);
    // Built from null and passed to AdLoaderFactory as its seventh input.
    InstanceProvider emptyInstance = InstanceProvider.ofNullable(null);
    NetworkContextFactory networkContext = new NetworkContextFactory(ParentComponent.getContextSource(parent));
    // networkState feeds both networkConfig and responseQueues.
    NetworkStateFactory networkState = new NetworkStateFactory(ParentComponent.getStateSource(parent));
    CompositeFactory networkConfig = new CompositeFactory(ParentComponent.getContextSource(parent), ParentComponent.getInfoSource(parent), networkState, ParentComponent.getStatsProvider(parent), ParentComponent.getViewProvider(parent));
    NetworkRequestFactory networkRequest = new NetworkRequestFactory(networkContext, networkConfig, ParentComponent.getViewProvider(parent), ParentComponent.getContextSource(parent), ParentComponent.getSettings(parent));
    ParamFactory serviceParam = new ParamFactory(this.serviceContext);
    // networkConfig is used twice: inside networkRequest and paired here with serviceParam.
    ParamPairFactory paramPair = new ParamPairFactory(serviceParam, networkConfig);
    MultiArgFactory networkAdapter = new MultiArgFactory(ParentComponent.getContextSource(parent), this.serviceModuleProvider, paramPair, sharedSource, ParentComponent.getSignalExecutor(parent), this.taskBinding, this.configProvider, 4);
    LinkedHashMap networkMap = MapUtil.newLinkedHashMap(1);
    networkMap.put("Network", networkAdapter);
    // Single-entry adapter map keyed Network; networkRouter pairs it with networkSetFactory.
    ProviderMapFactory networkAdapters = new ProviderMapFactory(networkMap);
    ProviderWrapper queueWrapper5 = new ProviderWrapper(this.taskQueueCombined, 5, 0);
    Provider optionsEntry19 = ProviderWrappers.wrap(this.optionsMap, 19, null);
    // wrapIndexed at 26 over a cached six-input factory (argument 2); requestEntry below uses
    // wrapIndexed at 24 on the parent request provider.
    Provider networkTask = ProviderWrappers.wrapIndexed(CachedProvider.of(new MultiArgFactory(ParentComponent.getContextSource(parent), this.serviceModuleProvider, ParentComponent.getSettings(parent), ParentComponent.getServiceSource(parent), ParentComponent.getSdkInfo(parent), ParentComponent.getViewProvider(parent), 2)), 26, 0);
    Provider requestEntry = ProviderWrappers.wrapIndexed(ParentComponent.getRequestProvider(parent), 24, 0);
    Provider executorEntry21 = ProviderWrappers.wrap(this.executorMap, 21, null);
    DelegateProvider sessionDelegate1 = new DelegateProvider(this.sessionState, 1);
    SignalFactory signalFactory12 = new SignalFactory(signalModule, 12);
    DelegateProvider contextDelegate7 = new DelegateProvider(this.contextTriple, 7, 0);
    NetworkSignalFactory networkSignalFactory = new NetworkSignalFactory(ParentComponent.getContextSource(parent), ParentComponent.getStorage(parent));
    Provider networkSignalDelegate = CachedProvider.of(new DelegateProvider(networkSignalFactory, 11, 0));
    // builder(7, 2): seven add calls and addCollection for sessionDelegate1 and signalFactory12.
    SetFactoryBuilder networkSetBuilder = FactoryBuilder.builder(7, 2);
    networkSetBuilder.add(queueWrapper5);
    networkSetBuilder.add(optionsEntry19);
    networkSetBuilder.add(networkTask);
    networkSetBuilder.add(requestEntry);
    networkSetBuilder.add(executorEntry21);
    networkSetBuilder.addCollection(sessionDelegate1);
    networkSetBuilder.addCollection(signalFactory12);
    networkSetBuilder.add(contextDelegate7);
    networkSetBuilder.add(networkSignalDelegate);
    FactoryBuilder networkSet = networkSetBuilder.build();
    // Shared by networkRouter and responseHandler, so both take the same nine-entry set.
    NetworkSetFactory networkSetFactory = new NetworkSetFactory(networkSet);
    NetworkRouterFactory networkRouter = new NetworkRouterFactory(networkAdapters, networkSetFactory);
    ResponseParserFactory responseParser = new ResponseParserFactory(ParentComponent.getContextSource(parent), ParentComponent.getSignalExecutor(parent));
    ResponseDecoderFactory responseDecoder = new ResponseDecoderFactory(responseParser);
    Provider backgroundTaskLoader = this.backgroundTask;
    // responseParser feeds responseDecoder, which responseLoader pairs with backgroundTask.
    ResponseLoaderFactory responseLoader = new ResponseLoaderFactory(responseDecoder, backgroundTaskLoader);
    ResponseCacheFactory responseCache = new ResponseCacheFactory(ParentComponent.getContextSource(parent), ParentComponent.getSignalExecutor(parent));
    // networkState and the parent queue sources go into responseQueues, which responseMerger
    // combines with responseCache.
    FourArgFactory responseQueues = new FourArgFactory(ParentComponent.getContextSource(parent), ParentComponent.getQueueSource(parent), ParentComponent.getMainQueueSource(parent), networkState);
    ResponseMergerFactory responseMerger = new ResponseMergerFactory(responseCache, responseQueues);
    ServiceModuleProvider moduleProviderRef = this.serviceModuleProvider;
    ResponseHandlerFactory responseHandler = new ResponseHandlerFactory(networkSetFactory, responseMerger, backgroundTaskLoader, moduleProviderRef, ParentComponent.getSettings(parent), ParentComponent.getViewProvider(parent), this.configProvider, ParentComponent.getContextSource(parent));
    EnvironmentFactory environmentRef = this.environment;
    this.adLoader = CachedProvider.of(new AdLoaderFactory(environmentRef, moduleProviderRef, backgroundTaskLoader, this.handlers, rendererSelection, loaderSet, emptyInstance, networkRequest, this.requestPipeline, networkRouter, this.moduleTask, responseLoader, responseHandler));
    Provider sessionStateRef = this.sessionState;
    // None of the fields built from here on is read by the graph assembled above in this file.
    this.sessionDelegate0 = new DelegateProvider(sessionStateRef, 0);
    this.indexedValue29 = new IndexedValue(29, 0);
    Provider taskQueueRef = this.taskQueueCombined;
    this.queueWrapper2 = new ProviderWrapper(taskQueueRef, 2, 0);
    this.sessionIndexed28 = new IndexedFactory(sessionStateRef, 28, null);
    this.signalFactory6 = new SignalFactory(signalModule, 6);
    this.serviceModuleState = new ServiceModuleState(serviceModule);
    this.queueWrapper1 = new ProviderWrapper(taskQueueRef, 1, 0);
    this.optionsEntry14 = ProviderWrappers.wrap(this.optionsMap, 14, null);
    // Must follow the assignments of taskQueueCombined, optionsMap, executorMap, queueTask and
    // signalPipeline, plus sessionState from initializeCore, because it wraps each of them in new
    // fields.
    initializeExtras(actionModule, signalModule);
    this.signalModuleProvider = new SignalModuleProvider(signalModule);
    this.signalFactory8 = new SignalFactory(signalModule, 8);
    this.contextDelegate6 = new DelegateProvider(this.contextTriple, 6, 0);
    this.constant2 = new ConstantFactory(2, 0);
    SignalFactory signalFactory9 = new SignalFactory(signalModule, 9);
    SetFactoryBuilder signalFactorySetBuilder = FactoryBuilder.builder(0, 1);
    signalFactorySetBuilder.addCollection(signalFactory9);
    // builder(0, 1) holds only signalFactory9, wrapped as set 5.
    this.signalFactorySet5 = ProviderWrappers.wrapSet(signalFactorySetBuilder.build(), 5);
  }
  
  /**
   * Depends only on this.parent and serviceModule, so the constructor calls it right after storing
   * parent. Inside, serviceModuleProvider comes first, then configProvider and serviceDelegate,
   * then environmentConfig, since each line reads fields set above it.
   */
  public final void initializeCore(ServiceModule serviceModule) {
    this.serviceModuleProvider = new ServiceModuleProvider(serviceModule);
    ParentComponent parentRef = this.parent;
    // Here the parent is read through its fields, while most of the constructor uses
    // ParentComponent static getters.
    this.configProvider = CachedProvider.of(new ForwardingFactory(parentRef.baseConfigProvider, 7));
    ServiceModuleProvider moduleProvider = this.serviceModuleProvider;
    Provider serviceDelegateRef = this.serviceDelegate = CachedProvider.of(new DelegateProvider((Provider) moduleProvider, 12, (Object) null));
    ContextSource contextSource = parentRef.contextSource;
    ConstantFactory defaultConstant = StaticFactories.DEFAULT_CONSTANT;
    // Chained assignment stores the cached ConfigFactory (argument 1) in environmentConfig and in
    // configRef, which environment reads two lines below.
    Provider configRef = this.environmentConfig = CachedProvider.of(new ConfigFactory(contextSource, parentRef.scheduledExecutor, parentRef.timeSource, moduleProvider, serviceDelegateRef, defaultConstant, parentRef.flagsProvider, 1));
    ConfigSource settings = parentRef.settingsSource;
    this.environment = new EnvironmentFactory(parentRef.appInfoInstance, contextSource, settings, moduleProvider, defaultConstant, this.configProvider, configRef);
    this.contextBound = new ContextBoundFactory(contextSource);
    Provider executorBindingRef = this.executorBinding = CachedProvider.of(ExecutorBindings.INSTANCE);
    // Needs contextBound from the line above and executorBinding from the one before.
    this.requestState = CachedProvider.of(new CompositeFactory(contextSource, this.contextBound, settings, ConstantBindings.INSTANCE, executorBindingRef, 4));
    this.signalBinding = CachedProvider.of(StaticBindings.SIGNAL_SOURCE);
    this.rendererBinding = CachedProvider.of(RendererBindings.INSTANCE);
    int mapMarker = ProviderMap.LOADED;
    // Two entries keyed by ComponentType; SIGNALS goes in before RENDERER and LinkedHashMap keeps
    // that order.
    LinkedHashMap map = MapUtil.newLinkedHashMap(2);
    ComponentType signalsType = ComponentType.SIGNALS;
    Provider signalProvider = this.signalBinding;
    // Both providers were just assigned from CachedProvider.of; if either is null, construction
    // stops with a NullPointerException whose message is provider.
    if (signalProvider == null) {
      throw new NullPointerException("provider");
    }
    map.put(signalsType, signalProvider);
    ComponentType rendererType = ComponentType.RENDERER;
    Provider rendererProvider = this.rendererBinding;
    if (rendererProvider == null) {
      throw new NullPointerException("provider");
    }
    map.put(rendererType, rendererProvider);
    ProviderMap typedProviders = new ProviderMap(map);
    TypedFactory typedFactory = new TypedFactory(this.requestState, typedProviders);
    this.typedIndexed = CachedProvider.of(new IndexedFactory(typedFactory, 20, 0));
    int setMarker = FactoryBuilder.LOADED;
    // defaultSet: the first list holds SignalBindings.INSTANCE then RendererDefaults.SET_ENTRY;
    // the second list is empty.
    List list = new ArrayList<>(2);
    List list1 = Collections.emptyList();
    list.add(SignalBindings.INSTANCE);
    list.add(RendererDefaults.SET_ENTRY);
    FactoryBuilder defaultSet = new FactoryBuilder(list, list1);
    this.defaultSetEntry = ProviderWrappers.wrap(CachedProvider.of(new TriProviderFactory(this.environmentConfig, defaultSet, parentRef.uiExecutor, 17)), 25, null);
    // Set here, ahead of sessionDelegate5 on the next line and every later session view in the
    // constructor and initializeExtras.
    Provider sessionStateRef = this.sessionState = CachedProvider.of(new MapFactory(parentRef.sessionProvider, parentRef.appInfoInstance, 8));
    this.sessionDelegate5 = new DelegateProvider(sessionStateRef, 5);
    Provider taskBindingRef = this.taskBinding = CachedProvider.of(TaskBindings.INSTANCE);
    SignalSourceBase signalSourceBase = new SignalSourceBase(parentRef.contextSource);
    // Chained assignment keeps the factory as a field for the constructor's SignalPipelineFactory
    // and as a local for signalQueue.
    SignalSourceFactory signalSources = this.signalSourceFactory = new SignalSourceFactory(signalSourceBase, parentRef.storageProvider);
    SignalQueueFactory signalQueue = new SignalQueueFactory(signalSources, parentRef.contentSettingsSource);
    SignalTaskFactory signalTaskFactory = new SignalTaskFactory(taskBindingRef, signalQueue);
    this.signalTask = CachedProvider.of(new DelegateProvider(signalTaskFactory, 15, 0));
    // Adds alternate between the lists: list3 gets typedIndexed then sessionDelegate5, list2 gets
    // defaultSetEntry then signalTask; componentSet takes list2 first, as defaultSet takes its
    // filled list first.
    List list2 = new ArrayList<>(2);
    List list3 = new ArrayList<>(2);
    list3.add(this.typedIndexed);
    list2.add(this.defaultSetEntry);
    list3.add(this.sessionDelegate5);
    list2.add(this.signalTask);
    this.componentSet = new FactoryBuilder(list2, list3);
  }
  
  /**
   * Makes views over shared nodes: session delegates, queue wrappers 3 and 4, options entries 16
   * and 18, executor index 23, queueTask index 7, signalPipeline index 14, signal and constant
   * factories, and actionProvider. Called before those nodes exist, these views would wrap null.
   */
  public final void initializeExtras(ActionModule actionModule, SignalModule signalModule) {
    Provider sessionStateRef = this.sessionState;
    this.sessionDelegate3 = new DelegateProvider(sessionStateRef, 3);
    this.signalFactory2 = new SignalFactory(signalModule, 2);
    Provider taskQueueRef = this.taskQueueCombined;
    this.queueWrapper3 = new ProviderWrapper(taskQueueRef, 3, 0);
    Provider optionsMapRef = this.optionsMap;
    this.optionsIndexed16 = CachedProvider.of(new IndexedFactory(optionsMapRef, 16, (Object) null));
    this.sessionDelegate4 = new DelegateProvider(sessionStateRef, 4);
    this.signalFactory5 = new SignalFactory(signalModule, 5);
    this.signalFactory11 = new SignalFactory(signalModule, 11);
    // constant1 and constant3 use the (n, 0) form; constant2 is made the same way in the
    // constructor.
    this.constant1 = new ConstantFactory(1, 0);
    this.constant3 = new ConstantFactory(3, 0);
    this.signalFactory14 = new SignalFactory(signalModule, 14);
    this.queueWrapped4 = ProviderWrappers.wrapIndexed(taskQueueRef, 4, 0);
    // Index 7 over queueTask; the constructor built the index 8 wrapper used in queueTaskSet.
    this.queueTaskWrapper7 = CachedProvider.of(new ProviderWrapper(this.queueTask, 7, null));
    this.optionsEntry18 = ProviderWrappers.wrap(optionsMapRef, 18, null);
    this.executorIndexed23 = CachedProvider.of(new IndexedFactory(this.executorMap, 23, (Object) null));
    this.actionProvider = new ActionProvider(actionModule, sessionStateRef);
    this.signalFactory7 = new SignalFactory(signalModule, 7);
    this.signalFactory0 = new SignalFactory(signalModule, 0);
    // Index 14 over signalPipeline; the index 13 view is the one placed in the action set.
    this.pipelineDelegate14 = CachedProvider.of(new DelegateProvider(this.signalPipeline, 14, 0));
    this.sessionDelegate2 = new DelegateProvider(sessionStateRef, 2);
    this.signalFactory13 = new SignalFactory(signalModule, 13);
    int setMarker = FactoryBuilder.LOADED;
    // sessionDelegate2 and signalFactory13 are assigned above, so the second list holds both
    // non-null entries when the builder is made.
    List list1 = Collections.emptyList();
    List list2 = new ArrayList<>(2);
    list2.add(this.sessionDelegate2);
    list2.add(this.signalFactory13);
    this.sessionSignalSet10 = ProviderWrappers.wrapSet(new FactoryBuilder(list1, list2), 10);
    this.signalFactory1 = new SignalFactory(signalModule, 1);
    // Takes no arguments, unlike the surrounding SignalFactory instances, which each receive
    // signalModule and an index.
    this.emptySignalFactory = new EmptySignalFactory();
    this.signalFactory4 = new SignalFactory(signalModule, 4);
  }
}
