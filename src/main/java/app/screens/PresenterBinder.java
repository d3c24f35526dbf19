package app.screens;

import com.google.android.gms.maps.GoogleMap;

/**
 * Holds one presenter reference, fixed at construction, and tells its flag listener whether a
 * camera move was started by a user gesture.
 */
public final class PresenterBinder implements GoogleMap.OnCameraMoveStartedListener {
    public final MapManager presenter;

    public PresenterBinder(MapManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCameraMoveStarted(int reason) {
        presenter.flagListener.invoke(reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE);
    }
}
