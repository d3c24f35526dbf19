/*
 * Base for beacon scanners, holding the shared scan state and the callbacks that scan results are
 * delivered through. Flags that other threads read are volatile. Coroutines run in this scope use
 * the IO dispatcher joined to one Job owned by the instance, so cancelling that job cancels all of
 * them. Each callback field starts as a named placeholder instance rather than null, so invoking
 * it before a caller assigns one never hits a null reference.
 */
package app.beacon;

import android.bluetooth.BluetoothAdapter;

import com.zalsarex.vhmnavigationsdk.data.entity.beacon.BeaconBLEData;
import com.zalsarex.vhmnavigationsdk.data.entity.ble.BLEStatusEnum;

import java.util.List;
import java.util.Objects;
import java.util.Timer;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CoroutineScope;

public abstract class BeaconScanner implements CoroutineScope {

    @Override
    public final CoroutineContext getCoroutineContext() {
        // A new context is built on every call, but each one shares the same dispatcher job.
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        CompletableJob dispatcher = this.dispatcher;
        Objects.requireNonNull(ioDispatcher);
        final CoroutineContext createFlowWithDispatcher = ioDispatcher.plus(dispatcher);
        return createFlowWithDispatcher;
    }

    /**
     * Created without a parent, so this job is cancelled only through this instance, not by an
     * outer scope.
     */
    public final CompletableJob dispatcher = JobKt.Job((Job) null);
    public volatile boolean paused;
    public volatile boolean running;
    public String deviceAddress;
    public Timer timer = new Timer();
    public BluetoothAdapter bluetoothAdapter;
    public String deviceName = "";
    public volatile boolean scanning;
    public String deviceId = "";
    public long scanPeriod = 500;
    public boolean autoRestart = true;
    public Function1<? super List<BeaconBLEData>, Unit> onBeaconsFound = IgnoreBeaconListCallback.instance;
    public Function1<? super List<BeaconBLEData>, Unit> onBeaconsLost = IgnoreBeaconListLostCallback.instance;
    public Function0<Unit> onScanFinished = EmptyActionCallback.instance;
    public Function1<? super BLEStatusEnum, Unit> onStatusChanged = IgnoreStatusCallback.instance;
    public Function1<? super Boolean, Unit> onScanEnabledChanged = IgnoreBooleanCallback.instance;

    public final BluetoothAdapter getBluetoothAdapter() {
        BluetoothAdapter bluetoothAdapter = this.bluetoothAdapter;
        if (bluetoothAdapter != null) {
            return bluetoothAdapter;
        }
        // An adapter that was never assigned throws UninitializedPropertyAccessException named
        // mBluetoothAdapter.
        Intrinsics.throwUninitializedPropertyAccessException("mBluetoothAdapter");
        throw null;
    }

    public final boolean isReady() {
        // Because of short-circuiting, the adapter is only read while scanning is true, so an
        // unset adapter throws only in that state.
        return this.scanning && this.getBluetoothAdapter().isEnabled();
    }

}
