/*
 * Runs a flexible in-app update through the AppUpdateManager that each caller passes in.
 * setFlexibleUpdate asks for update info; when a flexible update is available, it registers a
 * one-shot install listener and then starts the flow. setFlexibleUpdateOnResume asks again and
 * offers the restart if a download has already finished. Both paths end in showRestartSnackbar,
 * whose action calls completeUpdate. Results arrive only through the success listeners of the
 * asynchronous Tasks, so a failed info request does nothing.
 */
package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads;

import allgames.allinonegame.minigames.newgame.gamelauncher.R;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * The flexible in-app update. MainActivityM starts it in onCreate; once the update is downloaded a
 * Snackbar offers to restart into it, and onResume offers that again while it waits.
 */
public class InAppUpdate {

    public static void setFlexibleUpdate(AppUpdateManager appUpdateManager, Activity activity) {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // Both checks are needed: an update can be available yet allowed only as an immediate
            // update, and then no flow starts.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                // Registered before the flow starts, so the DOWNLOADED state cannot be missed.
                appUpdateManager.registerListener(new InstallStateUpdatedListener() {
                    @Override
                    public void onStateUpdate(InstallState state) {
                        if (state.installStatus() == InstallStatus.DOWNLOADED) {
                            // Unregistering inside the callback means this listener shows at most
                            // one Snackbar, even if DOWNLOADED is reported again.
                            appUpdateManager.unregisterListener(this);
                            showRestartSnackbar(appUpdateManager, activity);
                        }
                    }
                });
                appUpdateManager.startUpdateFlow(appUpdateInfo, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE));
            }
        });
    }

    public static void setFlexibleUpdateOnResume(AppUpdateManager appUpdateManager, Activity activity) {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // This checks the install status, not availability, so it catches an Activity created
            // after the download finished, which has no listener from setFlexibleUpdate.
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                showRestartSnackbar(appUpdateManager, activity);
            }
        });
    }

    private static void showRestartSnackbar(AppUpdateManager appUpdateManager, Activity activity) {
        // LENGTH_INDEFINITE keeps the offer on the content root until it is acted on or replaced;
        // the action's completeUpdate installs the downloaded update and restarts the app.
        Snackbar.make(activity.findViewById(android.R.id.content), R.string.in_app_snack_bar_message, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.in_app_snack_bar_action_title, v -> appUpdateManager.completeUpdate())
                .setActionTextColor(ContextCompat.getColor(activity, R.color.in_app_snack_bar_text_color))
                .show();
    }
}
