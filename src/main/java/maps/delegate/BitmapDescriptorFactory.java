/*
 * Declares the single binder call that turns a Bitmap into a wrapped remote handle.
 */
package maps.delegate;

import android.graphics.Bitmap;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface BitmapDescriptorFactory extends IInterface {
    IObjectWrapper fromBitmap(Bitmap bitmap);
}
