/*
 * Keeps one shared helper holding the system Bluetooth adapter, a handler bound to the main
 * looper, two nullable cached flags and a timestamp. initAdapter must run before adapter is read.
 * It fills adapter from the Bluetooth system service only once.
 */
package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

import app.log.Logger;

public final class BluetoothHelper {

    public static BluetoothHelper instance;

    public static BluetoothHelper getInstance() {
        if (instance == null) {
            instance = new BluetoothHelper();
        }
        return instance;
    }

    public BluetoothAdapter adapter;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public Boolean cachedFlagA = null;
    public Boolean cachedFlagB = null;

    public long timestamp = 0;

    public void initAdapter(Context context) {
        // After the first success, later calls keep the existing adapter and ignore the new
        // context.
        if (adapter != null) {
            return;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // requireNonNull throws NullPointerException with this message when the service lookup
        // returns null.
        adapter = Objects.requireNonNull(manager, "Cannot get BluetoothManager").getAdapter();
    }

    public void warnNullContext() {
        Logger.error("c", "congtext is unexpectedly null");
    }
}
