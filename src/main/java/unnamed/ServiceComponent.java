/*
 * Wires one service scope's graph of provider objects from the shared RootComponent and the
 * supplied modules, ending in adLoaderProvider, which gathers the request, settings, renderer,
 * pipeline, network and adapter pieces. Construction runs in a fixed order. rendererContext is
 * assigned first, then initProviders fills the base fields that the constructor body reads. The
 * body then builds the signal sources, collector, pipeline, settings, renderers and network loader
 * in that sequence, and initLateProviders runs last because it reads fields set earlier. Many
 * providers are wrapped with CachedProvider.of and stored in a field, so several consumers share
 * that one wrapper instance, and createSession passes this component, through self, to each new
 * SessionComponent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Keeps every provider in a public field so that other components, such as the SessionComponent
 * built by createSession, can reach them. The fields without final are filled by initProviders or
 * initLateProviders, and the final ones are filled in the constructor, because Java lets only a
 * constructor or initializer assign a final field.
 */
public final class ServiceComponent extends ComponentBase {
    /**
     * Every field from here through adsProvider is assigned inside initProviders or
     * initLateProviders, not in the constructor body, which is why none of them can be final.
     * Until the matching init method has run, each holds Java's default null.
     */
    public ModuleProvider signalFactory1;
    public ObjectProvider cachedHolderProvider;
    public ObjectProvider cacheDelegateProvider;
    public ObjectProvider lateExecutorTag;
    public ObjectProvider lateNetworkTag;
    public ModuleSetProvider actionProvider;
    public ModuleProvider signalFactory2;
    public ModuleProvider signalFactory3;
    public ObjectProvider cachedPipelineProvider;
    public IndexedProvider delegate1;
    public ModuleProvider signalFactory4;
    public ObjectProvider sharedProvider;
    public ObjectProvider lateSetProvider;
    public SingleSourceProvider sessionProvider;
    public ModuleProvider signalFactory5;
    public ApiFactory apiFactory;
    public DataHolder dataHolder;
    public ObjectProvider handlerProvider;
    public ModuleProvider signalFactory6;
    public ObjectProvider signalServiceProvider;
    public ModuleProvider signalFactory7;
    public FixedProvider lifecycleProvider;
    public ObjectProvider singleSetProvider;
    public ObjectProvider executorProvider;
    public ConstantProvider constantFactory1;
    public ObjectProvider taggedExecutorProvider;
    public ConstantProvider constantFactory2;
    public CookieStoreFactory cookieStore;
    public ObjectProvider cookieProvider;
    public ObjectProvider networkProvider;
    public ObjectProvider networkPrefsProvider;
    public ObjectProvider taggedPrefsProvider;
    public ObjectProvider ticketProvider;
    public WrapperProvider ticketWrapper;
    public ModuleProvider signalFactory8;
    public ObjectProvider pendingProvider;
    public IndexedProvider delegate2;
    public ObjectProvider signalsProvider;
    public ObjectProvider rendererProvider;
    public ObjectProvider mapProvider;
    public ObjectProvider adsProvider;
    /**
     * Set by a field initializer, which Java runs before the constructor body, so self is already
     * non-null when the body wraps it in FixedProvider.of and when createSession passes it on.
     */
    public final ServiceComponent self = this;
    /**
     * Assigned on the first line of the constructor. initProviders reads this.rendererContext to
     * get the host, keys, signer and other root inputs, so moving that call above the assignment
     * would read null.
     */
    public final RootComponent rendererContext;
    public final AppModule appContext;
    /**
     * Wraps ClockProviders.DEFAULT once. The timed signal source, the pipeline source factory and
     * the "Network" source factory all take this same field.
     */
    public final ObjectProvider clockProvider;
    public final ThreadPoolFactory threadPoolProvider;
    /**
     * The shared signal set, built from the two-by-two source set and root.executor.
     * relayProvider, PipelineFactory, the third-party, custom and RTB renderers, RendererFactory,
     * PoolSignalFactory, RequestSourceFactory and AdLoaderFactory all read this one field.
     */
    public final ObjectProvider signalSetProvider;
    /**
     * Binds requestModule to root.host. idProvider, contextProvider, relayProvider, the thread
     * sources, the cookie setting, moduleHostRef and the renderer host are all derived from it, so
     * it must be assigned before any of them.
     */
    public final ObjectProvider moduleHostProvider;
    public final IdFactory idProvider;
    public final ObjectProvider contextProvider;
    public final ObjectProvider relayProvider;
    /**
     * The mapFactory and combined fields are the per-source entries of the contribution set. Their
     * integer arguments never repeat: the sixteen combined fields use 0 to 15 exactly once each,
     * and the eight mapFactory fields use 22 to 29 exactly once each.
     */
    public final PairProvider mapFactory1;
    public final CombinedProvider combined1;
    public final PairProvider mapFactory2;
    public final CombinedProvider combined2;
    public final CombinedProvider combined3;
    public final PairProvider mapFactory3;
    public final CombinedProvider combined4;
    public final CombinedProvider combined5;
    public final CombinedProvider combined6;
    public final PairProvider mapFactory4;
    public final IndexedProvider delegate3;
    public final CombinedProvider combined7;
    public final IndexedProvider delegate4;
    public final CombinedProvider combined8;
    public final PairProvider mapFactory5;
    public final CombinedProvider combined9;
    public final CombinedProvider combined10;
    public final CombinedProvider combined11;
    public final IndexedProvider delegate5;
    public final CombinedProvider combined12;
    public final CombinedProvider combined13;
    public final PairProvider mapFactory6;
    public final CombinedProvider combined14;
    public final PairProvider mapFactory7;
    public final CombinedProvider combined15;
    public final CombinedProvider combined16;
    public final PairProvider mapFactory8;
    /**
     * Pairs root.clock with a cached triple of clock, keys and cookieStore. holderFactory, the
     * wide holder source, holderSetProvider, the network set entry, the three providerWrapper
     * fields and cachedHolderProvider are all derived from it.
     */
    public final ObjectProvider holderProvider;
    public final HolderFactory holderFactory;
    public final ObjectProvider jobProvider;
    public final TopicsFactory topicsFactory;
    /**
     * Built from the root queue just before the SignalCollector. RequestFactory,
     * poolQueueProvider, RendererFactory, the "Network" source factory and RequestSourceFactory
     * read it later, so this assignment has to stay above all of them.
     */
    public final ObjectProvider queueProvider;
    /**
     * Combines the root clock and cache with cookieStore and cookieProvider, which initProviders
     * sets. It feeds the cache set that PipelineFactory takes, and initLateProviders wraps it
     * again as cacheDelegateProvider.
     */
    public final ObjectProvider cacheProvider;
    /**
     * Takes the SignalCollector, which is the only path by which the forty-two contribution
     * entries reach the rest of the graph. The same instance is later given to AdLoaderFactory.
     */
    public final PipelineFactory pipelineFactory;
    public final ObjectProvider pipelineProvider;
    /**
     * Binds appModule to a set of session, tagged executor, tagged prefs, ticket, module, pending
     * and pipeline sources. RendererFactory is its consumer in this class.
     */
    public final ObjectProvider moduleSetProvider;
    public final RequestFactory requestFactory;
    /**
     * Built from two string-keyed maps: first the two measurement settings, then the nine other
     * settings.
     */
    public final SettingHandlers settingHandlers;
    public final ObjectProvider moduleCookieProvider;
    public final ObjectProvider warmupProvider;
    public final ObjectProvider rendererStateProvider;
    public final ObjectProvider poolQueueProvider;
    /**
     * Gathers twelve inputs, including the shared renderer map and RendererSelector. Both read the
     * same rendererMap wrapper, so they see one map instance.
     */
    public final RendererFactory rendererFactory;
    public final ObjectProvider holderSetProvider;
    /**
     * Built by FixedProvider.ofNullable with a literal null and passed to AdLoaderFactory in that
     * argument slot.
     */
    public final FixedProvider emptyProvider;
    /**
     * The top of the main chain. Its factory takes thirteen inputs, from requestFactory through
     * requestSource, so it can only be built after all of them.
     */
    public final ObjectProvider adLoaderProvider;
    public final IndexedProvider delegate6;
    public final IndexedHandler indexedHandler;
    public final DelegateProvider providerWrapper1;
    public final WrapperProvider lateTicketWrapper;
    public final ModuleProvider signalFactory9;
    public final WrapperProvider flagWrapper;
    public final ModuleValueFactory moduleValueFactory;
    public final DelegateProvider providerWrapper2;
    public final ObjectProvider executorTag;
    public final IndexedProvider delegate7;
    public final ModuleProvider signalFactory10;
    public final ModuleProvider signalFactory11;
    public final DelegateProvider providerWrapper3;
    public final ObjectProvider executorMarker;
    public final IndexedProvider delegate8;
    public final ModuleProvider signalFactory12;
    public final ConstantProvider constantFactory3;
    public final ConstantProvider constantFactory4;

