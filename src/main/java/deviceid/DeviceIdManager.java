package deviceid;

import android.content.Context;
import android.content.SharedPreferences;

import callback.DeviceIdCallback;

/**
 * Holds what app.device.DeviceIdTask reads: the id client, the context and callback, and the
 * preferences the id is stored in.
 */
public class DeviceIdManager {
    public static Client client;
    public static Context context;
    public static DeviceIdCallback callback;
    private static DeviceIdManager instance;

    public final SharedPreferences preferences;

    private DeviceIdManager() {
        preferences = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
    }

    public static synchronized DeviceIdManager getInstance() {
        if (instance == null) instance = new DeviceIdManager();
        return instance;
    }

    public static class Client {
        public IdProvider idProvider;
    }

    public interface IdProvider {
        String getId();
    }
}
