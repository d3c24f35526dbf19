package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Loads remote or local pictures into image views through Glide. A null context or view loads
 * nothing.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) return;
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadFile(Context context, String path, ImageView imageView) {
        if (context == null || imageView == null || path == null) return;
        Glide.with(context).load(new File(path)).into(imageView);
    }
}
