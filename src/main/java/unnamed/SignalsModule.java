/*
 * Builds a large graph of provider objects inside one constructor and exposes three results
 * through the zzb, zzf and zzg overrides. The constructor stores the component, app and config
 * arguments, then calls initServices, which fills the non-final fields that the rest of the
 * constructor reads. After that it pairs handler objects with executors taken from the rh2
 * component, gathers them into sets and string-keyed maps, and feeds these into collectors, a
 * request builder, a renderer lookup and finally adRendererProvider, which zzb reads. Several
 * providers are created once and handed to many consumers, so later objects share them rather than
 * building their own.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Every dependency is a public field, so callers outside the constructor can reach any provider
 * once construction finishes. The constructor builds most of the graph in local variables and
 * keeps only the pieces stored here.
 */
public final class SignalsModule extends zw2 {
    /**
     * The fields from here through webViewBridge are non-final because initServices assigns them.
     * The constructor reads several of them immediately after that call, so initServices must run
     * before any of them is read.
     */
    public tn2 tokenHolder;
    public rs2 rendererTokens;
    public u94 clientProvider;
    public u94 configProvider;
    public u94 rendererProvider;
    public v03 loaderFactory;
    public o03 contextFactory;
    public rs2 tokenFactory;
    public u94 clockProvider;
    public u94 networkProvider;
    public u94 signalsStageProvider;
    public u94 rendererStageProvider;
    public u94 stageProvider;
    public u94 bridgeProvider;
    public u94 eventProvider;
    public oy2 messageRouter;
    public u94 settingsProvider;
    public i33 logger;
    public r33 webViewBridge;
    /**
     * Field initializers run before the constructor body, so this reference is already set when
     * initServices and the wiring below execute.
     */
    public final SignalsModule self = this;
    /**
     * This field is assigned first in the constructor because initServices reads it, via
     * this.context, to obtain most of its inputs.
     */
    public final rh2 context;
    public final nn2 appContext;
    public final vq2 adConfig;
    /**
     * This provider is built once from the app and an rh2.U result. Its single reference then goes
     * to the cookie source, the renderer token source, many handlers, and the renderer and
     * mediation factories.
     */
    public final u94 firstPartyProvider;
    /**
     * This uses the same on2 type as firstPartyProvider but is built from configProvider with the
     * integer 0 instead of 1. It feeds the token request provider, recursiveRenderer, adRenderer
     * and adRendererProvider.
     */
    public final u94 thirdPartyProvider;
    /**
     * This provider is read twice further down: once wrapped as oy2 with 8 for the consent set,
     * and once with 7 for the native set.
     */
    public final u94 cookieProvider;
    /**
     * This provider is built from adConfig and the seven-entry factory set gathered in the
     * constructor. adRenderer is its only consumer in this class.
     */
    public final u94 consentProvider;
    public final u94 testModeProvider;
    /**
     * This provider is shared by rendererSelector and adRenderer, so both see the same instance.
     */
    public final u94 rendererRegistry;
    public final u94 inspectorProvider;
    /**
     * This provider is the last object the constructor assembles, from thirteen inputs. zzb reads
     * from it.
     */
    public final u94 adRendererProvider;
    /**
     * The final fields from here to the end are assigned after adRendererProvider and are never
     * read back inside the constructor. Most of them wrap eventProvider, adConfig, urlBuilder or
     * networkSignals with an integer argument.
     */
    public final oy2 viewabilityTracker;
    public final th3 renderConfig;
    public final nm2 urlFormatter;
    public final rs2 topicsHandler;
    public final xq2 requestTracker;
    public final rs2 consentHandler;
    public final qn2 dispatcher;
    public final nm2 ownerProvider;
    public final u94 sessionHandler;
    public final oy2 sessionTracker;
    public final xq2 recordHandler;
    public final xq2 loaderProvider;
    public final nm2 timerProvider;
    public final u94 delayProvider;
    public final oy2 gestureHandler;
    public final xq2 pendingQueue;
    /**
     * Built only from integer arguments, with no dependency on the component or config.
     */
    public final yq2 retryQueue;
    public final yq2 renderGate;
    public final xq2 cacheProvider;
    public final u94 sharedProvider;
    public final u94 appMetrics;
    public final u94 metricsProvider;
    public final u94 statsProvider;
    public final wq2 screenProvider;
    public final xq2 touchHandler;
    public final xq2 focusHandler;
    public final u94 pageProvider;
    public final u94 bundleProvider;
    public final xq2 layoutHandler;
    /**
     * Created with no arguments, so it shares no state with the rest of the graph.
     */
    public final dr2 clearStore;
    public final xq2 visibilityHandler;
    public final u94 resizeProvider;
    public final yq2 orientationHandler;
    public final yq2 scrollHandler;

