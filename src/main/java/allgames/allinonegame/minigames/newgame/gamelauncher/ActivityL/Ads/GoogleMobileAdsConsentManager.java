/*
 * Wraps one shared ConsentInformation to run a user-consent flow. gatherConsent stores request
 * parameters, marks an info update as requested and runs a ConsentRequestTask on a background
 * executor. On success, showConsentFormIfRequired either reports completion at once, when ads can
 * already be requested, or builds and loads a consent form from the component's providers.
 * showPrivacyOptionsForm later shows the loaded form, posts a result code to its listener, or
 * re-runs the stored request when an update was requested and none is in progress.
 */
package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import unnamed.BuildProviderFactory;
import unnamed.BuilderComponent;
import unnamed.ConsentCallbackRunnable;
import unnamed.ConsentComponent;
import unnamed.ConsentError;
import unnamed.ConsentErrorCallback;
import unnamed.ConsentException;
import unnamed.ConsentForm;
import unnamed.ConsentFormBuilderFactory;
import unnamed.ConsentFormLoadCallback;
import unnamed.ConsentFormManager;
import unnamed.ConsentFormTemplate;
import unnamed.ConsentInformation;
import unnamed.ConsentInformationImpl;
import unnamed.ConsentRequestExecutor;
import unnamed.ConsentRequestParameters;
import unnamed.ConsentRequestTask;
import unnamed.DebugUtils;
import unnamed.DelegateFactory;
import unnamed.DeviceIds;
import unnamed.FormFactory;
import unnamed.PrivacyOptionsListener;
import unnamed.PrivacyOptionsRequirementStatus;
import unnamed.PrivacyOptionsResultRunnable;
import unnamed.Provider;
import unnamed.Providers;
import unnamed.SwitchingCallback;
import unnamed.TagSettings;
import unnamed.ThreadUtils;
import unnamed.ValueProvider;

/** Manages obtaining consent from user. **/
public final class GoogleMobileAdsConsentManager {

  /**
   * Read, cast to ConsentInformationImpl, by canRequestAds, isPrivacyOptionsRequired and
   * gatherConsent; the two form methods fetch the implementation from the component again instead.
   */
  private final ConsentInformation consentInformation;

  private static GoogleMobileAdsConsentManager instance;

  private GoogleMobileAdsConsentManager(Context context) {
    // Get the ConsentInformation instance.
    consentInformation =
        (ConsentInformationImpl) ConsentComponent.from(context)
            .consentInformationProvider
            .get();
  }

  // Method to get the singleton instance of GoogleMobileAdsConsentManager
  public static GoogleMobileAdsConsentManager getInstance(Context context) {
    // There is no locking here: the first call builds the instance from its context, and later
    // calls get that instance back and ignore their own context.
    if (instance == null) {
      instance = new GoogleMobileAdsConsentManager(context);
    }
    return instance;
  }


  /**
   * Called with null from showConsentFormIfRequired when ads can already be requested, or with the
   * error from the info request or from form handling.
   */
  public interface OnConsentGatheringCompleteListener {
    void consentGatheringComplete(ConsentError error);
  }

  public boolean canRequestAds() {
    return ((ConsentInformationImpl) consentInformation).canRequestAds();
  }

  /**
   * True only for REQUIRED; NOT_REQUIRED and any other status give false.
   */
  public boolean isPrivacyOptionsRequired() {
    // Check if the Privacy Options Requirement Status is REQUIRED
    return ((ConsentInformationImpl) consentInformation).getPrivacyOptionsRequirementStatus()
            == PrivacyOptionsRequirementStatus.REQUIRED;
  }

