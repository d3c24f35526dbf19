/*
 * Abstract server-side base for ground overlays; all transaction dispatch is inherited from
 * RemoteStub.
 */
package maps.delegate;

public abstract class GroundOverlayDelegateStub extends RemoteStub implements GroundOverlayDelegate {
    public static final int NONE = 0;

    protected GroundOverlayDelegateStub() {
        super(null);
    }
}
