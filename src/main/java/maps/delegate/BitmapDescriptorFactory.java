package maps.delegate;

import android.graphics.Bitmap;
import android.os.IInterface;

import wrapper.ObjectWrapper;

/**
 * Creates a wrapped descriptor from a Bitmap.
 */
public interface BitmapDescriptorFactory extends IInterface {
    ObjectWrapper fromBitmap(Bitmap bitmap);
}