  public void gatherConsent(
          Activity activity,
          OnConsentGatheringCompleteListener onConsentGatheringCompleteListener) {

    // The list is empty, so is_my_device below equals DebugUtils.isDebugBuild() until IDs are
    // added here.
    List<String> myTestDeviceIds = new ArrayList<>();
    Context context = activity.getApplicationContext();
    boolean is_my_device = DebugUtils.isDebugBuild()
            || myTestDeviceIds.contains(DeviceIds.getDeviceId(context));
    TagSettings tagSettings = new TagSettings(0, 0);

    // Debug builds therefore send tagForUnderAge true, while params.isTagForUnderAge stays false
    // and debugGeography is 0.
    tagSettings.tagForUnderAge = is_my_device;
    tagSettings.debugGeography = 0;
    ConsentRequestParameters params = new ConsentRequestParameters();
    params.isTagForUnderAge = false;
    params.requestMetadata = null;
    params.tagSettings = tagSettings;

    ConsentInformationImpl consentInformationImpl = (ConsentInformationImpl) consentInformation;
    // Set under infoUpdateLock before the task starts; showPrivacyOptionsForm checks
    // isInfoUpdateRequested to decide whether it may re-run the request.
    synchronized (consentInformationImpl.infoUpdateLock) {
      consentInformationImpl.infoUpdateRequested = true;
    }
    // Kept on the implementation so that showPrivacyOptionsForm can reuse these exact parameters
    // for a retry.
    consentInformationImpl.requestParameters = params;
    ConsentRequestExecutor requestExecutor = consentInformationImpl.requestExecutor;

    // Request a consent info update; on success show the consent form if one is required.
    ConsentRequestTask task = new ConsentRequestTask(requestExecutor, activity, params,
            () -> showConsentFormIfRequired(activity, onConsentGatheringCompleteListener),
            requestConsentError ->
                    onConsentGatheringCompleteListener.consentGatheringComplete(requestConsentError));
    // The task runs off the caller's thread; its success lambda calls showConsentFormIfRequired,
    // and its failure lambda hands the error straight to the listener.
    requestExecutor.backgroundExecutor.execute(task);
  }

  private static void showConsentFormIfRequired(
          Activity activity,
          OnConsentGatheringCompleteListener onConsentGatheringCompleteListener) {
    PrivacyOptionsListener dismissedListener =
            formError -> onConsentGatheringCompleteListener.consentGatheringComplete(formError);
    // This reads the status fresh after the update. If ads may be requested, completion is
    // reported with a null error and no form is loaded.
    if (((ConsentInformationImpl) ConsentComponent.from(activity)
            .consentInformationProvider.get()).canRequestAds()) {
      dismissedListener.onConsentFormDismissed(null);
    } else {
      ConsentFormManager consentFormManager = (ConsentFormManager) ConsentComponent
              .from(activity).consentFormManagerProvider.get();
      // Form-manager references are read only after ThreadUtils.checkMainThread, so this branch
      // expects to run on the main thread.
      ThreadUtils.checkMainThread();
      ConsentFormLoadCallback loadCallback = new ConsentFormLoadCallback(activity, dismissedListener);
      ConsentErrorCallback errorCallback = new ConsentErrorCallback(24, dismissedListener);
      ThreadUtils.checkMainThread();
      ConsentFormTemplate template =
              (ConsentFormTemplate) consentFormManager.formTemplateReference.get();
      // With no template stored, the error callback receives ConsentException code 3 converted to
      // a ConsentError, and nothing is built.
      if (template == null) {
        errorCallback.onFailure(
                new ConsentException(3, "No available form can be built.").toConsentError());
      } else {
        // Build the consent form from the component's providers, then load it.
        BuilderComponent builderComponent =
                (BuilderComponent) consentFormManager.builderComponentProvider.get();
        ConsentComponent component = builderComponent.component;
        Provider applicationProvider = component.applicationProvider;
        // This one cachedProvider is passed to FormFactory, BuildProviderFactory and
        // ConsentFormBuilderFactory alike.
        Provider cachedProvider = Providers.cached(new SwitchingCallback(21, applicationProvider));
        ValueProvider templateProvider = new ValueProvider(27, template);
        DelegateFactory delegateFactory = new DelegateFactory();
        Provider formApplicationProvider = component.applicationProvider;
        Provider mainHandlerProvider = component.mainHandlerProvider;
        Provider uiExecutorProvider = component.uiExecutorProvider;
        Provider consentStoreProvider = component.consentStoreProvider;
        FormFactory formFactory = new FormFactory(formApplicationProvider, cachedProvider,
                mainHandlerProvider, uiExecutorProvider, delegateFactory, consentStoreProvider);
        BuildProviderFactory buildProviderFactory =
                new BuildProviderFactory(cachedProvider, formFactory);
        Provider backgroundExecutorProvider = component.backgroundExecutorProvider;
        Provider formProvider = Providers.cached(new ConsentFormBuilderFactory(
                formApplicationProvider, backgroundExecutorProvider, cachedProvider,
                consentStoreProvider, templateProvider, buildProviderFactory));
        // delegateFactory is handed to FormFactory while still empty and gains formProvider only
        // here. The check stops the delegate from being set twice, and get() must follow the
        // assignment.
        if (delegateFactory.delegate != null) {
          throw new IllegalStateException();
        }
        delegateFactory.delegate = formProvider;
        ((ConsentForm) delegateFactory.get()).load(loadCallback, errorCallback);
      }
    }
  }

