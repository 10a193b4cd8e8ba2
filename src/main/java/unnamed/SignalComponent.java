/*
 * In its constructor, wires a graph of providers that together collect ad-request signals, and
 * exposes two results: the signal queue and a pending asynchronous signals result. Inputs come
 * from the parent component, the zzau signal module and the RequestModule. Many nodes are wrapped
 * with ScopedProvider.of, and the fields hold the wrapped objects that later factories capture.
 * Statement order matters, because each provider must be assigned before a later factory takes it
 * as an argument; moving a line above its inputs would pass null into a factory.
 */
package unnamed;

import com.google.android.gms.ads.nonagon.signalgeneration.zzau;
import com.google.android.gms.ads.nonagon.signalgeneration.zzav;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaw;
import com.google.android.gms.ads.nonagon.signalgeneration.zzax;
import com.google.android.gms.ads.nonagon.signalgeneration.zzay;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaz;
import com.google.android.gms.ads.nonagon.signalgeneration.zzbc;
import com.google.android.gms.ads.nonagon.signalgeneration.zzs;
import com.google.android.gms.ads.nonagon.signalgeneration.zzx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public final class SignalComponent extends zzx {
    /**
     * parent is read only in the constructor; zza and zzb use only signalQueue and pendingSignals.
     */
    public final RootComponent parent;
    public final SignalConfigFactory signalConfig;
    /**
     * taskQueue is one provider object shared by the staged signal source, the queue-params signal
     * and the pipeline.
     */
    public final Provider taskQueue;
    public final RequestProvider request;
    public final Provider requestParams;
    public final Provider options;
    public final Provider loader;
    public final Provider signals;
    public final zzbc requestBuilder;
    public final ResultFactory result;
    public final Provider resultSource;
    public final Provider signalResult;
    public final PairSourceFactory paramsSignal;
    public final SignalSourceFactory adSizeSignal;
    public final PairSourceFactory deviceSignal;
    public final SignalSourceFactory requestSignal;
    public final SignalSourceFactory screenSignal;
    public final PairSourceFactory audioSignal;
    public final SignalSourceFactory deviceInfoSignal;
    public final SignalSourceFactory rawParamsSignal;
    public final SignalSourceFactory networkSignal;
    public final PairSourceFactory memorySignal;
    public final SingleSourceFactory queueSignal;
    public final SignalSourceFactory timeZoneSignal;
    public final SingleSourceFactory threadSignal;
    public final SignalSourceFactory consentSignal;
    public final PairSourceFactory identifierSignal;
    public final SignalSourceFactory localeSignal;
    public final SignalSourceFactory flagSignal;
    public final SignalSourceFactory appSetSignal;
    public final SingleSourceFactory collectionSignal;
    public final SignalSourceFactory preferencesSignal;
    public final SignalSourceFactory requestParamsSignal;
    public final PairSourceFactory attestationSignal;
    public final SignalSourceFactory viewSignal;
    public final PairSourceFactory versionSignal;
    public final SignalSourceFactory batterySignal;
    public final SignalSourceFactory connectionSignal;
    public final PairSourceFactory storageSignal;
    public final ComposedSourceFactory composedSignal;
    public final PairSourceFactory clockSignal;
    public final SingleSourceFactory optionsSignal;
    public final SingleSourceFactory requestModuleSignal;
    public final Provider signalQueue;
    public final Provider pendingSignals;

    public SignalComponent(RootComponent parent, zzau signalModule, RequestModule requestModule) {
        this.parent = parent;
        ContextProvider context = parent.context;
        this.signalConfig = new SignalConfigFactory(context);
        Provider moduleSignals = ScopedProvider.of(new zzav(signalModule));
        this.taskQueue = ScopedProvider.of(QueueFactories.TASK_QUEUE);
        VersionInfoProvider versionInfo = parent.versionInfo;
        // The staged source combines the context, signalConfig, version info, the module's signals
        // and taskQueue. Below, it is joined with a two-entry stage map that holds SIGNALS and
        // RENDERER in insertion order.
        Provider stagedSignals = ScopedProvider.of(new MultiSourceFactory(context, this.signalConfig, versionInfo, moduleSignals, this.taskQueue, 4));
        Provider signalsStage = ScopedProvider.of(SignalFactories.SIGNALS);
        Provider rendererStage = ScopedProvider.of(Checks.RENDERER_FACTORY);
        int mapCapacity = ProviderMapFactory.CAPACITY;
        LinkedHashMap stageMap = CollectionHelpers.newLinkedHashMap(2);
        stageMap.put(ProviderStage.SIGNALS, signalsStage);
        stageMap.put(ProviderStage.RENDERER, rendererStage);
        ProviderMapFactory stageProviders = new ProviderMapFactory(stageMap);
        StagedProviderFactory staged = new StagedProviderFactory(stagedSignals, stageProviders);
        BackgroundExecutor background = SharedExecutors.DEFAULT;
        // signalRequest is built on the staged factory and later becomes one of the collection
        // sources of the main signal set.
        Provider signalRequest = ScopedProvider.of(new SignalRequestFactory(staged, 20, 0));
        // request is not wrapped, so every consumer below receives this same RequestProvider
        // object. requestParams is derived from it and is reused by the loader, the queue-params
        // signal, the cached signals and the queued request.
        this.request = new RequestProvider(requestModule);
        this.requestParams = ScopedProvider.of(new SingleSourceFactory((Provider) this.request, 12, (Object) null));
        this.options = ScopedProvider.of(new zzaw(signalModule));
        // loader combines request config, clock, request, params, options and ad config. It is
        // reused by loaderSignals, composedSignal, resultSignal, the queued request and
        // configSignals.
        this.loader = ScopedProvider.of(new LoaderFactory(context, parent.requestConfig, parent.clock, this.request, this.requestParams, this.options, parent.adConfig, 1));
        int setSize = FactoryBuilder.SIZE;
        List loaderSources = new ArrayList<>(2);
        List loaderCollections = Collections.emptyList();
        loaderSources.add(DefaultSources.PRIMARY);
        loaderSources.add(ExtraSources.SECONDARY);
        // loaderSet has two individual sources and no collection sources. Together with the light
        // executor it feeds a TripleSourceFactory, whose scoped provider is then wrapped by
        // ProviderWrappers.wrap.
        FactoryBuilder loaderSet = new FactoryBuilder(loaderSources, loaderCollections);
        Provider loaderSignals = ProviderWrappers.wrap(ScopedProvider.of(new TripleSourceFactory(this.loader, loaderSet, parent.lightExecutor, 17)), 25, null);
        // Stored signals come from two chains: parent storage with its config, and a context
        // source layered with preferences, settings and the signal store.
        Provider storedSignals = ScopedProvider.of(new PairSourceFactory(parent.storage, parent.storageConfig, 8));
        SingleSourceFactory storedSignalSource = new SingleSourceFactory(storedSignals, 5);
        Provider signalStore = ScopedProvider.of(StoreFactories.SIGNAL_STORE);
        ContextSource contextSource = new ContextSource(context);
        CachedSource cachedSource = new CachedSource(contextSource, parent.preferences);
        SettingsSource settingsSource = new SettingsSource(cachedSource, parent.settings);
        StoredSource storedSource = new StoredSource(signalStore, settingsSource);
        Provider storedSourceSignals = ScopedProvider.of(new SingleSourceFactory(storedSource, 15, 0));
        List signalSources = new ArrayList<>(2);
        List signalCollections = new ArrayList<>(2);
        signalCollections.add(signalRequest);
        signalSources.add(loaderSignals);
        signalCollections.add(storedSignalSource);
        signalSources.add(storedSourceSignals);
        // FactoryBuilder takes individual sources and collection sources as separate lists. Here
        // loaderSignals and storedSourceSignals are individual, and signalRequest and
        // storedSignalSource are collections. The add calls above are interleaved, but each list
        // keeps its own order.
        FactoryBuilder signalSet = new FactoryBuilder(signalSources, signalCollections);
        SourceSetFactory sourceSet = new SourceSetFactory(signalSet);
        Provider executor = parent.executor;
        // signals runs that set on the parent's executor and is shared by signalResult, the
        // pipeline and pendingSignals.
        this.signals = ScopedProvider.of(new SignalSourceFactory(executor, sourceSet, 19));
        AppInfoSource appInfoSource = new AppInfoSource(context);
        PackageSource packageSource = new PackageSource(parent.packageInfo);
        MultiSourceFactory packageSignals = new MultiSourceFactory(context, parent.appInfo, packageSource, parent.packageManager, parent.clientConfig);
        RequestBuilderFactory requestBuilderFactory = new RequestBuilderFactory(executor, appInfoSource, packageSignals);
        // requestBuilder joins app info and package signals on the parent's executor and is
        // wrapped with the background executor. It is used only by pendingSignals.
        this.requestBuilder = new zzbc(background, requestBuilderFactory);
        // requestContext is one scoped provider shared by result, resultSource, signalResult,
        // requestSignal, resultSignal, the collector and backgroundSignal, so all of them see the
        // same context source.
        Provider requestContext = ScopedProvider.of(new RequestContextFactory(requestModule, context, 1));
        this.result = new ResultFactory(requestContext);
        this.resultSource = ScopedProvider.of(new PairSourceFactory(requestContext, this.result, 14));
        this.signalResult = ScopedProvider.of(new PairSourceFactory(this.signals, requestContext, 13));
        RequestProvider request = this.request;
        // Most signal factories from here on pair a source with the parent's executor.
        // queueSignal, threadSignal and collectionSignal take the executor as their only provider,
        // and batterySignal passes the context provider in the executor's place.
        this.paramsSignal = new PairSourceFactory(new ParamsSource(parent.params, request, context, parent.identifiers), executor, 23);
        Provider optionsSource = ScopedProvider.of(new zzax(signalModule));
        this.adSizeSignal = new SignalSourceFactory(new AdSizeSource(context, optionsSource), executor, 9);
        this.deviceSignal = new PairSourceFactory(new DeviceSource(parent.connectivity, parent.telephony, parent.display), executor, 24);
        this.requestSignal = new SignalSourceFactory(new RequestSource(requestContext), executor, 3);
        this.screenSignal = new SignalSourceFactory(new ScreenSource(context), executor, 2);
        this.audioSignal = new PairSourceFactory(new AudioSource(context), executor, 28);
        this.deviceInfoSignal = new SignalSourceFactory(new DeviceInfoSource(context, versionInfo, parent.deviceInfo), executor, 12);
        this.rawParamsSignal = new SignalSourceFactory(parent.params, executor, 14);
        this.networkSignal = new SignalSourceFactory(new NetworkSource(context), executor, 15);
        this.memorySignal = new PairSourceFactory(parent.memory, executor, 29);
        this.queueSignal = new SingleSourceFactory(executor, 25, null);
        this.timeZoneSignal = new SignalSourceFactory(new TimeZoneSource(parent.timeZone, context), executor, 11);
        this.threadSignal = new SingleSourceFactory(executor, 24, null);
        this.consentSignal = new SignalSourceFactory(new ConsentSource(parent.consent), executor, 8);
        this.identifierSignal = new PairSourceFactory(new IdentifierSource(parent.identifiers), executor, 26);
        this.localeSignal = new SignalSourceFactory(new LocaleSource(context), executor, 13);
        this.flagSignal = new SignalSourceFactory(new FlagSource(InstanceProvider.of(null)), executor, 0);
        this.appSetSignal = new SignalSourceFactory(new AppSetSource(parent.appSet, request, this.options), executor, 1);
        this.collectionSignal = new SingleSourceFactory(executor, 23, null);
        this.preferencesSignal = new SignalSourceFactory(new PreferencesSource(parent.sharedPreferences), executor, 7);
        this.requestParamsSignal = new SignalSourceFactory(new RequestParamsSource(request), executor, 5);
        this.attestationSignal = new PairSourceFactory(new AttestationSource(request, parent.attestation), executor, 22);
        this.viewSignal = new SignalSourceFactory(new ViewSource(context, request, versionInfo), executor, 10);
        this.versionSignal = new PairSourceFactory(new VersionSource(versionInfo), executor, 27);
        this.batterySignal = new SignalSourceFactory((Provider) new BatterySource(context), (Provider) context, 4);
        this.connectionSignal = new SignalSourceFactory(new ConnectionSource(context, parent.connection), executor, 6);
        this.storageSignal = new PairSourceFactory(new StorageSource(context), executor, 25);
        // clockSignals wraps a scoped triple source of light executor, clock and request together
        // with the light executor. composedSignal receives it both directly and through
        // SignalBridge.
        Provider clockSignals = ProviderWrappers.combine(parent.lightExecutor, ScopedProvider.of(new TripleSourceFactory(parent.lightExecutor, (Provider) parent.clock, (Provider) request, 6)), 12);
        SignalBridge bridge = new SignalBridge(clockSignals);
        Provider clockContext = ScopedProvider.of(new SignalSourceFactory((Provider) context, (Provider) parent.clock, 18));
        // composedSignal draws on the widest set of inputs of any single signal, including the
        // loader, sessions, signal cache and signal store.
        this.composedSignal = new ComposedSourceFactory(context, bridge, parent.sessions, clockSignals, clockContext, request, this.loader, parent.signalCache, parent.signalStore, 3);
        this.clockSignal = new PairSourceFactory(parent.lightExecutor, request, 17);
        this.optionsSignal = new SingleSourceFactory(optionsSource, 21, (Object) null);
        RequestParamsProvider moduleParams = new RequestParamsProvider(requestModule);
        this.requestModuleSignal = new SingleSourceFactory((Provider) moduleParams, 26, (Object) null);
        QuadSourceFactory resultSignal = new QuadSourceFactory(this.result, this.resultSource, context, this.loader, 18);
        SingleSourceFactory emptySignal = new SingleSourceFactory((Provider) InstanceProvider.of(null), 27, (Object) null);
        TripleSourceFactory versionClockSignal = new TripleSourceFactory((Provider) request, (Provider) versionInfo, (LazySource) parent.clock, 26);
        Provider webViewSignals = ScopedProvider.of(new PairSourceFactory(parent.webView, context, 12, 0));
        PairSourceFactory webViewSignal = new PairSourceFactory(webViewSignals, executor);
        Provider connectivitySignals = ScopedProvider.of(new SingleSourceFactory(parent.connectivity, 18, (Object) null));
        CollectorFactory collector = new CollectorFactory(executor, this.options, parent.adapters, requestContext, request, connectivitySignals, parent.connectivity, parent.mediation);
        SignalSourceFactory queueParams = new SignalSourceFactory(this.taskQueue, this.requestParams, 16);
        MultiSourceFactory backgroundSignal = new MultiSourceFactory(background, executor, this.options, requestContext, request, parent.storageConfig, 11);
        TripleSourceFactory identifierSignals = new TripleSourceFactory(context, parent.identifiers, executor, 27, 0);
        SingleSourceFactory contextSignal = new SingleSourceFactory((Provider) context, 20, (Object) null);
        LocationSource locationSource = new LocationSource(context);
        WideSourceFactory locationSignal = new WideSourceFactory(parent.settings, context, background, executor, locationSource, request, versionInfo, 8);
        // The arguments 40 and 2 equal the number of add calls and addCollection calls below.
        // collectionSignal and batterySignal are the two added as collections.
        SetFactoryBuilder signalSetBuilder = new SetFactoryBuilder(40, 2);
        signalSetBuilder.add(this.paramsSignal);
        signalSetBuilder.add(this.adSizeSignal);
        signalSetBuilder.add(this.deviceSignal);
        signalSetBuilder.add(this.requestSignal);
        signalSetBuilder.add(this.screenSignal);
        signalSetBuilder.add(this.audioSignal);
        signalSetBuilder.add(this.deviceInfoSignal);
        signalSetBuilder.add(this.rawParamsSignal);
        signalSetBuilder.add(this.networkSignal);
        signalSetBuilder.add(this.memorySignal);
        signalSetBuilder.add(this.queueSignal);
        signalSetBuilder.add(this.timeZoneSignal);
        signalSetBuilder.add(this.threadSignal);
        signalSetBuilder.add(this.consentSignal);
        signalSetBuilder.add(this.identifierSignal);
        signalSetBuilder.add(this.localeSignal);
        signalSetBuilder.add(this.flagSignal);
        signalSetBuilder.add(this.appSetSignal);
        signalSetBuilder.addCollection(this.collectionSignal);
        signalSetBuilder.add(this.preferencesSignal);
        signalSetBuilder.add(this.requestParamsSignal);
        signalSetBuilder.add(this.attestationSignal);
        signalSetBuilder.add(this.viewSignal);
        signalSetBuilder.add(this.versionSignal);
        signalSetBuilder.addCollection(this.batterySignal);
        signalSetBuilder.add(this.connectionSignal);
        signalSetBuilder.add(this.storageSignal);
        signalSetBuilder.add(this.composedSignal);
        signalSetBuilder.add(this.clockSignal);
        signalSetBuilder.add(this.optionsSignal);
        signalSetBuilder.add(this.requestModuleSignal);
        signalSetBuilder.add(resultSignal);
        signalSetBuilder.add(emptySignal);
        signalSetBuilder.add(versionClockSignal);
        signalSetBuilder.add(webViewSignal);
        // The parent's customSignals join the same set as the signals built here.
        signalSetBuilder.add(this.parent.customSignals);
        signalSetBuilder.add(collector);
        signalSetBuilder.add(queueParams);
        signalSetBuilder.add(backgroundSignal);
        signalSetBuilder.add(identifierSignals);
        signalSetBuilder.add(contextSignal);
        signalSetBuilder.add(locationSignal);
        // allSignals is the complete set that collectorFactory gathers.
        FactoryBuilder allSignals = signalSetBuilder.build();
        this.signalQueue = ScopedProvider.of(new QueueProviderFactory(parent.clientConfig, 6));
        // collectorFactory receives the full signal set, the scoped signal queue and the parent's
        // timeout. That queue is the same provider object that zza reads.
        SignalCollectorFactory collectorFactory = new SignalCollectorFactory(context, allSignals, this.signalQueue, parent.signalTimeout);
        Provider cachedSignals = ScopedProvider.of(new QuadSourceFactory(parent.lightExecutor, parent.signalCache, this.request, this.requestParams, 3));
        Provider signalListener = ScopedProvider.of(new ListenerFactory(cachedSignals, 8, null));
        List listenerSources = Collections.emptyList();
        List listenerCollections = new ArrayList<>(1);
        listenerCollections.add(signalListener);
        // The listener set has no individual sources and one collection entry: the listener built
        // over cached signals from the light executor, signal cache, request and params.
        Provider listeners = ProviderWrappers.fromSet(new FactoryBuilder(listenerSources, listenerCollections), 12);
        // pipeline brings together signals, result, resultSource, signalResult, taskQueue,
        // collectorFactory and the listeners, with version info, signalConfig, settings and
        // request.
        SignalPipeline pipeline = new SignalPipeline(this.signals, versionInfo, this.result, this.signalConfig, this.resultSource, this.signalResult, parent.settings, this.taskQueue, collectorFactory, request, listeners);
        // queued runs the loader against the parent's request queue with the params, and
        // queuedSignals moves it onto the background executor.
        Provider queued = ScopedProvider.of(new zzs(this.loader, parent.requestQueue, this.requestParams));
        Provider queuedSignals = ScopedProvider.of(new zzay(queued, background));
        Provider wideSignals = ProviderWrappers.wrapIndexed(ScopedProvider.of(new WideSourceFactory(context, request, versionInfo, parent.settings, parent.telephony, parent.clientConfig, 2)), 27, 0);
        Provider adLoaderSignals = ScopedProvider.of(new ListenerFactory(parent.adLoader, 25, 0));
        Provider configSignals = ProviderWrappers.wrap(ScopedProvider.of(new PairSourceFactory(this.loader, parent.requestConfig, 6)), 24, null);
        List renderSources = new ArrayList<>(4);
        List renderCollections = Collections.emptyList();
        renderSources.add(queuedSignals);
        renderSources.add(wideSignals);
        renderSources.add(adLoaderSignals);
        renderSources.add(configSignals);
        // The renderer set is four individual sources and no collections, all built in this
        // constructor from scoped providers.
        Provider renderers = ProviderWrappers.fromSet(new FactoryBuilder(renderSources, renderCollections), 18);
        // pendingSignals is the last node and depends on signals, requestBuilder, the pipeline and
        // the renderers. Its inputs all exist by this point, which is why it is assigned last.
        this.pendingSignals = ScopedProvider.of(new zzaz(this.signals, this.requestBuilder, pipeline, renderers));
    }

    @Override
    public final SignalQueue zza() {
        // The cast fails if the scoped QueueProviderFactory yields something other than a
        // SignalQueue.
        return (SignalQueue) this.signalQueue.get();
    }

    @Override
    public final AsyncResult zzb() {
        // Delegates to the final pendingSignals node built in the constructor.
        return (AsyncResult) this.pendingSignals.get();
    }
}
