// Stand-in for the consent SDK's internal class that carries out consent info updates.
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Executor;

public final class ConsentRequestExecutor {
    public final Executor backgroundExecutor;
    final SharedPreferences store;

    ConsentRequestExecutor(Executor backgroundExecutor, SharedPreferences store) {
        this.backgroundExecutor = backgroundExecutor;
        this.store = store;
    }
}