    /**
     * Most of the rh2 accessors are called afresh for each consumer rather than stored once. Of
     * the arguments, module reaches only screenProvider, token reaches only the token request
     * provider, and web and signal are wrapped by r94.b before use.
     */
    public SignalsModule(rh2 component, zb1 module, vq2 config, nn2 app, v63 token, of3 web, ze3 signal) {
        // These three assignments precede initServices because that method reads context, and the
        // final fields must be assigned before the constructor returns.
        this.context = component;
        this.appContext = app;
        this.adConfig = config;
        // This call must come before the next line: webViewBridge, stageProvider, bridgeProvider,
        // messageRouter and the other non-final fields would otherwise still be null when they are
        // read.
        initServices(app);
        r33 bridge = this.webViewBridge;
        // This one static value is reused by intentSource, requestLoaderFactory and
        // networkRenderer.
        l33 sharedConfig = ap1.k;
        u94 webViewBridgeProvider = p94.b(new oy2(bridge, 15, 0));
        // The counts 2 and 2 passed here equal the l calls (bridgeProvider, webViewBridgeProvider)
        // and the h calls (stageProvider, messageRouter) made on this builder. The same match
        // between arguments and calls holds for every v94.a builder in this constructor.
        jx2 bridgeSetBuilder = v94.a(2, 2);
        bridgeSetBuilder.h(this.stageProvider);
        bridgeSetBuilder.l(this.bridgeProvider);
        bridgeSetBuilder.h(this.messageRouter);
        bridgeSetBuilder.l(webViewBridgeProvider);
        v94 firstFactory = bridgeSetBuilder.o();
        ei3 stateAdapter = new ei3(firstFactory);
        u94 stateExecutor = rh2.z(component);
        // This object is built once and then passed to more than ten consumers. Among them are
        // stateFirstParty, requestBuilder, both third-party o73 renderers, rtbRendererRewarded,
        // adRenderer, bannerRenderer, viewRenderer and adRendererProvider.
        u94 stateTokenSource = p94.b(new db3(stateExecutor, stateAdapter, 19));
        ri2 boolProvider = rh2.k(component);
        zg2 appMeasurement = new zg2(boolProvider, 15, null);
        u94 inspectorData = rh2.a0(component);
        zg2 inspectorSource = new zg2(inspectorData, 12, null);
        // A two-entry string-keyed map, matching the two x0 calls that follow.
        kr2 nonAuthenticatedBuilder = s94.a(2);
        nonAuthenticatedBuilder.x0("setAppMeasurementNPA", appMeasurement);
        nonAuthenticatedBuilder.x0("setInspectorServerData", inspectorSource);
        s94 nonAuthenticatedSource = nonAuthenticatedBuilder.I0();
        vg2 idProvider = rh2.U(component);
        this.firstPartyProvider = p94.b(new on2(app, idProvider, 1));
        zg2 cookieSource = new zg2(this.firstPartyProvider, 16, null);
        u94 renderInBrowser = rh2.x(component);
        zg2 consentSource = new zg2(renderInBrowser, 14, null);
        ug2 boolProvider2 = rh2.e(component);
        u94 tcfConsentSource = p94.b(new zg2(boolProvider2, 8, null));
        ug2 verticalSetting = rh2.e(component);
        zg2 usPrivacySource = new zg2(verticalSetting, 9, null);
        vg2 idProvider2 = rh2.U(component);
        zg2 appConsentSource = new zg2(idProvider2, 13, null);
        u94 gestureData = rh2.a0(component);
        zg2 omidSource = new zg2(gestureData, 10, null);
        u94 testModeData = rh2.a0(component);
        zg2 inspectorGestureSource = new zg2(testModeData, 17, null);
        u94 privacyApiConsentSource = w94.a(fi2.s);
        vg2 idProvider3 = rh2.U(component);
        l43 topicsTokenFactory = new l43(idProvider3);
        u94 firstParty = this.firstPartyProvider;
        zg2 topicsSource = new zg2(topicsTokenFactory, 11, null);
        // The 9 passed here equals the nine string keys added below. This map and the two-entry
        // map above are combined into nondependentStateSource.
        kr2 permissionBuilder = s94.a(9);
        permissionBuilder.x0("setCookie", cookieSource);
        permissionBuilder.x0("setRenderInBrowser", consentSource);
        permissionBuilder.x0("contentUrlOptedOutSetting", tcfConsentSource);
        permissionBuilder.x0("contentVerticalOptedOutSetting", usPrivacySource);
        permissionBuilder.x0("setAppMeasurementConsentConfig", appConsentSource);
        permissionBuilder.x0("setInspectorGesture", omidSource);
        permissionBuilder.x0("setTestMode", inspectorGestureSource);
        permissionBuilder.x0("setPrivacyPreservingApiConsent", privacyApiConsentSource);
        permissionBuilder.x0("invokeGetTopicsApiWithRecordObservation", topicsSource);
        s94 permissionSource = permissionBuilder.I0();
        // This pairs the two string-keyed maps. It reaches the graph only as an input to
        // adRendererProvider.
        wi2 nondependentStateSource = new wi2(nonAuthenticatedSource, permissionSource);
        u94 resourceLoader = rh2.K(component);
        u94 resourceCache = rh2.p(component);
        u94 resourceOptions = rh2.t(component);
        // Three rh2 results are combined here. The combination's only consumer is the token
        // request provider built a few lines down.
        r63 resourceSource = new r63(resourceLoader, resourceCache, resourceOptions);
        u94 configSource = this.configProvider;
        this.thirdPartyProvider = p94.b(new on2(app, configSource, 0));
        u94 tokenClock = rh2.T(component);
        u94 tokenTimeout = rh2.I(component);
        // This provider is built from the constructor's token argument. It is shared by
        // rendererRegistry, recursiveRenderer, rendererSelector and adRenderer.
        u94 tokenRequestProvider = p94.b(new yk2(token, tokenClock, resourceSource, this.thirdPartyProvider, tokenTimeout, 1));
        vg2 eventSource = rh2.U(component);
        fh2 boolProvider3 = rh2.H(component);
        // This provider feeds both publicationSyncSource and mapperSource, so those two share a
        // single instance.
        u94 syncProvider = p94.b(new db3((u94) eventSource, (u94) boolProvider3, 18));
        vd3 publicationSyncSource = new vd3(syncProvider);
        r94 webInstance = r94.b(web);
        u94 network = this.networkProvider;
        // This provider is later wrapped by ha0.o six times, with the integers 15, 17, 19, 16, 14
        // and 18. Each wrap creates a separate object over this one shared provider.
        u94 networkSignals = p94.b(new tu2(network, webInstance, 5));
        u94 networkSignalsSource = ha0.o(networkSignals, 15, null);
        u94 renderer = this.rendererProvider;
        u94 rendererSettings = rh2.u(component);
        // This provider is wrapped by ha0.o three times, with 22, 21 and 23, for the consent set,
        // the native set and statsProvider.
        u94 rendererSignals = p94.b(new tu2(renderer, rendererSettings, 6));
        u94 rendererSignalsSource = ha0.o(rendererSignals, 22, null);
        u94 events = this.eventProvider;
        rs2 contentSync = new rs2(events, 29, null);
        // Each xq2 built over adConfig in this constructor takes a different integer. Here it is
        // 3; elsewhere 12, 6, 5, 11, 2, 14, 7, 0, 13, 1, 4 and 9 appear.
        xq2 lastActivityTime = new xq2(config, 3);
        u94 cookieData = rh2.a0(component);
        tn2 tokens = this.tokenHolder;
        u94 thirdParty = this.thirdPartyProvider;
        this.cookieProvider = p94.b(new jx1(cookieData, tokens, configSource, 18));
        oy2 cookieSignals = new oy2(this.cookieProvider, 8, 0);
        // This token source is built over firstPartyProvider. It is reused by firstPartyTokens,
        // requestBuilder and defaultRendererFactory.
        n03 rendererTokenSource = new n03(firstParty);
        u94 firstPartyTokens = p94.b(new tu2(firstParty, rendererTokenSource, 14));
        u94 stateFirstParty = p94.b(new tu2(stateTokenSource, firstParty, 13));
        u94 clearSettingsStore = rh2.n(component);
        vg2 boolProvider4 = rh2.U(component);
        u94 errorReason = rh2.R(component);
        // The same pattern repeats through the block below: a handler built from rh2 accessors is
        // paired with an executor from rh2.z inside a db3 or tu2. No two db3 objects in this
        // constructor share an integer (0 through 19, with 17 unused), and no two three-argument
        // tu2 objects do either.
        m93 clearSettingsHandler = new m93(clearSettingsStore, tokens, boolProvider4, errorReason);
        u94 clearSettingsExecutor = rh2.z(component);
        tu2 resumedAdViewSyncSource = new tu2(clearSettingsHandler, clearSettingsExecutor, 23);
        // The count 1 equals the single l call below. The resulting set holds only rendererTokens
        // and is read by sameSettingsHandler and mediationRendererSync.
        jx2 tokenSetBuilder = v94.a(1, 0);
        tokenSetBuilder.l(this.rendererTokens);
        v94 tokenSet = tokenSetBuilder.o();
        vg2 idProvider4 = rh2.U(component);
        fc3 sameSettingsHandler = new fc3(idProvider4, tokenSet);
        u94 sameSettingsExecutor = rh2.z(component);
        db3 showAdViewSource = new db3(sameSettingsHandler, sameSettingsExecutor, 9);
        u94 assetLoader = rh2.J(component);
        u94 assetCache = rh2.h(component);
        u94 assetFiles = rh2.i(component);
        t93 assetsHandler = new t93(assetLoader, assetCache, assetFiles);
        u94 assetsExecutor = rh2.z(component);
        tu2 assetsDownloadSource = new tu2(assetsHandler, assetsExecutor, 24);
        ib3 clearViewsHandler = new ib3(firstParty);
        u94 clearViewsExecutor = rh2.z(component);
        db3 clearViewsSource = new db3(clearViewsHandler, clearViewsExecutor, 3);
        vg2 idProvider5 = rh2.U(component);
        fb3 clickHandler = new fb3(idProvider5);
        u94 clickExecutor = rh2.z(component);
        db3 clickSignalsSource = new db3(clickHandler, clickExecutor, 2);
        vg2 idProvider6 = rh2.U(component);
        ma3 singleAssetHandler = new ma3(idProvider6);
        u94 singleAssetExecutor = rh2.z(component);
        tu2 singleAssetRequestSource = new tu2(singleAssetHandler, singleAssetExecutor, 28);
        vg2 idProvider7 = rh2.U(component);
        eh2 stringProvider = rh2.D(component);
        ah2 appInfo = rh2.Y(component);
        wc3 applicationInfoHandler = new wc3(idProvider7, stringProvider, appInfo);
        u94 applicationInfoExecutor = rh2.z(component);
        db3 applicationInfoSource = new db3(applicationInfoHandler, applicationInfoExecutor, 12);
        u94 singleAssetStore = rh2.n(component);
        u94 singleAssetErrorExecutor = rh2.z(component);
        db3 singleAssetErrorSource = new db3(singleAssetStore, singleAssetErrorExecutor, 14);
        vg2 idProvider8 = rh2.U(component);
        nd3 bytesDownloadHandler = new nd3(idProvider8);
        u94 bytesDownloadExecutor = rh2.z(component);
        db3 bytesDownloadSource = new db3(bytesDownloadHandler, bytesDownloadExecutor, 15);
        u94 gmpJs = rh2.l(component);
        u94 gmpJsExecutor = rh2.z(component);
        tu2 gmpJsSource = new tu2(gmpJs, gmpJsExecutor, 29);
        u94 settingsErrorExecutor = rh2.z(component);
        oy2 settingsErrorSource = new oy2(settingsErrorExecutor, 25, null);
        u94 userAgent = rh2.A(component);
        vg2 idProvider9 = rh2.U(component);
        tc3 userAgentHandler = new tc3(userAgent, idProvider9);
        u94 userAgentExecutor = rh2.z(component);
        db3 gmpDisabledSource = new db3(userAgentHandler, userAgentExecutor, 11);
        u94 initializationExecutor = rh2.z(component);
        oy2 initializationCompleteSource = new oy2(initializationExecutor, 24, null);
        u94 proxySettings = rh2.x(component);
        zb3 proxyInstalledHandler = new zb3(proxySettings);
        u94 proxyExecutor = rh2.z(component);
        db3 touchEventsSource = new db3(proxyInstalledHandler, proxyExecutor, 8);
        u94 touchReason = rh2.R(component);
        aa3 touchSource = new aa3(touchReason);
        u94 touchExecutor = rh2.z(component);
        tu2 touchErrorSource = new tu2(touchSource, touchExecutor, 26);
        vg2 idProvider10 = rh2.U(component);
        ad3 consentUpdateHandler = new ad3(idProvider10);
        u94 consentUpdateExecutor = rh2.z(component);
        db3 resetToDefaultSource = new db3(consentUpdateHandler, consentUpdateExecutor, 13);
        // The constructor's signal argument is consumed only here, through page.
        r94 signalInstance = r94.b(signal);
        ua3 page = new ua3(signalInstance);
        u94 pageExecutor = rh2.z(component);
        db3 pageVisibilitySource = new db3(page, pageExecutor, 0);
        u94 imageStore = rh2.q(component);
        tn2 imageTokens = this.tokenHolder;
        rs2 tokenSource = this.rendererTokens;
        cb3 imageLoadHandler = new cb3(imageStore, imageTokens, tokenSource);
        u94 imageExecutor = rh2.z(component);
        u94 cookies = this.cookieProvider;
        db3 linkClickSignalsSource = new db3(imageLoadHandler, imageExecutor, 1);
        u94 windowFocusExecutor = rh2.z(component);
        oy2 windowFocusSource = new oy2(windowFocusExecutor, 23, null);
        u94 proxyErrorData = rh2.a0(component);
        wb3 proxyErrorHandler = new wb3(proxyErrorData);
        u94 bridgeStatusExecutor = rh2.z(component);
        db3 bridgeStatusSource = new db3(proxyErrorHandler, bridgeStatusExecutor, 7);
        ob3 fileReadErrorHandler = new ob3(imageTokens);
        u94 jsEventExecutor = rh2.z(component);
        db3 jsEventSource = new db3(fileReadErrorHandler, jsEventExecutor, 5);
        u94 consentApi = rh2.s(component);
        h93 consentApiHandler = new h93(imageTokens, consentApi);
        u94 consentApiExecutor = rh2.z(component);
        tu2 consentApiSource = new tu2(consentApiHandler, consentApiExecutor, 22);
        vg2 idProvider11 = rh2.U(component);
        eh2 stringProvider2 = rh2.D(component);
        kc3 updateConsentStatusHandler = new kc3(idProvider11, imageTokens, stringProvider2);
        u94 updateConsentStatusExecutor = rh2.z(component);
        db3 updateConsentStatusErrorSource = new db3(updateConsentStatusHandler, updateConsentStatusExecutor, 10);
        eh2 stringProvider3 = rh2.D(component);
        ja3 bridgeErrorHandler = new ja3(stringProvider3);
        u94 bridgeErrorExecutor = rh2.z(component);
        tu2 bridgeErrorSource = new tu2(bridgeErrorHandler, bridgeErrorExecutor, 27);
        vg2 idProvider12 = rh2.U(component);
        mb3 envPingResultHandler = new mb3(idProvider12);
        vg2 idProvider13 = rh2.U(component);
        db3 envPingResultSource = new db3((u94) envPingResultHandler, (u94) idProvider13, 4);
        vg2 idProvider14 = rh2.U(component);
        u94 proxyState = rh2.Z(component);
        tb3 proxyInitializedHandler = new tb3(idProvider14, proxyState);
        u94 proxyInitializedExecutor = rh2.z(component);
        db3 proxyInitializedSource = new db3(proxyInitializedHandler, proxyInitializedExecutor, 6);
        vg2 idProvider15 = rh2.U(component);
        w93 proxyNotFoundHandler = new w93(idProvider15);
        u94 proxyNotFoundExecutor = rh2.z(component);
        tu2 proxyNotFoundSource = new tu2(proxyNotFoundHandler, proxyNotFoundExecutor, 25);
        u94 loaderClock = rh2.T(component);
        fh2 loaderFlag = rh2.H(component);
        // tokenLoader feeds only urlBuilder. urlBuilder in turn feeds defaultAdManagerSdkLoader,
        // mapperSource, both url signal sources, and the urlFormatter, ownerProvider,
        // timerProvider and sharedProvider fields.
        u94 tokenLoader = p94.b(new jx1(loaderClock, (u94) loaderFlag, (u94) imageTokens, 6));
        u94 urlBuilder = ha0.p(rh2.T(component), tokenLoader, 12);
        // This single loader is passed to both mapperSource and rendererRegistry.
        rn2 defaultAdManagerSdkLoader = new rn2(urlBuilder);
        vg2 idProvider16 = rh2.U(component);
        u94 adMapperFactory = rh2.C(component);
        u94 rendererSource = this.rendererProvider;
        u94 mapperData = rh2.g(component);
        u94 mapperOptions = rh2.E(component);
        hx2 mapperSource = new hx2(idProvider16, defaultAdManagerSdkLoader, adMapperFactory, urlBuilder, syncProvider, imageTokens, rendererSource, mapperData, mapperOptions, 3);
        u94 settingsClock = rh2.T(component);
        tu2 settingsSyncSource = new tu2(settingsClock, imageTokens, 17);
        oy2 mediationRendererSync = new oy2((u94) tokenSet, 21, (Object) null);
        pn2 appSource = new pn2(app);
        oy2 rewardedAdFactory = new oy2((u94) appSource, 26, (Object) null);
        vg2 idProvider17 = rh2.U(component);
        fk2 defaultRendererFactory = new fk2(rendererTokenSource, firstPartyTokens, idProvider17, rendererSource, 18);
        oy2 adLoaderFactory = new oy2((u94) webInstance, 27, (Object) null);
        eh2 stringProvider4 = rh2.D(component);
        fh2 loaderFlag2 = rh2.H(component);
        jx1 adLoaderSource = new jx1((u94) imageTokens, (u94) stringProvider4, (q94) loaderFlag2, 26);
        u94 assetSource = rh2.X(component);
        vg2 idProvider18 = rh2.U(component);
        u94 assetProvider = p94.b(new tu2(assetSource, idProvider18, 12, 0));
        u94 assetExecutor = rh2.z(component);
        // Unlike the other tu2 objects here, this one takes two arguments, with no trailing
        // integer.
        tu2 assetSource2 = new tu2(assetProvider, assetExecutor);
        u94 permissionLoader = rh2.J(component);
        // This provider is shared by usesPermissionSource and rtbPermission.
        u94 permissionState = p94.b(new oy2(permissionLoader, 18, (Object) null));
        u94 permissionExecutor = rh2.z(component);
        u94 permissionOptions = rh2.G(component);
        u94 permissionLoader2 = rh2.J(component);
        u94 permissionSettings = rh2.L(component);
        yv2 usesPermissionSource = new yv2(permissionExecutor, tokenSource, permissionOptions, firstParty, imageTokens, permissionState, permissionLoader2, permissionSettings);
        u94 clock = this.clockProvider;
        u94 configSource2 = this.configProvider;
        db3 gtaSource = new db3(clock, configSource2, 16);
        u94 intentExecutor = rh2.z(component);
        r94 intentInstance = rh2.j(component);
        yj2 intentSource = new yj2(sharedConfig, intentExecutor, tokenSource, firstParty, imageTokens, intentInstance, 11);
        vg2 idProvider19 = rh2.U(component);
        u94 demographicReason = rh2.R(component);
        u94 demographicExecutor = rh2.z(component);
        jx1 demographicSource = new jx1(idProvider19, demographicReason, demographicExecutor, 27, 0);
        vg2 idProvider20 = rh2.U(component);
        oy2 notUsesPermissionSource = new oy2((u94) idProvider20, 20, (Object) null);
        ug2 boolProvider5 = rh2.e(component);
        vg2 dateProvider = rh2.U(component);
        u94 requestExecutor = rh2.z(component);
        eh2 stringProvider5 = rh2.D(component);
        et2 requestLoaderFactory = new et2(boolProvider5, dateProvider, sharedConfig, requestExecutor, topicsTokenFactory, imageTokens, stringProvider5, 8);
        // The counts 40 and 2 equal the 40 l calls and the 2 h calls below (windowFocusSource and
        // envPingResultSource). Adding or removing a source changes which count it belongs to.
        jx2 signalSetBuilder = v94.a(40, 2);
        signalSetBuilder.l(resumedAdViewSyncSource);
        signalSetBuilder.l(showAdViewSource);
        signalSetBuilder.l(assetsDownloadSource);
        signalSetBuilder.l(clearViewsSource);
        signalSetBuilder.l(clickSignalsSource);
        signalSetBuilder.l(singleAssetRequestSource);
        signalSetBuilder.l(applicationInfoSource);
        signalSetBuilder.l(singleAssetErrorSource);
        signalSetBuilder.l(bytesDownloadSource);
        signalSetBuilder.l(gmpJsSource);
        signalSetBuilder.l(settingsErrorSource);
        signalSetBuilder.l(gmpDisabledSource);
        signalSetBuilder.l(initializationCompleteSource);
        signalSetBuilder.l(touchEventsSource);
        signalSetBuilder.l(touchErrorSource);
        signalSetBuilder.l(resetToDefaultSource);
        signalSetBuilder.l(pageVisibilitySource);
        signalSetBuilder.l(linkClickSignalsSource);
        signalSetBuilder.h(windowFocusSource);
        signalSetBuilder.l(bridgeStatusSource);
        signalSetBuilder.l(jsEventSource);
        signalSetBuilder.l(consentApiSource);
        signalSetBuilder.l(updateConsentStatusErrorSource);
        signalSetBuilder.l(bridgeErrorSource);
        signalSetBuilder.h(envPingResultSource);
        signalSetBuilder.l(proxyInitializedSource);
        signalSetBuilder.l(proxyNotFoundSource);
        signalSetBuilder.l(mapperSource);
        signalSetBuilder.l(settingsSyncSource);
        signalSetBuilder.l(mediationRendererSync);
        signalSetBuilder.l(rewardedAdFactory);
        signalSetBuilder.l(defaultRendererFactory);
        signalSetBuilder.l(adLoaderFactory);
        signalSetBuilder.l(adLoaderSource);
        signalSetBuilder.l(assetSource2);
        // This rh2 result goes straight into the set without first being paired with an executor.
        signalSetBuilder.l(rh2.m(component));
        signalSetBuilder.l(usesPermissionSource);
        signalSetBuilder.l(gtaSource);
        signalSetBuilder.l(intentSource);
        signalSetBuilder.l(demographicSource);
        signalSetBuilder.l(notUsesPermissionSource);
        signalSetBuilder.l(requestLoaderFactory);
        v94 signalSources = signalSetBuilder.o();
        vg2 idProvider21 = rh2.U(component);
        u94 client = this.clientProvider;
        u94 signalOptions = rh2.t(component);
        // Every source registered above reaches the graph only through this collector. The
        // collector itself is consumed only by requestBuilder.
        ed3 signalCollector = new ed3(idProvider21, signalSources, client, signalOptions);
        u94 cacheClock = rh2.T(component);
        u94 cacheData = rh2.g(component);
        tn2 cacheTokens = this.tokenHolder;
        u94 configSource3 = this.configProvider;
        // This provider is wrapped twice by nm2: with 8 for the cache listener set, and with 7 for
        // the appMetrics field.
        u94 cacheManager = p94.b(new fk2(cacheClock, cacheData, cacheTokens, configSource3, 3));
        u94 cacheEntries = p94.b(new nm2(cacheManager, 8, null));
        jx2 cacheSetBuilder = v94.a(0, 1);
        cacheSetBuilder.h(cacheEntries);
        u94 cacheListeners = ha0.q(cacheSetBuilder.o(), 12);
        eh2 stringProvider6 = rh2.D(component);
        o03 contextSource = this.contextFactory;
        ug2 boolProvider6 = rh2.e(component);
        u94 clock2 = this.clockProvider;
        tn2 requestTokens = this.tokenHolder;
        // This builder is shared by requestPipeline and adRendererProvider.
        jn2 requestBuilder = new jn2(stateTokenSource, stringProvider6, rendererTokenSource, contextSource, firstPartyTokens, stateFirstParty, boolProvider6, clock2, signalCollector, requestTokens, cacheListeners);
        vg2 idProvider22 = rh2.U(component);
        u94 settings = this.settingsProvider;
        i33 loggerSource = this.logger;
        ug2 boolProvider7 = rh2.e(component);
        p33 requestPipeline = new p33(idProvider22, requestBuilder, settings, loggerSource, boolProvider7);
        ug2 boolProvider8 = rh2.e(component);
        // pipelineProvider is wrapped by oy2 twice: with 13 for the consent set, and with 14 for
        // the pageProvider field.
        u94 pipelineProvider = p94.b(new tu2(requestPipeline, boolProvider8, 15));
        u94 pipelineSignals = p94.b(new oy2(pipelineProvider, 13, 0));
        // The counts 5 and 2 equal the five l calls and the two h calls below. The finished set is
        // the factory list given to consentProvider.
        jx2 consentSetBuilder = v94.a(5, 2);
        consentSetBuilder.l(publicationSyncSource);
        consentSetBuilder.l(networkSignalsSource);
        consentSetBuilder.l(rendererSignalsSource);
        consentSetBuilder.h(contentSync);
        consentSetBuilder.h(lastActivityTime);
        consentSetBuilder.l(cookieSignals);
        consentSetBuilder.l(pipelineSignals);
        v94 allFactories = consentSetBuilder.o();
        consentProvider = p94.b(new wq2(config, allFactories));
        // This one sn2 is shared by rendererRegistry and recursiveRenderer.
        sn2 userAgentProvider = new sn2(app);
        testModeProvider = p94.b(zb.p);
        eh2 stringProvider7 = rh2.D(component);
        u94 adMapperFactory2 = rh2.C(component);
        u94 nativeAdFactory = rh2.T(component);
        u94 ignoreSource = rh2.X(component);
        rendererRegistry = p94.b(new hx2(tokenRequestProvider, stringProvider7, defaultAdManagerSdkLoader, adMapperFactory2, firstParty, userAgentProvider, testModeProvider, nativeAdFactory, ignoreSource, 4));
        // This wraps the module itself and is handed to firstPartyRenderer, both third-party jx1
        // sources and rtbAdapter. Any read through it before the constructor returns would find
        // the later final fields, such as adRendererProvider, still null.
        r94 dependentSource = r94.a(this);
        vg2 idProvider23 = rh2.U(component);
        u94 inspectorExecutor = rh2.z(component);
        rh2.W(component);
        u94 client2 = this.clientProvider;
        // This provider's only consumer here is mediationFactory, which in turn is used only by
        // firstPartyRenderer.
        inspectorProvider = p94.b(new jx1(idProvider23, inspectorExecutor, client2, 0));
        kk2 slaves = rh2.y(component);
        nm2 slavesSource = new nm2(slaves, 29, null);
        th3 auctionConfig = n50.f;
        u94 bannerAdFactory = rh2.X(component);
        eh2 stringProvider8 = rh2.D(component);
        ki2 permissionSource2 = rh2.Q(component);
        u94 network2 = this.networkProvider;
        u94 headerBiddingAuctionSource = rh2.P(component);
        u94 bannerAdFactory2 = rh2.f(component);
        u94 mediationFactory = p94.b(new hx2(auctionConfig, firstParty, bannerAdFactory, inspectorProvider, stringProvider8, permissionSource2, network2, slavesSource, headerBiddingAuctionSource, bannerAdFactory2, 0));
        eh2 stringProvider9 = rh2.D(component);
        tn2 rendererTokens2 = this.tokenHolder;
        u94 firstPartyRendererOptions = rh2.o(component);
        u94 firstPartyAuction = rh2.P(component);
        u94 rendererSource2 = this.rendererProvider;
        yv2 firstPartyRenderer = new yv2(firstParty, stringProvider9, rendererTokens2, firstPartyRendererOptions, dependentSource, mediationFactory, firstPartyAuction, rendererSource2, 5);
        un2 appLovinSdkLoader = new un2(app);
        br2 coppaHelper = new br2(config);
        r94 recursiveInstance = rh2.j(component);
        et2 recursiveRenderer = new et2(recursiveInstance, appLovinSdkLoader, coppaHelper, userAgentProvider, tokenRequestProvider, thirdParty, 7);
        u94 thirdPartyOptions = rh2.o(component);
        // xpSource and xplosionSource below have identical inputs and differ only in 25 versus 24.
        // One feeds the o73 built with rh2.w and the other the o73 built with rh2.v.
        jx1 xpSource = new jx1(firstParty, thirdPartyOptions, (u94) dependentSource, 25);
        u94 thirdPartyLoader = rh2.c0(component);
        u94 thirdPartyAdapters = rh2.w(component);
        o73 thirdPartyBanner = new o73(stateTokenSource, thirdPartyLoader, thirdPartyAdapters, xpSource);
        u94 thirdPartyOptions2 = rh2.o(component);
        jx1 xplosionSource = new jx1(firstParty, thirdPartyOptions2, (u94) dependentSource, 24);
        u94 thirdPartyLoader2 = rh2.c0(component);
        u94 thirdPartyRewardedAdapters = rh2.v(component);
        o73 thirdPartyRewarded = new o73(stateTokenSource, thirdPartyLoader2, thirdPartyRewardedAdapters, xplosionSource);
        jx1 thirdPartyRenderer = new jx1((u94) thirdPartyBanner, (u94) thirdPartyRewarded, (u94) rendererTokens2, 15);
        z63 rtbAdapter = new z63(firstParty, dependentSource);
        u94 rtbLoader = rh2.J(component);
        j73 rtbPermission = new j73(permissionState, rtbLoader);
        u94 rtbLoader2 = rh2.c0(component);
        fk2 rtbRendererRewarded = new fk2(stateTokenSource, rtbLoader2, rtbAdapter, rtbPermission, 12);
        // The count 4 equals the four names registered next. The names are plain string keys, so
        // renaming one changes which entry a lookup by that string finds.
        kr2 rendererMapBuilder = s94.a(4);
        rendererMapBuilder.x0("FirstPartyRenderer", firstPartyRenderer);
        rendererMapBuilder.x0("RecursiveRenderer", recursiveRenderer);
        rendererMapBuilder.x0("ThirdPartyRenderer", thirdPartyRenderer);
        rendererMapBuilder.x0("RtbRendererRewarded", rtbRendererRewarded);
        s94 rendererMap = rendererMapBuilder.I0();
        // This lookup over the four-name map is shared by rendererSelector and adRenderer.
        u94 rendererLookup = p94.b(new zg2(rendererMap, 27, null));
        u94 rendererExecutor = rh2.z(component);
        e63 rendererSelector = new e63(rendererExecutor, rendererLookup, tokenRequestProvider, rendererRegistry);
        vg2 idProvider24 = rh2.U(component);
        u94 renderTimeout = rh2.I(component);
        u94 renderExecutor = rh2.z(component);
        u94 client3 = this.clientProvider;
        u94 rendererSource3 = this.rendererProvider;
        // This object takes twelve inputs, combining the shared token, consent, registry, lookup
        // and selector providers. It reaches the graph only through adRendererProvider.
        u63 adRenderer = new u63(idProvider24, stateTokenSource, tokenRequestProvider, consentProvider, rendererRegistry, renderTimeout, rendererLookup, renderExecutor, thirdParty, client3, rendererSelector, rendererSource3);
        nm2 urlSignals = new nm2(urlBuilder, 6, 0);
        u94 networkSignalsSource2 = ha0.o(networkSignals, 17, null);
        jx2 adListenerBuilder = v94.a(2, 0);
        adListenerBuilder.l(urlSignals);
        adListenerBuilder.l(networkSignalsSource2);
        u94 adListeners = ha0.q(adListenerBuilder.o(), 11);
        // The wrapped value is null. This instance is passed only to adRendererProvider.
        r94 emptyInstance = r94.b(null);
        vg2 idProvider25 = rh2.U(component);
        d13 nativeLoader = new d13(idProvider25);
        gh2 mediaSettings = rh2.b0(component);
        d33 mediaSource = new d33(mediaSettings);
        vg2 idProvider26 = rh2.U(component);
        dh2 nativeOptions = rh2.B(component);
        u94 nativeStore = rh2.S(component);
        u94 nativeClock = rh2.V(component);
        // This loader is shared by nativeAdLoader and nativeMapper, so both work against the same
        // instance.
        yj2 nativeAssetLoader = new yj2(idProvider26, nativeOptions, mediaSource, nativeStore, nativeClock);
        u94 nativeClock2 = rh2.V(component);
        vg2 idProvider27 = rh2.U(component);
        eh2 stringProvider10 = rh2.D(component);
        y13 nativeAdLoader = new y13(nativeLoader, nativeAssetLoader, nativeClock2, idProvider27, stringProvider10);
        p03 firstPartyAdapter = new p03(firstParty);
        m03 nativeMapper = new m03(firstPartyAdapter, nativeAssetLoader);
        vg2 idProvider28 = rh2.U(component);
        tn2 networkTokens = this.tokenHolder;
        u94 networkExecutor = rh2.z(component);
        u94 settings2 = this.settingsProvider;
        u94 client4 = this.clientProvider;
        et2 networkRenderer = new et2(idProvider28, networkTokens, nativeMapper, sharedConfig, networkExecutor, settings2, client4, 4);
        // The map returned by xl.w holds a single entry under the key "Network", matching the size
        // 1 requested.
        LinkedHashMap networkRenderers = xl.w(1);
        networkRenderers.put("Network", networkRenderer);
        t94 networkRendererMap = new t94(networkRenderers);
        nm2 urlSignals2 = new nm2(urlBuilder, 5, 0);
        u94 networkSignalsSource3 = ha0.o(networkSignals, 19, null);
        vg2 idProvider29 = rh2.U(component);
        tn2 nativeTokens = this.tokenHolder;
        eh2 stringProvider11 = rh2.D(component);
        ug2 boolProvider9 = rh2.e(component);
        u94 nativeCache = rh2.h(component);
        u94 nativeClock3 = rh2.V(component);
        u94 nativeSignals = ha0.n(p94.b(new et2(idProvider29, nativeTokens, stringProvider11, boolProvider9, nativeCache, nativeClock3, 2)), 26, 0);
        u94 nativeOptionsSignals = ha0.n(rh2.r(component), 24, 0);
        u94 rendererSignalsSource2 = ha0.o(rendererSignals, 21, null);
        u94 eventSignalSource = this.eventProvider;
        oy2 eventSignals = new oy2(eventSignalSource, 1);
        xq2 configSignals = new xq2(config, 12);
        oy2 cookieSignals2 = new oy2(cookies, 7, 0);
        vg2 idProvider30 = rh2.U(component);
        u94 userAgent2 = rh2.A(component);
        p13 userAgentSignalsHandler = new p13(idProvider30, userAgent2);
        u94 userAgentSignals = p94.b(new oy2(userAgentSignalsHandler, 11, 0));
        // The counts 7 and 2 equal the seven l calls and the two h calls below.
        jx2 nativeSetBuilder = v94.a(7, 2);
        nativeSetBuilder.l(urlSignals2);
        nativeSetBuilder.l(networkSignalsSource3);
        nativeSetBuilder.l(nativeSignals);
        nativeSetBuilder.l(nativeOptionsSignals);
        nativeSetBuilder.l(rendererSignalsSource2);
        nativeSetBuilder.h(eventSignals);
        nativeSetBuilder.h(configSignals);
        nativeSetBuilder.l(cookieSignals2);
        nativeSetBuilder.l(userAgentSignals);
        v94 nativeSources = nativeSetBuilder.o();
        // This collector is shared by networkRendererSource and viewRenderer.
        xp2 nativeSignalCollector = new xp2(nativeSources);
        r13 networkRendererSource = new r13(networkRendererMap, nativeSignalCollector);
        vg2 idProvider31 = rh2.U(component);
        u94 bannerExecutor = rh2.z(component);
        m23 bannerLoader = new m23(idProvider31, bannerExecutor);
        d23 bannerSource = new d23(bannerLoader);
        g23 bannerRenderer = new g23(bannerSource, stateTokenSource);
        vg2 idProvider32 = rh2.U(component);
        u94 viewExecutor = rh2.z(component);
        k23 viewLoader = new k23(idProvider32, viewExecutor);
        vg2 idProvider33 = rh2.U(component);
        qh2 viewOptions = rh2.N(component);
        qh2 viewSizes = rh2.M(component);
        fk2 viewMapper = new fk2(idProvider33, viewOptions, viewSizes, mediaSource);
        b23 viewSource = new b23(viewLoader, viewMapper);
        tn2 viewTokens = this.tokenHolder;
        eh2 stringProvider12 = rh2.D(component);
        u94 viewClock = rh2.V(component);
        u94 client5 = this.clientProvider;
        vg2 idProvider34 = rh2.U(component);
        i23 viewRenderer = new i23(nativeSignalCollector, viewSource, stateTokenSource, viewTokens, stringProvider12, viewClock, client5, idProvider34);
        v03 loader = this.loaderFactory;
        // This is the final assembly, and every earlier chain ends here. It combines the renderer,
        // listener, native, banner, view, request and token pieces with the constructor's loader
        // and nondependent sources.
        adRendererProvider = p94.b(new rj2(loader, viewTokens, stateTokenSource, nondependentStateSource, adRenderer, adListeners, emptyInstance, nativeAdLoader, requestBuilder, networkRendererSource, thirdParty, bannerRenderer, viewRenderer));
        u94 eventStream = this.eventProvider;
        // The fields below are built from objects already created, and none of them is read later
        // in the constructor.
        viewabilityTracker = new oy2(eventStream, 0);
        renderConfig = new th3(29, 0);
        urlFormatter = new nm2(urlBuilder, 2, 0);
        topicsHandler = new rs2(eventStream, 28, null);
        requestTracker = new xq2(config, 6);
        u94 consentDefaults = p94.b(u00.g);
        consentHandler = new rs2(consentDefaults, 10);
        dispatcher = new qn2(app);
        ownerProvider = new nm2(urlBuilder, 3, 0);
        sessionHandler = ha0.o(networkSignals, 16, null);
        sessionTracker = new oy2(eventStream, 4);
        recordHandler = new xq2(config, 5);
        loaderProvider = new xq2(config, 11);
        timerProvider = new nm2(urlBuilder, 1, 0);
        delayProvider = ha0.o(networkSignals, 14, null);
        gestureHandler = new oy2(eventStream, 3);
        pendingQueue = new xq2(config, 2);
        retryQueue = new yq2(1, 0);
        renderGate = new yq2(3, 0);
        cacheProvider = new xq2(config, 14);
        sharedProvider = ha0.n(urlBuilder, 4, 0);
        appMetrics = p94.b(new nm2(cacheManager, 7, null));
        metricsProvider = ha0.o(networkSignals, 18, null);
        statsProvider = ha0.o(rendererSignals, 23, null);
        // This is the only place the constructor's module argument is used.
        screenProvider = new wq2(module, eventStream);
        touchHandler = new xq2(config, 7);
        focusHandler = new xq2(config, 0);
        pageProvider = p94.b(new oy2(pipelineProvider, 14, 0));
        oy2 refreshSignals = new oy2(eventStream, 2);
        xq2 refreshConfig = new xq2(config, 13);
        // The count 2 equals the two h calls below and none through l. The same shape, with counts
        // 0 and 1, recurs in the resize set further down.
        jx2 bundleSetBuilder = v94.a(0, 2);
        bundleSetBuilder.h(refreshSignals);
        bundleSetBuilder.h(refreshConfig);
        bundleProvider = ha0.q(bundleSetBuilder.o(), 10);
        layoutHandler = new xq2(config, 1);
        clearStore = new dr2();
        visibilityHandler = new xq2(config, 4);
        xq2 resizeConfig = new xq2(config, 9);
        jx2 resizeSetBuilder = v94.a(0, 1);
        resizeSetBuilder.h(resizeConfig);
        resizeProvider = ha0.q(resizeSetBuilder.o(), 5);
        orientationHandler = new yq2(2, 0);
        scrollHandler = new yq2(0, 0);
    }

