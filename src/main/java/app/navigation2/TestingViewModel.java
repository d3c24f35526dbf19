package app.navigation2;

import kotlin.LazyKt;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/* compiled from: TestingViewModel.kt */
public final class TestingViewModel extends AndroidViewModel {
    /**
     * This is the only live data the view model keeps. The other objects created in the
     * constructor are not stored.
     */
    public final MutableLiveData<Boolean> debugModeLiveData;
    public long lastMethodInvokeTime;
    public volatile int paramNo;
    public volatile boolean willTestAll;
    /**
     * Hidden test mode: a long press on the location button starts counting taps on it; enough
     * taps soon after start the test task (LongClickTestMode, LocationButtonClick).
     */
    public boolean isTapCounting;
    public int tapCount;
    public long tapStartTime;

    public TestingViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // The lazy value is not kept, so it is never read from here.
        LazyKt.lazy(TraceFolderFactory.INSTANCE);
        new ArrayList<>();
        new ArrayList<>();
        new Coordinate(0.0, 0.0);
        new Coordinate(0.0, 0.0);
        LazyKt.lazy(CacheMapFactory.INSTANCE);
        // This holds the construction time in milliseconds.
        lastMethodInvokeTime = System.currentTimeMillis();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        debugModeLiveData = new MutableLiveData<>();
    }
}
