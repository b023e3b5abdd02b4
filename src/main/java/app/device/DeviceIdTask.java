/*
 * Polls for a device id on a Handler. Each run asks the id provider, and while the id is empty or
 * "0" it reposts itself after retryDelay, or at once if that is zero or less. Once a usable id
 * arrives, it saves the id under "device_id" and passes it to the callback if one is registered.
 */
package app.device;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import callback.DeviceIdCallback;
import deviceid.DeviceIdManager;

public class DeviceIdTask extends HandlerTask {
    public DeviceIdTask(Handler handler, long startDelay, long retryDelay) {
        super(handler, startDelay, retryDelay);
    }

    @Override
    public void run() {
        final String id = DeviceIdManager.client.idProvider.getId();
        if (TextUtils.isEmpty(id) || "0".equals(id)) {
            // No usable id yet: schedule another attempt
            if (retryDelay > 0)
                handler.postDelayed(this, retryDelay);
            else handler.post(this);
            return;
        }

        DeviceIdManager.getInstance().preferences.edit()
                .putString("device_id", id)
                .apply();
        Context context = DeviceIdManager.context;
        DeviceIdCallback callback = DeviceIdManager.callback;
        if (callback != null) callback.onDeviceId(context, id);
    }
}
