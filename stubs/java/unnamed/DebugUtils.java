// Stand-in for the consent SDK's internal class that tells a debug build of the system.
package unnamed;

import android.os.Build;

public final class DebugUtils {
    public static boolean isDebugBuild() {
        return !"user".equals(Build.TYPE);
    }
}
