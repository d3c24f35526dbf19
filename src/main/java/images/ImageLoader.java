package images;

/**
 * The file log tree that {@code app.log.LogTrees} keeps beside the debug and release trees;
 * nothing logs to it.
 */
public final class ImageLoader {
}