  /**
   * Either shows the loaded form or posts a PrivacyOptionsResultRunnable with a code from 0 to 3
   * to the main handler; each code matches one branch below.
   */
  public void showPrivacyOptionsForm(
          Activity activity, PrivacyOptionsListener formErrorListener) {
    ConsentFormManager consentFormManager = (ConsentFormManager) ConsentComponent
            .from(activity).consentFormManagerProvider.get();
    ThreadUtils.checkMainThread();
    ConsentInformationImpl consentInformationImpl = (ConsentInformationImpl)
            ConsentComponent.from(activity).consentInformationProvider.get();
    // With no consent implementation from the component, code 0 is posted and nothing else
    // happens.
    if (consentInformationImpl == null) {
      ThreadUtils.mainHandler.post(new PrivacyOptionsResultRunnable(formErrorListener, 0));
    } else {
      Object loadedForm = consentInformationImpl.formLoader.formReference.get();
      PrivacyOptionsRequirementStatus notRequired = PrivacyOptionsRequirementStatus.NOT_REQUIRED;
      // Example: status NOT_REQUIRED with no loaded form still enters this branch and posts code
      // 2, because the status is tested before the form.
      if (loadedForm != null
              || consentInformationImpl.getPrivacyOptionsRequirementStatus() == notRequired) {
        Handler handler;
        PrivacyOptionsResultRunnable resultRunnable;
        if (consentInformationImpl.getPrivacyOptionsRequirementStatus() == notRequired) {
          handler = ThreadUtils.mainHandler;
          resultRunnable = new PrivacyOptionsResultRunnable(formErrorListener, 2);
        } else {
          // Status is not NOT_REQUIRED here, so formLoader holds a form; the manager's own
          // consentForm reference decides whether it is shown.
          ConsentForm consentForm = (ConsentForm) consentFormManager.consentFormReference.get();
          if (consentForm != null) {
            consentForm.show(activity, formErrorListener);
            // After the form is shown, a ConsentCallbackRunnable bound to the manager runs on its
            // background executor, and the early return skips the result post.
            ConsentCallbackRunnable callbackRunnable =
                    new ConsentCallbackRunnable(17, consentFormManager);
            consentFormManager.backgroundExecutor.execute(callbackRunnable);
            return;
          }
          // formLoader holds a form but the manager has none, so code 3 is reported.
          handler = ThreadUtils.mainHandler;
          resultRunnable = new PrivacyOptionsResultRunnable(formErrorListener, 3);
        }
        handler.post(resultRunnable);
      } else {
        // With no loaded form and a status other than NOT_REQUIRED, code 1 is posted first; a
        // retry may then start if gatherConsent marked an update as requested.
        ThreadUtils.mainHandler.post(new PrivacyOptionsResultRunnable(formErrorListener, 1));
        if (consentInformationImpl.isInfoUpdateRequested()) {
          boolean requestInProgress;
          synchronized (consentInformationImpl.requestLock) {
            requestInProgress = consentInformationImpl.requestInProgress;
          }
          // A retry starts only when requestInProgress, read under requestLock, is false. It uses
          // the parameters gatherConsent stored, and its callbacks are bound to the
          // implementation, not to formErrorListener.
          if (!requestInProgress) {
            // Re-request the consent info update with the last parameters.
            consentInformationImpl.setRequestInProgress(true);
            ConsentRequestParameters params = consentInformationImpl.requestParameters;
            SwitchingCallback successCallback = new SwitchingCallback(22, consentInformationImpl);
            ConsentErrorCallback errorCallback =
                    new ConsentErrorCallback(25, consentInformationImpl);
            ConsentRequestExecutor requestExecutor = consentInformationImpl.requestExecutor;
            ConsentRequestTask task = new ConsentRequestTask(
                    requestExecutor, activity, params, successCallback, errorCallback);
            requestExecutor.backgroundExecutor.execute(task);
            return;
          }
        }
        consentInformationImpl.isInfoUpdateRequested();
        consentInformationImpl.isConsentFormAvailable();
      }
    }
  }

}
