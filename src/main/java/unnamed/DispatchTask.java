/*
 * Runs one deferred action chosen by the integer type given at construction, casting target to the
 * class that type expects; a mismatch fails with ClassCastException only when run is called. The
 * types cover resuming deferred ad work, reporting a fetch failure, running a held runnable once,
 * restarting an activity, sending process-level pause and stop events, and delivering a task
 * result. Type 4, and any other value not listed, falls to the default branch, which creates and
 * stores an installation identifier and then starts registration.
 */
package unnamed;

import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.OpenAds;
import allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.Ads.WebServerAds.AdUnitFetcher;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

public final class DispatchTask implements Runnable {
    public final int type;
    public final Object target;

    public DispatchTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Does nothing while the task has no result. A non-null value goes to every success listener;
     * a null value counts as failure, and the stored exception is passed to notifyFailure.
     */
    private final void dispatchResult() {
        ResultTask task = (ResultTask) this.target;
        TaskResult result = task.result;
        if (result != null) {
            Object value = result.value;
            if (value != null) {
                synchronized (task) {
                    // The listener list is copied under the task's lock, so the loop iterates a
                    // snapshot, but each callback still runs while that lock is held.
                    ArrayList listeners = new ArrayList(task.successListeners);
                    Iterator it = listeners.iterator();
                    while (it.hasNext()) {
                        ((ResultListener) it.next()).onResult(value);
                    }
                }
            } else {
                task.notifyFailure(result.exception);
            }
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                OpenAds.runDeferred((OpenAds) this.target);
                return;
            case 1:
                ((AdUnitFetcher.AdUnitFetchListener) this.target).onFetchFailed();
                return;
            case 2:
                // The held runnable runs at most once per assignment, because it is cleared after
                // running and a second dispatch then finds null. If the runnable throws, the field
                // is not cleared.
                PendingRunnableHolder holder = (PendingRunnableHolder) this.target;
                Checks.checkParameter(holder, "this$0");
                Runnable runnable = holder.pending;
                if (runnable != null) {
                    runnable.run();
                    holder.pending = null;
                }
                return;
            case 3:
                DeferredWork.perform((DeferredWork) this.target);
                return;
            case 5:
                Activity activity = (Activity) this.target;
                // Activities that are already finishing are left alone.
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // From API 28 the framework recreate is used directly, and none of the
                    // reflective handles are needed.
                    if (sdkInt >= 28) {
                        Class threadClass = ActivityRestarter.activityThreadClass;
                        activity.recreate();
                    } else {
                        Class threadClass = ActivityRestarter.activityThreadClass;
                        // On API 26 and 27 the restart goes through the reflected relaunch method,
                        // so that method must have been resolved. Other older levels use
                        // activity.recreate inside the same callback setup.
                        boolean needsRelaunch = sdkInt == 26 || sdkInt == 27;
                        Method relaunchMethod = ActivityRestarter.relaunchMethod;
                        // The reflective path also needs at least one of the two stop methods. If
                        // they are missing, control drops to the plain recreate at the end.
                        if ((!needsRelaunch || relaunchMethod != null)
                                && (ActivityRestarter.stopActivityFlagsMethod != null || ActivityRestarter.stopActivityMethod != null)) {
                            // Any failure while restarting through the activity thread falls back to a plain recreate.
                            try {
                                // A missing token or activity thread also falls through to the
                                // plain recreate.
                                Object token = ActivityRestarter.tokenField.get(activity);
                                if (token != null) {
                                    Object activityThread = ActivityRestarter.mainThreadField.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        // The lifecycle callbacks are registered before the
                                        // restart, and a PostedAction with code 2 and the token is
                                        // queued on the main handler. After the restart, whether
                                        // it returns or throws, the finally block queues a second
                                        // PostedAction with code 3, the application and the
                                        // callbacks.
                                        RestartCallbacks callbacks = new RestartCallbacks(activity);
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = ActivityRestarter.mainHandler;
                                        handler.post(new PostedAction(callbacks, token, 2));
                                        try {
                                            if (needsRelaunch) {
                                                // Nine arguments are passed by position: the token
                                                // first, then nulls, a zero and false flags.
                                                relaunchMethod.invoke(activityThread, new Object[]{token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            handler.post(new PostedAction(application, callbacks, 3));
                                        }
                                        // Returning here skips the fallback, so a successful
                                        // restart happens only once.
                                        return;
                                    }
                                }
                            } catch (Throwable e) {
                            }
                        }
                        // Reached when reflective handles are missing, when the token or thread is
                        // null, or when any step above threw. That includes a throw from the
                        // relaunch call after its cleanup action was already posted, so in that
                        // case both the posts and this recreate happen.
                        activity.recreate();
                    }
                }
                return;
            case 6:
                AppLifecycleTracker tracker = (AppLifecycleTracker) this.target;
                AppLifecycleTracker instance = AppLifecycleTracker.INSTANCE;
                Checks.checkParameter(tracker, "this$0");
                // Pause is sent once no activity is resumed. Stop needs both no started activity
                // and a pause already sent, so this branch never sends stop before pause. The
                // flags are only set here, never reset.
                if (tracker.resumedCount == 0) {
                    tracker.pauseSent = true;
                    tracker.registry.handleEvent(LifecycleEvent.ON_PAUSE);
                }
                if (tracker.startedCount == 0 && tracker.pauseSent) {
                    tracker.registry.handleEvent(LifecycleEvent.ON_STOP);
                    tracker.stopSent = true;
                }
                return;
            case 7:
                dispatchResult();
                return;
            default:
                // Under the global LOCK and a per-context lock from ReviewConnectTask.acquire, the
                // stored entry is read. When its status is NOT_GENERATED or ATTEMPT_MIGRATION, a
                // new id is generated and the entry is rewritten as UNREGISTERED; any other status
                // is kept as read.
                InstallationManager manager = (InstallationManager) this.target;
                InstallationEntry entry;
                synchronized (InstallationManager.LOCK) {
                    AppContextHandle app = manager.app;
                    app.ensureActive();
                    ReviewConnectTask lock = ReviewConnectTask.acquire(app.context);
                    try {
                        entry = manager.store.read();
                        RegistrationStatus status = entry.status;
                        if (status == RegistrationStatus.NOT_GENERATED || status == RegistrationStatus.ATTEMPT_MIGRATION) {
                            String id = manager.generateId(entry);
                            ReviewConnectTask store = manager.store;
                            AppUpdateApi builder = entry.toBuilder();
                            builder.id = id;
                            builder.setStatus(RegistrationStatus.UNREGISTERED);
                            entry = builder.build();
                            store.write(entry);
                        }
                    } finally {
                        // acquire may return null, and then there is nothing to release. The
                        // release sits in finally, so it also runs when reading, generating or
                        // writing throws.
                        if (lock != null) {
                            lock.release();
                        }
                    }
                }
                // The state update and the registration start happen outside both locks, using the
                // entry as last read or written. Registration runs on the manager's executor, not
                // on this thread.
                manager.updateState(entry);
                manager.executor.execute(new RegistrationRunnable(manager));
                return;
        }
    }
}
