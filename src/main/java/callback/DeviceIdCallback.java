package callback;

/**
 * Receiver of the device id that DeviceIdManager holds.
 */
public interface DeviceIdCallback {
}