    // Creates the providers the constructor builds on.
    public final void initServices(nn2 app) {
        // Every provider built in this method shares this one tn2 instance. The constructor reuses
        // it through tokenHolder.
        tn2 tokens = new tn2(app);
        tokenHolder = tokens;
        this.rendererTokens = new rs2(tokens, 12);
        // This read depends on the constructor having assigned context before calling this method.
        // Calling the method earlier would fail with a NullPointerException here.
        rh2 component = this.context;
        u94 clientSource = component.q;
        this.clientProvider = p94.b(new vd3(clientSource, 7));
        // The chained assignment stores configProvider and keeps a local copy, so rendererProvider
        // can use it a few lines below.
        u94 config = this.configProvider = p94.b(new oy2((u94) tokens, 12, (Object) null));
        vg2 idProvider = component.h;
        u94 rendererOptions = component.o;
        fh2 rendererFlag = component.P;
        rs2 tokenSource = this.rendererTokens;
        u94 adMapperFactory = component.C;
        // This must follow the configProvider and rendererTokens assignments, because it reads
        // both through locals.
        u94 renderer = this.rendererProvider = p94.b(new ay2(idProvider, rendererOptions, rendererFlag, tokens, config, tokenSource, adMapperFactory, 1));
        r94 loaderInstance = component.B;
        eh2 stringProvider = component.k;
        u94 client = this.clientProvider;
        loaderFactory = new v03(loaderInstance, idProvider, stringProvider, tokens, tokenSource, client, renderer);
        this.contextFactory = new o03(idProvider);
        this.tokenFactory = new rs2(tokens, 11);
        u94 clock = this.clockProvider = p94.b(es1.h);
        o03 contextSource = this.contextFactory;
        rs2 tokenFactorySource = this.tokenFactory;
        // This depends on contextFactory, tokenFactory and clockProvider, which are all assigned
        // just above. tokenFactory and rendererTokens differ only in the integers 11 and 12.
        this.networkProvider = p94.b(new yj2(idProvider, contextSource, stringProvider, tokenFactorySource, clock, 4));
        this.signalsStageProvider = p94.b(zb.o);
        this.rendererStageProvider = p94.b(we.i);
        int mapDefault = s94.b;
        // Providers keyed by pipeline stage.
        LinkedHashMap stages = xl.w(2);
        ai3 signalsStage = ai3.SIGNALS;
        u94 signals = this.signalsStageProvider;
        // A null provider raises NullPointerException("provider") here, before anything is put
        // into the map. The same check guards the renderer-stage entry below.
        if (signals == null) {
            throw new NullPointerException("provider");
        }
        stages.put(signalsStage, signals);
        ai3 rendererStage = ai3.RENDERER;
        u94 rendererStageSource = this.rendererStageProvider;
        if (rendererStageSource == null) {
            throw new NullPointerException("provider");
        }
        stages.put(rendererStage, rendererStageSource);
        // The map comes from xl.w and is a LinkedHashMap, so the SIGNALS entry precedes the
        // RENDERER entry in iteration order.
        s94 stageMap = new s94(stages);
        u94 network = this.networkProvider;
        yx2 stageRouter = new yx2(network, stageMap);
        this.stageProvider = p94.b(new rs2(stageRouter, 20, 0));
        int setDefault = v94.c;
        // This builds the v94 directly rather than through v94.a: two fixed entries plus an empty
        // second list. The ArrayList is sized for exactly those two entries.
        List bridgeFactories = new ArrayList<>(2);
        List bridgeCollections = Collections.emptyList();
        bridgeFactories.add(v00.m);
        bridgeFactories.add(n50.h);
        v94 bridgeSet = new v94(bridgeFactories, bridgeCollections);
        u94 rendererSource = this.rendererProvider;
        this.bridgeProvider = ha0.o(p94.b(new jx1(rendererSource, bridgeSet, component.g, 17)), 25, null);
        // This provider is used for messageRouter here, and later by many of the constructor's
        // trailing fields and signal sources.
        u94 events = this.eventProvider = p94.b(new tu2(component.Q, component.B, 8));
        messageRouter = new oy2(events, 5);
        u94 settings = this.settingsProvider = p94.b(hs1.o);
        f33 loggerSink = new f33(component.h);
        i33 loggerSource = this.logger = new i33(loggerSink, component.f);
        m33 messageLogger = new m33(loggerSource, component.R);
        // The logger chain runs from f33 to i33 to m33 and ends in this bridge. The constructor
        // reads the bridge right after this method returns, to build its first bridge provider.
        webViewBridge = new r33(settings, messageLogger);
    }

    /**
     * Returns whatever adRendererProvider yields, cast to qm2. A value of any other type fails
     * here with ClassCastException.
     */
    @Override
    public final qm2 zzb() {
        return (qm2) adRendererProvider.zzb();
    }

    /**
     * Reads the o field of the config argument stored by the constructor, without consulting the
     * provider graph.
     */
    @Override
    public final hf3 zzf() {
        return adConfig.o;
    }

    /**
     * Reads b from the app argument and passes it through t44.n before returning it.
     */
    @Override
    public final qg3 zzg() {
        qg3 result = appContext.b;
        t44.n(result);
        return result;
    }
}
