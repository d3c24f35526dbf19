/*
 * Abstract server-side base for the bitmap descriptor interface; all transaction handling comes
 * from RemoteStub.
 */
package maps.delegate;

public abstract class BitmapDescriptorFactoryStub extends RemoteStub implements BitmapDescriptorFactory {
    public static final int NONE = 0;

    protected BitmapDescriptorFactoryStub() {
        super(null);
    }
}
