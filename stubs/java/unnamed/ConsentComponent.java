// Stand-in for the consent SDK's internal class that holds the SDK's shared objects, one per process.
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ConsentComponent {
    private static ConsentComponent instance;
    public final Provider applicationProvider;
    public final Provider mainHandlerProvider;
    public final Provider uiExecutorProvider;
    public final Provider backgroundExecutorProvider;
    public final Provider consentStoreProvider;
    public final Provider consentInformationProvider;
    public final Provider consentFormManagerProvider;

    private ConsentComponent(Application application) {
        Executor background = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "consent");
            thread.setDaemon(true);
            return thread;
        });
        Executor ui = ThreadUtils.mainHandler::post;
        SharedPreferences store = application.getSharedPreferences("consent_store", Context.MODE_PRIVATE);
        ConsentFormManager formManager =
                new ConsentFormManager(background, () -> new BuilderComponent(this));
        ConsentInformationImpl information = new ConsentInformationImpl(
                new ConsentRequestExecutor(background, store), formManager, store);
        applicationProvider = () -> application;
        mainHandlerProvider = () -> ThreadUtils.mainHandler;
        uiExecutorProvider = () -> ui;
        backgroundExecutorProvider = () -> background;
        consentStoreProvider = () -> store;
        consentInformationProvider = () -> information;
        consentFormManagerProvider = () -> formManager;
    }

    public static synchronized ConsentComponent from(Context context) {
        if (instance == null) {
            instance = new ConsentComponent((Application) context.getApplicationContext());
        }
        return instance;
    }
}
