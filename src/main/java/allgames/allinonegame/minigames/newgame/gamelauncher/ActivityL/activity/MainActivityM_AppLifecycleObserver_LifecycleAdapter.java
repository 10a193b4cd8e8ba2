package allgames.allinonegame.minigames.newgame.gamelauncher.ActivityL.activity;

import unnamed.GeneratedAdapter;
import unnamed.LifecycleEvent;
import unnamed.LifecycleOwner;
import unnamed.MethodCallInfo;

/**
 * Routes lifecycle events to AppLifecycleObserver: ON_STOP goes to onAppBackgrounded and ON_START
 * to onAppForegrounded.
 */
public class MainActivityM_AppLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
    final MainActivityM.AppLifecycleObserver mReceiver;

    public MainActivityM_AppLifecycleObserver_LifecycleAdapter(MainActivityM.AppLifecycleObserver receiver) {
        mReceiver = receiver;
    }
    @Override
    public void callMethods(LifecycleOwner owner, LifecycleEvent event, boolean onAny,
            MethodCallInfo logger) {
        boolean hasLogger = logger != null;
        // The observer has no ON_ANY handlers, so this pass does nothing.
        if (onAny) {
            return;
        }
        if (event == LifecycleEvent.ON_STOP) {
            // With a MethodCallInfo, a method runs only if hasMethod approves its name.
            if (!hasLogger || logger.hasMethod("onAppBackgrounded")) {
                mReceiver.onAppBackgrounded();
            }
            return;
        }
        if (event == LifecycleEvent.ON_START) {
            if (!hasLogger || logger.hasMethod("onAppForegrounded")) {
                mReceiver.onAppForegrounded();
            }
            return;
        }
    }
}