    /**
     * Builds the graph in dependency order: each local exists before anything that takes it, and
     * each field read through this must already be assigned by initProviders or an earlier line.
     * actionModule is used only by initLateProviders, configModule only by the config source,
     * warmupModule only by the warmup factory, and optionsModule only inside initProviders.
     */
    public ServiceComponent(RootComponent root, ActionModule actionModule, AppModule appModule, RequestModule requestModule,
                            WarmupModule warmupModule, RenderModule renderModule, OptionsModule optionsModule, ConfigModule configModule) {
        this.rendererContext = root;
        this.appContext = appModule;
        // This call must come right after rendererContext is set. The body below reads
        // adsProvider, ticketProvider, mapProvider, cookieStore, sharedProvider, networkProvider,
        // handlerProvider, cookieProvider and lifecycleProvider, and only this call assigns them.
        // Without it, each read would wrap null.
        initProviders(appModule, requestModule, optionsModule);
        ObjectProvider ads = this.adsProvider;
        Label defaultLabel = Labels.DEFAULT;
        // Tags the ads provider with 25. It is later added as a single entry, while mapProvider
        // and ticketSource are added with addCollection.
        ObjectProvider taggedAds = ProviderUtil.tagged(ads, 25, null);
        ObjectProvider tickets = this.ticketProvider;
        IndexedProvider ticketSource = new IndexedProvider(tickets, 5);
        this.clockProvider = CachedProvider.of(ClockProviders.DEFAULT);
        Host host = root.host;
        HostDetailsFactory hostDetails = new HostDetailsFactory(host);
        ObjectProvider pool = root.pool;
        threadPoolProvider = new ThreadPoolFactory(hostDetails, pool);
        Store store = root.store;
        PoolStatsFactory poolStats = new PoolStatsFactory(threadPoolProvider, store);
        TimedSourceFactory timedSource = new TimedSourceFactory(this.clockProvider, poolStats);
        ObjectProvider cachedTimedSource = CachedProvider.of(new IndexedProvider(timedSource, 15, 0));
        // The arguments 2 and 2 match the two add calls (taggedAds, cachedTimedSource) and the two
        // addCollection calls (mapProvider, ticketSource) that follow. Adding or dropping a source
        // changes one of those counts.
        SetProviderBuilder sourceBuilder = SetProvider.builder(2, 2);
        sourceBuilder.addCollection(mapProvider);
        sourceBuilder.add(taggedAds);
        sourceBuilder.addCollection(ticketSource);
        sourceBuilder.add(cachedTimedSource);
        SetProvider sources = sourceBuilder.build();
        SignalSetFactory signalSet = new SignalSetFactory(sources);
        ObjectProvider executor = root.executor;
        // SignalSetFactory over the four sources is combined with root.executor under 19 and
        // wrapped once. Everything that needs the signal set reads this field rather than building
        // its own.
        signalSetProvider = CachedProvider.of(new CombinedProvider(executor, signalSet, 19));
        Host moduleHost = root.host;
        // Integer 1 here, while moduleCookieProvider binds the same requestModule to the cookie
        // cache with 0.
        moduleHostProvider = CachedProvider.of(new ModuleBoundProvider(requestModule, moduleHost, 1));
        // idProvider reads moduleHostProvider, and contextProvider pairs the two, so these three
        // assignments must keep this order.
        idProvider = new IdFactory(moduleHostProvider);
        contextProvider = CachedProvider.of(new PairProvider(moduleHostProvider, idProvider, 14));
        // Pairs signalSetProvider with moduleHostProvider, so it can only follow both. It is
        // passed to PipelineFactory alongside contextProvider.
        relayProvider = CachedProvider.of(new PairProvider(signalSetProvider, moduleHostProvider, 13));
        CookieStoreFactory cookies = this.cookieStore;
        ObjectProvider tracker = root.tracker;
        ObjectProvider options = root.options;
        // Starts the contribution group. Most sources below are paired or combined with the
        // executor and then added to contributionBuilder further down. combined15 instead pairs
        // its source with sourceHost, and delegate3 to delegate5 wrap the executor itself.
        TrackerSource trackerSource = new TrackerSource(tracker, cookies, moduleHost, options);
        mapFactory1 = new PairProvider(trackerSource, executor, 23);
        // A one-entry set holding CoreProviders.CONSTANT, sized 1 and 0 to match one add and no
        // addCollection. It is reused by HostSetSource and, wrapped in an IndexedProvider, as a
        // contribution of its own.
        SetProviderBuilder constantBuilder = SetProvider.builder(1, 0);
        ConstantProvider constant = CoreProviders.CONSTANT;
        constantBuilder.add(constant);
        SetProvider constantSet = constantBuilder.build();
        Host setHost = root.host;
        HostSetSource hostSetSource = new HostSetSource(setHost, constantSet);
        // Reads the same root.executor field as executor above. From here it is the shared second
        // argument of the executor-bound sources.
        ObjectProvider sourceExecutor = root.executor;
        combined1 = new CombinedProvider(hostSetSource, sourceExecutor, 9);
        ObjectProvider reporter = root.reporter;
        ObjectProvider usage = root.usage;
        ObjectProvider jobs = root.jobs;
        JobSource jobSource = new JobSource(jobs, reporter, usage);
        mapFactory2 = new PairProvider(jobSource, sourceExecutor, 24);
        ThreadSource threadSource = new ThreadSource(moduleHostProvider);
        combined2 = new CombinedProvider(threadSource, sourceExecutor, 3);
        Host sourceHost = root.host;
        HostStateSource hostState = new HostStateSource(sourceHost);
        combined3 = new CombinedProvider(hostState, sourceExecutor, 2);
        HostMetricsSource hostMetrics = new HostMetricsSource(sourceHost);
        mapFactory3 = new PairProvider(hostMetrics, sourceExecutor, 28);
        Signer signer = root.signer;
        ViewFlags viewFlags = root.viewFlags;
        SignerSource signerSource = new SignerSource(sourceHost, signer, viewFlags);
        combined4 = new CombinedProvider(signerSource, sourceExecutor, 12);
        ObjectProvider trackerRef = root.tracker;
        combined5 = new CombinedProvider(trackerRef, sourceExecutor, 14);
        HostConfigSource hostConfig = new HostConfigSource(sourceHost);
        combined6 = new CombinedProvider(hostConfig, sourceExecutor, 15);
        ObjectProvider versions = root.versions;
        mapFactory4 = new PairProvider(versions, sourceExecutor, 29);
        // Three IndexedProvider entries over the executor, with 25, 24 and 23. delegate5 is added
        // with addCollection, while delegate3 and delegate4 are single entries.
        delegate3 = new IndexedProvider(sourceExecutor, 25, null);
        ObjectProvider state = root.state;
        StateSource stateSource = new StateSource(state, sourceHost);
        combined7 = new CombinedProvider(stateSource, sourceExecutor, 11);
        delegate4 = new IndexedProvider(sourceExecutor, 24, null);
        ObjectProvider watcher = root.watcher;
        WatcherSource watcherSource = new WatcherSource(watcher);
        combined8 = new CombinedProvider(watcherSource, sourceExecutor, 8);
        ObjectProvider optionsRef = root.options;
        OptionsSource optionsSource = new OptionsSource(optionsRef);
        mapFactory5 = new PairProvider(optionsSource, sourceExecutor, 26);
        HostFeatureSource hostFeature = new HostFeatureSource(sourceHost);
        combined9 = new CombinedProvider(hostFeature, sourceExecutor, 13);
        // configModule goes through FixedProvider.ofNullable, the same factory that emptyProvider
        // later calls with a literal null.
        FixedProvider config = FixedProvider.ofNullable(configModule);
        ConfigSource configSource = new ConfigSource(config);
        combined10 = new CombinedProvider(configSource, sourceExecutor, 0);
        CookieStoreFactory cookieRef = this.cookieStore;
        ObjectProvider tasks = root.tasks;
        // Takes the cookie store from initProviders and the core constant, so it depends on
        // initProviders having run.
        TaskSource taskSource = new TaskSource(tasks, cookieRef, constant);
        combined11 = new CombinedProvider(taskSource, sourceExecutor, 1);
        delegate5 = new IndexedProvider(sourceExecutor, 23, null);
        ObjectProvider storage = root.storage;
        StorageSource storageSource = new StorageSource(storage);
        combined12 = new CombinedProvider(storageSource, sourceExecutor, 7);
        CookieSource cookieSource = new CookieSource(cookieRef);
        combined13 = new CombinedProvider(cookieSource, sourceExecutor, 5);
        ObjectProvider metrics = root.metrics;
        MetricsSource metricsSource = new MetricsSource(cookieRef, metrics);
        mapFactory6 = new PairProvider(metricsSource, sourceExecutor, 22);
        HostSignerSource hostSigner = new HostSignerSource(sourceHost, cookieRef, signer);
        combined14 = new CombinedProvider(hostSigner, sourceExecutor, 10);
        SignerFlagSource signerFlag = new SignerFlagSource(signer);
        mapFactory7 = new PairProvider(signerFlag, sourceExecutor, 27);
        HostCacheSource hostCache = new HostCacheSource(sourceHost);
        // The only combined entry whose second input is sourceHost rather than the executor. It is
        // also one of just two contributions added with addCollection.
        combined15 = new CombinedProvider((ObjectProvider) hostCache, (ObjectProvider) sourceHost, 4);
        ObjectProvider extras = root.extras;
        ExtrasSource extrasSource = new ExtrasSource(sourceHost, extras);
        combined16 = new CombinedProvider(extrasSource, sourceExecutor, 6);
        HostVersionSource hostVersion = new HostVersionSource(sourceHost);
        mapFactory8 = new PairProvider(hostVersion, sourceExecutor, 25);
        ObjectProvider clock = root.clock;
        KeySource keys = root.keys;
        // The inner triple of clock, keys and cookieStore is cached, then paired with the clock
        // under 12. holderFactory on the next line wraps this field, so the order is fixed.
        this.holderProvider = ProviderUtil.paired(clock, CachedProvider.of(new TripleProvider(clock, (ObjectProvider) keys, (ObjectProvider) cookieRef, 6)), 12);
        holderFactory = new HolderFactory(this.holderProvider);
        ObjectProvider network = root.network;
        ObjectProvider moduleHostRef = moduleHostProvider;
        ObjectProvider shared = this.sharedProvider;
        ObjectProvider networkSource = this.networkProvider;
        ObjectProvider cache = root.cache;
        ObjectProvider preloader = root.preloader;
        // Ten arguments ending in 3. It includes both holderFactory and the holderProvider it
        // wraps, plus sharedProvider and networkProvider from initProviders.
        WideProvider holderSource = new WideProvider(sourceHost, holderFactory, network, this.holderProvider, shared, cookieRef, networkSource, cache, preloader, 3);
        PairProvider clockCookies = new PairProvider(clock, cookieRef, 17);
        IndexedProvider constantSetSource = new IndexedProvider((ObjectProvider) constantSet, 21, (Object) null);
        ModuleOptionsFactory moduleOptions = new ModuleOptionsFactory(requestModule);
        IndexedProvider moduleOptionsSource = new IndexedProvider((ObjectProvider) moduleOptions, 26, (Object) null);
        QuadrupleProvider idContext = new QuadrupleProvider(idProvider, contextProvider, sourceHost, networkSource, 18);
        FixedProvider lifecycle = this.lifecycleProvider;
        IndexedProvider lifecycleSource = new IndexedProvider((ObjectProvider) lifecycle, 27, (Object) null);
        TripleProvider cookieSigner = new TripleProvider((ObjectProvider) cookieRef, (ObjectProvider) signer, (ValueFactory) keys, 26);
        ObjectProvider dispatcher = root.dispatcher;
        // The dispatcher-host pair is cached. The pair built from it on the next line is the only
        // PairProvider in this class called with just two arguments.
        ObjectProvider dispatcherHost = CachedProvider.of(new PairProvider(dispatcher, sourceHost, 12, 0));
        PairProvider dispatcherSource = new PairProvider(dispatcherHost, sourceExecutor);
        jobProvider = CachedProvider.of(new IndexedProvider(jobs, 18, (Object) null));
        ObjectProvider memoryExecutor = root.executor;
        ObjectProvider memory = root.memory;
        ObjectProvider jobsRef = root.jobs;
        ObjectProvider platform = root.platform;
        // Takes jobProvider, so the cached IndexedProvider over root.jobs must be assigned on the
        // line before it.
        CompositeProvider jobContext = new CompositeProvider(memoryExecutor, constant, memory, moduleHostRef, cookieRef, jobProvider, jobsRef, platform);
        ObjectProvider handler = this.handlerProvider;
        ObjectProvider cookieCache = this.cookieProvider;
        CombinedProvider handlerCookies = new CombinedProvider(handler, cookieCache, 16);
        ObjectProvider labelExecutor = root.executor;
        FixedProvider scheduler = root.scheduler;
        GroupProvider labelSource = new GroupProvider(defaultLabel, labelExecutor, constant, moduleHostRef, cookieRef, scheduler, 11);
        ObjectProvider optionsSourceRef = root.options;
        ObjectProvider hostExecutor = root.executor;
        TripleProvider hostOptions = new TripleProvider(sourceHost, optionsSourceRef, hostExecutor, 27, 0);
        IndexedProvider hostSource = new IndexedProvider((ObjectProvider) sourceHost, 20, (Object) null);
        topicsFactory = new TopicsFactory(sourceHost);
        Store storeRef = root.store;
        ObjectProvider topicsExecutor = root.executor;
        MultiProvider topicsSource = new MultiProvider(storeRef, sourceHost, defaultLabel, topicsExecutor, topicsFactory, cookieRef, signer, 8);
        // Multibound sources handed to the signal collector
        SetProviderBuilder contributionBuilder = SetProvider.builder(40, 2);
        // The builder was sized 40 and 2. That matches the forty add calls in this list and the
        // two addCollection calls, for delegate5 and combined15. Adding or removing an entry
        // changes one of those counts.
        contributionBuilder.add(mapFactory1);
        contributionBuilder.add(combined1);
        contributionBuilder.add(mapFactory2);
        contributionBuilder.add(combined2);
        contributionBuilder.add(combined3);
        contributionBuilder.add(mapFactory3);
        contributionBuilder.add(combined4);
        contributionBuilder.add(combined5);
        contributionBuilder.add(combined6);
        contributionBuilder.add(mapFactory4);
        contributionBuilder.add(delegate3);
        contributionBuilder.add(combined7);
        contributionBuilder.add(delegate4);
        contributionBuilder.add(combined8);
        contributionBuilder.add(mapFactory5);
        contributionBuilder.add(combined9);
        contributionBuilder.add(combined10);
        contributionBuilder.add(combined11);
        contributionBuilder.addCollection(delegate5);
        contributionBuilder.add(combined12);
        contributionBuilder.add(combined13);
        contributionBuilder.add(mapFactory6);
        contributionBuilder.add(combined14);
        contributionBuilder.add(mapFactory7);
        contributionBuilder.addCollection(combined15);
        contributionBuilder.add(combined16);
        contributionBuilder.add(mapFactory8);
        contributionBuilder.add(holderSource);
        contributionBuilder.add(clockCookies);
        contributionBuilder.add(constantSetSource);
        contributionBuilder.add(moduleOptionsSource);
        contributionBuilder.add(idContext);
        contributionBuilder.add(lifecycleSource);
        contributionBuilder.add(cookieSigner);
        contributionBuilder.add(dispatcherSource);
        // The only contribution taken straight from the root component instead of being built in
        // this constructor.
        contributionBuilder.add(this.rendererContext.sharedSource);
        contributionBuilder.add(jobContext);
        contributionBuilder.add(handlerCookies);
        contributionBuilder.add(labelSource);
        contributionBuilder.add(hostOptions);
        contributionBuilder.add(hostSource);
        contributionBuilder.add(topicsSource);
        // This set goes only to the SignalCollector below, so the collector is the single consumer
        // of all forty-two entries.
        SetProvider contributions = contributionBuilder.build();
        RootComponent collectorRoot = this.rendererContext;
        ObjectProvider queue = collectorRoot.queue;
        queueProvider = CachedProvider.of(new SingleSourceProvider(queue, 7));
        Host collectorHost = collectorRoot.host;
        ObjectProvider timer = collectorRoot.timer;
        // The collector also takes queueProvider, which is why that field is assigned on the line
        // above.
        SignalCollector collector = new SignalCollector(collectorHost, contributions, queueProvider, timer);
        ObjectProvider collectorClock = collectorRoot.clock;
        ObjectProvider collectorCache = collectorRoot.cache;
        CookieStoreFactory collectorCookies = this.cookieStore;
        ObjectProvider collectorCookieCache = this.cookieProvider;
        // Reads cookieStore and cookieProvider, which initProviders assigned, together with the
        // root clock and cache. Its cached delegate with 8 becomes the only addCollection entry of
        // the one-slot cache set.
        cacheProvider = CachedProvider.of(new QuadrupleProvider(collectorClock, collectorCache, collectorCookies, collectorCookieCache, 3));
        ObjectProvider cacheDelegate = CachedProvider.of(new DelegateProvider(cacheProvider, 8, null));
        // Sized 0 and 1 to match a single addCollection and no add. The built set is turned into a
        // provider with 12 and handed to PipelineFactory as its last argument.
        SetProviderBuilder cacheBuilder = SetProvider.builder(0, 1);
        cacheBuilder.addCollection(cacheDelegate);
        ObjectProvider cacheSet = ProviderUtil.fromSet(cacheBuilder.build(), 12);
        RootComponent pipelineRoot = this.rendererContext;
        // From here on, root inputs are mostly read through RootComponent static accessors such as
        // signerOf, storeOf and hostOf, and no longer through direct field access.
        Signer pipelineSigner = RootComponent.signerOf(pipelineRoot);
        ApiFactory api = this.apiFactory;
        Store pipelineStore = RootComponent.storeOf(pipelineRoot);
        ObjectProvider pipelineHandler = this.handlerProvider;
        CookieStoreFactory pipelineCookies = this.cookieStore;
        // Eleven inputs: the signal set, signer, id, api factory, context, relay, store, handler,
        // collector, cookie store and cache set. Each must be built before this line.
        pipelineFactory = new PipelineFactory(signalSetProvider, pipelineSigner, idProvider, api, contextProvider, relayProvider, pipelineStore, pipelineHandler, collector, pipelineCookies, cacheSet);
        Host pipelineHost = RootComponent.hostOf(pipelineRoot);
        Store sourceStore = RootComponent.storeOf(pipelineRoot);
        // The pipeline source needs pipelineFactory, the clock and threadPoolProvider. It is then
        // paired with the store and cached as pipelineProvider.
        PipelineSourceFactory pipelineSource = new PipelineSourceFactory(pipelineHost, pipelineFactory, this.clockProvider, threadPoolProvider, sourceStore);
        Store pipelineStoreRef = RootComponent.storeOf(pipelineRoot);
        pipelineProvider = CachedProvider.of(new PairProvider(pipelineSource, pipelineStoreRef, 15));
        // One IndexedProvider over pipelineProvider, with 13. initLateProviders builds a second
        // one with 14 and stores it in cachedPipelineProvider.
        ObjectProvider cachedPipeline = CachedProvider.of(new IndexedProvider(pipelineProvider, 13, 0));
        // Sized 5 and 2 to match the five add calls (session, tagged executor, tagged prefs,
        // delegate2, cachedPipeline) and the two addCollection calls (ticketWrapper,
        // signalFactory8).
        SetProviderBuilder moduleBuilder = SetProvider.builder(5, 2);
        moduleBuilder.add(this.sessionProvider);
        moduleBuilder.add(this.taggedExecutorProvider);
        moduleBuilder.add(this.taggedPrefsProvider);
        moduleBuilder.addCollection(this.ticketWrapper);
        moduleBuilder.addCollection(this.signalFactory8);
        moduleBuilder.add(this.delegate2);
        moduleBuilder.add(cachedPipeline);
        SetProvider moduleSet = moduleBuilder.build();
        // Depends on the module set above, so the whole pipeline chain has to exist before this
        // field can be built.
        moduleSetProvider = CachedProvider.of(new ModuleSetProvider(appModule, moduleSet));
        RootComponent requestRoot = this.rendererContext;
        FixedProvider requestScheduler = RootComponent.schedulerOf(requestRoot);
        Host requestHost = RootComponent.hostOf(requestRoot);
        Signer requestSigner = RootComponent.signerOf(requestRoot);
        CookieStoreFactory requestCookies = this.cookieStore;
        ObjectProvider requestNetwork = this.networkProvider;
        // Takes the core constant and queueProvider, plus the cookie store and networkProvider
        // from initProviders.
        requestFactory = new RequestFactory(requestScheduler, requestHost, requestSigner, requestCookies, constant, queueProvider, requestNetwork);
        ConsentState consent = RootComponent.consentOf(requestRoot);
        SettingProvider npaSetting = new SettingProvider(consent, 15, null);
        ObjectProvider inspectorSource = RootComponent.sharedSourceOf(requestRoot);
        SettingProvider inspectorDataSetting = new SettingProvider(inspectorSource, 12, null);
        // The measurement map is sized 2 for its two string keys. The consent and inspector-data
        // settings wrap the root consent state and the root shared source with 15 and 12.
        MapProviderBuilder measurementBuilder = MapProvider.builder(2);
        measurementBuilder.put("setAppMeasurementNPA", npaSetting);
        measurementBuilder.put("setInspectorServerData", inspectorDataSetting);
        MapProvider measurementSettings = measurementBuilder.build();
        SettingProvider cookieSetting = new SettingProvider(moduleHostProvider, 16, null);
        RootComponent settingsRoot = this.rendererContext;
        ObjectProvider browser = RootComponent.browserOf(settingsRoot);
        SettingProvider browserSetting = new SettingProvider(browser, 14, null);
        Store urlStore = RootComponent.storeOf(settingsRoot);
        ObjectProvider urlOptOutSetting = CachedProvider.of(new SettingProvider(urlStore, 8, null));
        Store verticalStore = RootComponent.storeOf(settingsRoot);
        SettingProvider verticalOptOutSetting = new SettingProvider(verticalStore, 9, null);
        Host consentHost = RootComponent.hostOf(settingsRoot);
        SettingProvider consentConfigSetting = new SettingProvider(consentHost, 13, null);
        ObjectProvider gestureSource = RootComponent.sharedSourceOf(settingsRoot);
        SettingProvider gestureSetting = new SettingProvider(gestureSource, 10, null);
        ObjectProvider testModeSource = RootComponent.sharedSourceOf(settingsRoot);
        SettingProvider testModeSetting = new SettingProvider(testModeSource, 17, null);
        // The only entry of the nine-key map not built as a SettingProvider: it wraps
        // ConsentProviders.DEFAULT with SingleCheckProvider.of. urlOptOutSetting is the only
        // SettingProvider entry that is additionally cached.
        ObjectProvider privacyConsentSetting = SingleCheckProvider.of(ConsentProviders.DEFAULT);
        SettingProvider topicsSetting = new SettingProvider(topicsFactory, 11, null);
        // Sized 9 to match the nine put calls below, one per string key.
        MapProviderBuilder settingBuilder = MapProvider.builder(9);
        settingBuilder.put("setCookie", cookieSetting);
        settingBuilder.put("setRenderInBrowser", browserSetting);
        settingBuilder.put("contentUrlOptedOutSetting", urlOptOutSetting);
        settingBuilder.put("contentVerticalOptedOutSetting", verticalOptOutSetting);
        settingBuilder.put("setAppMeasurementConsentConfig", consentConfigSetting);
        settingBuilder.put("setInspectorGesture", gestureSetting);
        settingBuilder.put("setTestMode", testModeSetting);
        settingBuilder.put("setPrivacyPreservingApiConsent", privacyConsentSetting);
        settingBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsSetting);
        MapProvider settings = settingBuilder.build();
        // The two-entry measurement map comes first and the nine-entry settings map second. The
        // resulting handlers go only to AdLoaderFactory.
        settingHandlers = new SettingHandlers(measurementSettings, settings);
        RootComponent warmupRoot = this.rendererContext;
        ObjectProvider connection = RootComponent.connectionOf(warmupRoot);
        ObjectProvider platformRef = RootComponent.platformOf(warmupRoot);
        ObjectProvider warmupTasks = RootComponent.tasksOf(warmupRoot);
        // Combines the root connection, platform and tasks. Only the warmup factory consumes it.
        ConnectionFactory connectionFactory = new ConnectionFactory(connection, platformRef, warmupTasks);
        ObjectProvider warmupCookies = this.cookieProvider;
        // Binds requestModule to the cookie cache with 0. The warmup factory, the recursive
        // renderer, RendererFactory and AdLoaderFactory all share this field.
        moduleCookieProvider = CachedProvider.of(new ModuleBoundProvider(requestModule, warmupCookies, 0));
        ObjectProvider warmupTracker = RootComponent.trackerOf(warmupRoot);
        ObjectProvider logger = RootComponent.loggerOf(warmupRoot);
        // Needs connectionFactory and moduleCookieProvider, so it sits after both.
        // rendererStateProvider, the recursive renderer, RendererSelector and RendererFactory read
        // it later.
        this.warmupProvider = CachedProvider.of(new WarmupFactory(warmupModule, warmupTracker, connectionFactory, moduleCookieProvider, logger, 1));
        ModuleSettingsFactory moduleSettings = new ModuleSettingsFactory(requestModule);
        ObjectProvider sourceSettings = CachedProvider.of(SourceProviders.SECONDARY);
        Signer warmupSigner = RootComponent.signerOf(warmupRoot);
        ObjectProvider threads = RootComponent.threadsOf(warmupRoot);
        ObjectProvider trackerState = RootComponent.trackerOf(warmupRoot);
        ObjectProvider warmupExtras = RootComponent.extrasOf(warmupRoot);
        // Wraps warmupProvider and holderFactory among nine other inputs. The renderer section
        // reads it into a local, which RendererSelector and RendererFactory then take.
        this.rendererStateProvider = CachedProvider.of(new WideProvider(this.warmupProvider, warmupSigner, holderFactory, threads, moduleHostProvider, moduleSettings, sourceSettings, trackerState, warmupExtras, 4));
        // Gives renderers a handle back to this component. The component signer, first-party
        // renderer, component ref, custom-tabs renderer and logging factory all take this one
        // wrapper.
        FixedProvider component = FixedProvider.of(self);
        ObjectProvider rendererHost = moduleHostProvider;
        RootComponent rendererRoot = this.rendererContext;
        Signer rendererSigner = RootComponent.signerOf(rendererRoot);
        TripleProvider componentSigner = new TripleProvider(rendererHost, rendererSigner, component, 21, 0);
        ObjectProvider rendererSignals = signalSetProvider;
        ObjectProvider rendererContextSource = RootComponent.contextOf(rendererRoot);
        ObjectProvider viewPolicy = RootComponent.viewPolicyOf(rendererRoot);
        ThirdPartyRendererFactory thirdPartyRenderer = new ThirdPartyRendererFactory(rendererSignals, rendererContextSource, viewPolicy, componentSigner);
        Host poolHost = RootComponent.hostOf(rendererRoot);
        ObjectProvider rendererPool = RootComponent.poolOf(rendererRoot);
        RootComponent.stateOf(rendererRoot);
        // Combines the root pool with queueProvider. The first-party source takes it among its ten
        // inputs.
        poolQueueProvider = CachedProvider.of(new TripleProvider(poolHost, rendererPool, queueProvider, 0));
        LayoutFactory layout = RootComponent.layoutOf(rendererRoot);
        DelegateProvider layoutSource = new DelegateProvider(layout, 29, null);
        IndexedHandler coreHandler = CoreProviders.HANDLER;
        ObjectProvider rendererExtras = RootComponent.extrasOf(rendererRoot);
        Signer layoutSigner = RootComponent.signerOf(rendererRoot);
        Inspector inspector = RootComponent.inspectorOf(rendererRoot);
        ObjectProvider signalService = this.signalServiceProvider;
        ObjectProvider rendererSettings = RootComponent.settingsOf(rendererRoot);
        ObjectProvider fetcher = RootComponent.fetcherOf(rendererRoot);
        ObjectProvider rendererState = this.rendererStateProvider;
        // Cached wide provider with ten inputs, including signalServiceProvider from initProviders
        // and the layout source. It is then one input of the composite first-party renderer.
        ObjectProvider firstPartySource = CachedProvider.of(new WideProvider(coreHandler, rendererHost, rendererExtras, poolQueueProvider, layoutSigner, inspector, signalService, layoutSource, rendererSettings, fetcher, 0));
        Signer firstPartySigner = RootComponent.signerOf(rendererRoot);
        CookieStoreFactory rendererCookies = this.cookieStore;
        ObjectProvider rendererOptions = RootComponent.optionsOf(rendererRoot);
        ObjectProvider firstPartySettings = RootComponent.settingsOf(rendererRoot);
        ObjectProvider rendererNetwork = this.networkProvider;
        CompositeProvider firstPartyRenderer = new CompositeProvider(rendererHost, firstPartySigner, rendererCookies, rendererOptions, component, firstPartySource, firstPartySettings, rendererNetwork, 4);
        RenderSignalsFactory renderSignals = new RenderSignalsFactory(renderModule);
        ComponentRefFactory componentRef = new ComponentRefFactory(component);
        ObjectProvider customContext = RootComponent.contextOf(rendererRoot);
        QuadrupleProvider customRenderer = new QuadrupleProvider(rendererSignals, customContext, renderSignals, componentRef, 17);
        ObjectProvider tabsOptions = RootComponent.optionsOf(rendererRoot);
        ObjectProvider tabsBrowser = RootComponent.browserOf(rendererRoot);
        QuadrupleProvider customTabsRenderer = new QuadrupleProvider(rendererHost, tabsOptions, component, tabsBrowser, 16);
        ModuleRendererFactory moduleRenderer = new ModuleRendererFactory(requestModule);
        RenderFacadeFactory renderFacade = new RenderFacadeFactory(renderModule);
        AppModuleFactory appModuleFactory = new AppModuleFactory(appModule);
        FixedProvider recursiveScheduler = RootComponent.schedulerOf(rendererRoot);
        // The recursive renderer is built from the scheduler, the module renderer, the render
        // facade, the app module factory, warmupProvider and moduleCookieProvider, with 6.
        MultiProvider recursiveRenderer = new MultiProvider(recursiveScheduler, moduleRenderer, renderFacade, appModuleFactory, this.warmupProvider, moduleCookieProvider, 6);
        LoggingFactory logging = new LoggingFactory(rendererHost, component);
        ObjectProvider rendererJobs = RootComponent.jobsOf(rendererRoot);
        FetcherFactory jobFetcher = new FetcherFactory(jobProvider, rendererJobs);
        ObjectProvider rtbContext = RootComponent.contextOf(rendererRoot);
        // Shares signalSetProvider with the third-party and custom renderers. It adds the logging
        // factory and a fetcher over jobProvider and the root jobs.
        QuadrupleProvider rtbRenderer = new QuadrupleProvider(rendererSignals, rtbContext, logging, jobFetcher, 6);
        // Renderers keyed by their type name
        MapProviderBuilder rendererBuilder = MapProvider.builder(6);
        // Six put calls match builder(6). Each string key maps to one renderer provider built
        // above.
        rendererBuilder.put("ThirdPartyRenderer", thirdPartyRenderer);
        rendererBuilder.put("FirstPartyRenderer", firstPartyRenderer);
        rendererBuilder.put("CustomRenderer", customRenderer);
        rendererBuilder.put("CustomTabsRenderer", customTabsRenderer);
        rendererBuilder.put("RecursiveRenderer", recursiveRenderer);
        rendererBuilder.put("RtbRendererInterstitial", rtbRenderer);
        MapProvider renderers = rendererBuilder.build();
        // One cached wrapper, with 27, around the renderer map. RendererSelector and
        // RendererFactory both take this same field, so they share one instance.
        ObjectProvider rendererMap = CachedProvider.of(new SettingProvider(renderers, 27, null));
        RootComponent selectorRoot = this.rendererContext;
        ObjectProvider selectorPool = RootComponent.poolOf(selectorRoot);
        ObjectProvider warmup = this.warmupProvider;
        // Chooses among the renderers using the pool, the renderer map, warmupProvider and the
        // renderer state.
        RendererSelector rendererSelector = new RendererSelector(selectorPool, rendererMap, warmup, rendererState);
        Host selectorHost = RootComponent.hostOf(selectorRoot);
        ObjectProvider selectorLogger = RootComponent.loggerOf(selectorRoot);
        ObjectProvider selectorPoolRef = RootComponent.poolOf(selectorRoot);
        ObjectProvider selectorNetwork = this.networkProvider;
        // Twelve inputs, including moduleSetProvider and rendererSelector, so the module set and
        // the whole renderer section must be built before it.
        rendererFactory = new RendererFactory(selectorHost, signalSetProvider, warmup, moduleSetProvider, rendererState, selectorLogger, rendererMap, selectorPoolRef, moduleCookieProvider, queueProvider, rendererSelector, selectorNetwork);
        DelegateProvider holderDelegate = new DelegateProvider(this.holderProvider, 6, 0);
        ObjectProvider taggedExecutor = ProviderUtil.tagged(this.executorProvider, 17, null);
        // Sized 2 and 0 to match the two add calls for the holder delegate with 6 and the executor
        // tagged with 17.
        SetProviderBuilder holderBuilder = SetProvider.builder(2, 0);
        holderBuilder.add(holderDelegate);
        holderBuilder.add(taggedExecutor);
        // Turned into a provider with 11 and passed to AdLoaderFactory next to emptyProvider.
        holderSetProvider = ProviderUtil.fromSet(holderBuilder.build(), 11);
        emptyProvider = FixedProvider.ofNullable(null);
        RootComponent adapterRoot = this.rendererContext;
        Host adapterHost = RootComponent.hostOf(adapterRoot);
        HostDataFactory hostData = new HostDataFactory(adapterHost);
        DeviceInfo device = RootComponent.deviceOf(adapterRoot);
        DeviceInfoFactory deviceInfo = new DeviceInfoFactory(device);
        Host platformHost = RootComponent.hostOf(adapterRoot);
        PlatformInfo platformInfo = RootComponent.platformInfoOf(adapterRoot);
        ObjectProvider sdk = RootComponent.sdkOf(adapterRoot);
        ObjectProvider version = RootComponent.versionOf(adapterRoot);
        // Shared by AdapterFactory and IdSelector, so both see the same host, platform info,
        // device info, sdk and version grouping.
        GroupProvider platformSource = new GroupProvider(platformHost, platformInfo, deviceInfo, sdk, version);
        ObjectProvider adapterVersion = RootComponent.versionOf(adapterRoot);
        Host adapterHostRef = RootComponent.hostOf(adapterRoot);
        Signer adapterSigner = RootComponent.signerOf(adapterRoot);
        AdapterFactory adapter = new AdapterFactory(hostData, platformSource, adapterVersion, adapterHostRef, adapterSigner);
        ThreadIdFactory threadId = new ThreadIdFactory(moduleHostProvider);
        IdSelector idSelector = new IdSelector(threadId, platformSource);
        Host networkHost = RootComponent.hostOf(adapterRoot);
        CookieStoreFactory networkCookies = this.cookieStore;
        ObjectProvider networkPool = RootComponent.poolOf(adapterRoot);
        MultiProvider networkSourceFactory = new MultiProvider(networkHost, networkCookies, idSelector, defaultLabel, networkPool, this.clockProvider, queueProvider, 4);
        // LinkedHashMap keeps insertion order. It is sized 1 for its single "Network" entry, the
        // multi-source factory above.
        LinkedHashMap map = MapUtil.newLinkedHashMap(1);
        map.put("Network", networkSourceFactory);
        ProviderMapProvider networkMap = new ProviderMapProvider(map);
        DelegateProvider networkHolder = new DelegateProvider(this.holderProvider, 5, 0);
        ObjectProvider networkExecutorTag = ProviderUtil.tagged(this.executorProvider, 19, null);
        RootComponent networkRoot = this.rendererContext;
        Host loaderHost = RootComponent.hostOf(networkRoot);
        CookieStoreFactory loaderCookies = this.cookieStore;
        Signer loaderSigner = RootComponent.signerOf(networkRoot);
        Store loaderStore = RootComponent.storeOf(networkRoot);
        ObjectProvider http = RootComponent.httpOf(networkRoot);
        ObjectProvider loaderVersion = RootComponent.versionOf(networkRoot);
        // The HTTP source is cached first and then indexed with 26 and 0. The reports source below
        // is indexed with 24 and 0 without caching.
        ObjectProvider httpSource = ProviderUtil.indexed(CachedProvider.of(new MultiProvider(loaderHost, loaderCookies, loaderSigner, loaderStore, http, loaderVersion, 2)), 26, 0);
        ObjectProvider reportsSource = ProviderUtil.indexed(RootComponent.reportsOf(networkRoot), 24, 0);
        ObjectProvider prefsTag = ProviderUtil.tagged(this.networkPrefsProvider, 21, null);
        ObjectProvider loaderTickets = this.ticketProvider;
        IndexedProvider ticketEntry = new IndexedProvider(loaderTickets, 1);
        ModuleProvider appEntry = new ModuleProvider(appModule, 12);
        ObjectProvider pending = this.pendingProvider;
        IndexedProvider pendingEntry = new IndexedProvider(pending, 7, 0);
        Host analyticsHost = RootComponent.hostOf(networkRoot);
        ObjectProvider analytics = RootComponent.analyticsOf(networkRoot);
        AnalyticsFactory analyticsFactory = new AnalyticsFactory(analyticsHost, analytics);
        ObjectProvider analyticsEntry = CachedProvider.of(new IndexedProvider(analyticsFactory, 11, 0));
        // Sized 7 and 2 to match the seven add calls and the two addCollection calls, for
        // ticketEntry and appEntry.
        SetProviderBuilder networkBuilder = SetProvider.builder(7, 2);
        networkBuilder.add(networkHolder);
        networkBuilder.add(networkExecutorTag);
        networkBuilder.add(httpSource);
        networkBuilder.add(reportsSource);
        networkBuilder.add(prefsTag);
        networkBuilder.addCollection(ticketEntry);
        networkBuilder.addCollection(appEntry);
        networkBuilder.add(pendingEntry);
        networkBuilder.add(analyticsEntry);
        SetProvider networkSet = networkBuilder.build();
        // Used both by NetworkMapFactory, together with the one-entry provider map, and by
        // RequestSourceFactory as its first input.
        SignalSetWrapper networkSignals = new SignalSetWrapper(networkSet);
        NetworkMapFactory networkMapFactory = new NetworkMapFactory(networkMap, networkSignals);
        RootComponent loaderRoot = this.rendererContext;
        Host poolHostRef = RootComponent.hostOf(loaderRoot);
        ObjectProvider loaderPool = RootComponent.poolOf(loaderRoot);
        PoolHostFactory poolHostFactory = new PoolHostFactory(poolHostRef, loaderPool);
        PoolWrapperFactory poolWrapper = new PoolWrapperFactory(poolHostFactory);
        ObjectProvider loaderSignals = signalSetProvider;
        PoolSignalFactory poolSignals = new PoolSignalFactory(poolWrapper, loaderSignals);
        Host hostPoolHost = RootComponent.hostOf(loaderRoot);
        ObjectProvider hostPoolRef = RootComponent.poolOf(loaderRoot);
        HostPoolFactory hostPool = new HostPoolFactory(hostPoolHost, hostPoolRef);
        Host packageHost = RootComponent.hostOf(loaderRoot);
        PackageInfo packageInfo = RootComponent.packageOf(loaderRoot);
        PackageInfo manifest = RootComponent.manifestOf(loaderRoot);
        QuadrupleProvider packageSource = new QuadrupleProvider(packageHost, packageInfo, manifest, deviceInfo);
        // Selects between the host pool factory and the package source, which combines the host,
        // the package info, the manifest and the device info built earlier.
        PackageSelector packageSelector = new PackageSelector(hostPool, packageSource);
        CookieStoreFactory loaderCookieStore = this.cookieStore;
        Signer requestSourceSigner = RootComponent.signerOf(loaderRoot);
        ObjectProvider requestVersion = RootComponent.versionOf(loaderRoot);
        Host requestSourceHost = RootComponent.hostOf(loaderRoot);
        // Eight inputs, including networkSignals, packageSelector and the shared signal set. This
        // is the last piece AdLoaderFactory needs.
        RequestSourceFactory requestSource = new RequestSourceFactory(networkSignals, packageSelector, loaderSignals, loaderCookieStore, requestSourceSigner, requestVersion, queueProvider, requestSourceHost);
        // Every argument here is a field or local built above, so this line has to stay after the
        // request, settings, renderer, holder, adapter, pipeline and network sections.
        adLoaderProvider = CachedProvider.of(new AdLoaderFactory(requestFactory, loaderCookieStore, loaderSignals, settingHandlers, rendererFactory, holderSetProvider, emptyProvider, adapter, pipelineFactory, networkMapFactory, moduleCookieProvider, poolSignals, requestSource));
        // The fields built from here on come only from ticketProvider, holderProvider,
        // executorProvider, appModule, requestModule, FlagProviders.DEFAULT and fixed integer
        // constants.
        ObjectProvider finalTickets = this.ticketProvider;
        delegate6 = new IndexedProvider(finalTickets, 0);
        indexedHandler = new IndexedHandler(29, 0);
        ObjectProvider holder = this.holderProvider;
        providerWrapper1 = new DelegateProvider(holder, 2, 0);
        lateTicketWrapper = new WrapperProvider(finalTickets, 28, null);
        signalFactory9 = new ModuleProvider(appModule, 6);
        ObjectProvider flags = CachedProvider.of(FlagProviders.DEFAULT);
        flagWrapper = new WrapperProvider(flags, 0);
        moduleValueFactory = new ModuleValueFactory(requestModule);
        providerWrapper2 = new DelegateProvider(holder, 3, 0);
        ObjectProvider executorRef = this.executorProvider;
        executorTag = ProviderUtil.tagged(executorRef, 16, null);
        delegate7 = new IndexedProvider(finalTickets, 4);
        signalFactory10 = new ModuleProvider(appModule, 5);
        signalFactory11 = new ModuleProvider(appModule, 11);
        providerWrapper3 = new DelegateProvider(holder, 1, 0);
        executorMarker = ProviderUtil.tagged(executorRef, 14, null);
        delegate8 = new IndexedProvider(finalTickets, 3);
        signalFactory12 = new ModuleProvider(appModule, 2);
        constantFactory3 = new ConstantProvider(1, 0);
        constantFactory4 = new ConstantProvider(3, 0);
        // Must stay last. It reads holderProvider, cacheProvider, executorProvider,
        // networkPrefsProvider, pipelineProvider and ticketProvider, all assigned above, and
        // calling it earlier would wrap null for the ones set in this constructor.
        initLateProviders(actionModule, appModule);
    }

    /**
     * Builds a new SessionComponent on every call from the root component and self. Nothing is
     * cached here, so two calls return two sessions.
     */
    @Override
    public final SessionComponent createSession(SessionModule sessionModule, SessionConfig sessionConfig) {
        return new SessionComponent(rendererContext, self, sessionModule, sessionConfig);
    }

    /**
     * Fills the base fields in dependency order, reading this.rendererContext, so the constructor
     * must assign that first. Inside, handlerProvider is set before signalServiceProvider, which
     * is set before executorProvider, and cookieStore with cookieProvider is set before
     * networkProvider and pendingProvider. In each case a step reads a field assigned by an
     * earlier one.
     */
    public final void initProviders(AppModule appModule, RequestModule requestModule, OptionsModule optionsModule) {
        RootComponent root = this.rendererContext;
        Host host = root.host;
        KeySource keys = root.keys;
        // sharedProvider combines root host and keys with 18. sessionProvider then wraps that same
        // cached instance.
        ObjectProvider shared = sharedProvider = CachedProvider.of(new CombinedProvider((ObjectProvider) host, (ObjectProvider) keys, 18));
        sessionProvider = new SingleSourceProvider(shared);
        Host apiHost = root.host;
        this.apiFactory = new ApiFactory(apiHost);
        // handlerProvider must be assigned here because the signal service group built four lines
        // later takes it.
        ObjectProvider handler = this.handlerProvider = CachedProvider.of(HandlerProviders.DEFAULT);
        ApiFactory api = this.apiFactory;
        Signer signer = root.signer;
        ConstantProvider constant = BaseProviders.CONSTANT;
        // Groups the api host, the api factory, the signer, the base constant and the handler with
        // 4. executorProvider and the component map factory both read this field afterwards.
        this.signalServiceProvider = CachedProvider.of(new GroupProvider(apiHost, api, signer, constant, handler, 4));
        // optionsModule goes through FixedProvider.ofNullable. This is its only use, and the
        // result becomes lifecycleProvider.
        FixedProvider lifecycle = lifecycleProvider = FixedProvider.ofNullable(optionsModule);
        ObjectProvider signalService = this.signalServiceProvider;
        // One statement sets two fields. executorProvider is the cached pair of signal service and
        // lifecycle with 5, and taggedExecutorProvider is that same provider tagged with 15.
        this.taggedExecutorProvider = ProviderUtil.tagged(executorProvider = CachedProvider.of(new PairProvider(signalService, lifecycle, 5)), 15, null);
        // The cookie store comes from requestModule. Its cached IndexedProvider with 12 becomes
        // cookieProvider, and the network factory takes both.
        CookieStoreFactory cookies = new CookieStoreFactory(requestModule);
        this.cookieStore = cookies;
        ObjectProvider cookieCache = CachedProvider.of(new IndexedProvider((ObjectProvider) cookies, 12, (Object) null));
        cookieProvider = cookieCache;
        ObjectProvider preferences = root.preferences;
        ConstantProvider coreConstant = CoreProviders.CONSTANT;
        ObjectProvider threads = root.threads;
        // Built from seven inputs plus 1. networkPrefsProvider and adsProvider read it below, so
        // it must come first.
        ObjectProvider network = this.networkProvider = CachedProvider.of(new NetworkFactory(apiHost, preferences, keys, cookies, cookieCache, coreConstant, threads, 1));
        // Sets networkPrefsProvider, a network and root preferences pair with 6, and
        // taggedPrefsProvider, the same provider tagged with 22.
        taggedPrefsProvider = ProviderUtil.tagged(this.networkPrefsProvider = CachedProvider.of(new PairProvider(network, root.preferences, 6)), 22, null);
        // Pairs root tickets with the root scheduler under 8. ticketWrapper here and the many
        // ticket-based entries in the constructor and initLateProviders wrap this one field.
        ObjectProvider tickets = ticketProvider = CachedProvider.of(new PairProvider(root.tickets, root.scheduler, 8));
        this.ticketWrapper = new WrapperProvider(tickets, 29, null);
        this.signalFactory8 = new ModuleProvider(appModule, 3);
        // Triple of root storage, the cookie store and the cookie cache with 18. delegate2 indexes
        // it with 8 and 0.
        ObjectProvider pending = pendingProvider = CachedProvider.of(new TripleProvider(root.storage, cookies, cookieCache, 18));
        this.delegate2 = new IndexedProvider(pending, 8, 0);
        this.signalsProvider = CachedProvider.of(SourceProviders.SIGNALS);
        this.rendererProvider = CachedProvider.of(RendererProviders.DEFAULT);
        int mapFlags = MapProvider.flags;
        // LinkedHashMap keeps insertion order, so the map holds SIGNALS first and RENDERER second.
        LinkedHashMap map = MapUtil.newLinkedHashMap(2);
        ComponentType signalsType = ComponentType.SIGNALS;
        ObjectProvider signals = this.signalsProvider;
        // If the field is null, a NullPointerException with the message "provider" is thrown
        // before the put. It propagates out of the constructor, so no component is produced.
        if (signals == null) {
            throw new NullPointerException("provider");
        }
        map.put(signalsType, signals);
        ComponentType rendererType = ComponentType.RENDERER;
        ObjectProvider renderer = this.rendererProvider;
        if (renderer == null) {
            throw new NullPointerException("provider");
        }
        map.put(rendererType, renderer);
        // The two-entry type map and signalServiceProvider feed ComponentMapFactory. Its wrapper
        // with 20 and 0 is cached as mapProvider, which the constructor adds with addCollection to
        // its first source set.
        MapProvider typeMap = new MapProvider(map);
        ObjectProvider signalServiceRef = this.signalServiceProvider;
        ComponentMapFactory componentMap = new ComponentMapFactory(signalServiceRef, typeMap);
        mapProvider = CachedProvider.of(new WrapperProvider(componentMap, 20, 0));
        int setFlags = SetProvider.flags;
        // Two entries, BaseProviders.ENTRY and CoreProviders.ENTRY, go in the first list, and the
        // second list is empty. This set is one input of adsProvider.
        List list = new ArrayList<>(2);
        List collections = Collections.emptyList();
        list.add(BaseProviders.ENTRY);
        list.add(CoreProviders.ENTRY);
        SetProvider entries = new SetProvider(list, collections);
        ObjectProvider networkRef = this.networkProvider;
        // Reads networkProvider, assigned earlier in this method, together with the entry set and
        // the root clock. The constructor then tags it with 25.
        adsProvider = CachedProvider.of(new TripleProvider(networkRef, entries, root.clock, 17));
    }

    /**
     * Assigns the remaining non-final fields, only by wrapping modules and fields built earlier.
     * It must run after the constructor has set holderProvider, cacheProvider and
     * pipelineProvider, which initProviders does not assign.
     */
    public final void initLateProviders(ActionModule actionModule, AppModule appModule) {
        signalFactory1 = new ModuleProvider(appModule, 14);
        cachedHolderProvider = CachedProvider.of(new DelegateProvider(holderProvider, 4, 0));
        cacheDelegateProvider = CachedProvider.of(new DelegateProvider(cacheProvider, 7, null));
        lateExecutorTag = ProviderUtil.tagged(executorProvider, 18, null);
        lateNetworkTag = ProviderUtil.tagged(networkPrefsProvider, 23, null);
        ObjectProvider tickets = this.ticketProvider;
        // The only use of actionModule: it is bound to ticketProvider.
        actionProvider = new ModuleSetProvider(actionModule, tickets);
        signalFactory2 = new ModuleProvider(appModule, 7);
        signalFactory3 = new ModuleProvider(appModule, 0);
        // A second IndexedProvider over pipelineProvider, with 14, next to the constructor's one
        // with 13.
        cachedPipelineProvider = CachedProvider.of(new IndexedProvider(pipelineProvider, 14, 0));
        delegate1 = new IndexedProvider(tickets, 2);
        signalFactory4 = new ModuleProvider(appModule, 13);
        int setFlags = SetProvider.flags;
        // The first list is empty and the second holds delegate1 and signalFactory4, both built
        // just above. The set becomes a provider with 10.
        List individual = Collections.emptyList();
        List collections = new ArrayList<>(2);
        collections.add(delegate1);
        collections.add(signalFactory4);
        lateSetProvider = ProviderUtil.fromSet(new SetProvider(individual, collections), 10);
        signalFactory5 = new ModuleProvider(appModule, 1);
        dataHolder = new DataHolder();
        signalFactory6 = new ModuleProvider(appModule, 4);
        signalFactory7 = new ModuleProvider(appModule, 9);
        // Same shape with a single entry: an empty first list and signalFactory7 in the second,
        // turned into a provider with 5.
        List singleIndividual = Collections.emptyList();
        List singleCollections = new ArrayList<>(1);
        singleCollections.add(signalFactory7);
        singleSetProvider = ProviderUtil.fromSet(new SetProvider(singleIndividual, singleCollections), 5);
        constantFactory1 = new ConstantProvider(2, 0);
        constantFactory2 = new ConstantProvider(0, 0);
    }
}
