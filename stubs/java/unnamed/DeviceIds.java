// Stand-in for the consent SDK's internal class that names this device for test device lists.
package unnamed;

import android.content.Context;
import android.provider.Settings;

public final class DeviceIds {
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
