package callback;

import android.content.Context;

/**
 * Receiver of the device id that DeviceIdManager holds.
 */
public interface DeviceIdCallback {
    /** Called once DeviceIdTask has stored a usable id. */
    void onDeviceId(Context context, String id);
}
