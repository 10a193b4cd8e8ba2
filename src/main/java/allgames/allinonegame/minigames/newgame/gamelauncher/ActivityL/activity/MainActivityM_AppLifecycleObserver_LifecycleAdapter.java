/*
 * Delivers lifecycle events to MainActivityM.AppLifecycleObserver by direct calls. callMethods
 * maps ON_STOP to onAppBackgrounded and ON_START to onAppForegrounded, returns at once for the
 * on-any pass, and ignores every other event, so the observer sees only start and stop.
 */
package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.activity;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MainActivityM_AppLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
    /**
     * The observer whose methods callMethods invokes.
     */
    final MainActivityM.AppLifecycleObserver mReceiver;

    public MainActivityM_AppLifecycleObserver_LifecycleAdapter(MainActivityM.AppLifecycleObserver receiver) {
        mReceiver = receiver;
    }
    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            // The observer has no method for any event, so the on-any pass has nothing to call.
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            // With a MethodCallsLogger, a method runs only if approveCall approves its name.
            if (!hasLogger || logger.approveCall("onAppBackgrounded", 1)) {
                mReceiver.onAppBackgrounded();
            }
            return;
        }
        // Each matching branch returns, so a single event runs at most one observer method.
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onAppForegrounded", 1)) {
                mReceiver.onAppForegrounded();
            }
            return;
        }
    }
}
