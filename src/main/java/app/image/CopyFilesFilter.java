/*
 * A FileFilter used for its side effect: each file passed to accept is copied into the stored
 * folder under its own name, and accept returns true for every file.
 */
package app.image;

import java.io.File;
import java.io.FileFilter;

import kotlin.io.FilesKt;

public final class CopyFilesFilter implements FileFilter {
  public final File $folder;

  public CopyFilesFilter(File file) {
    this.$folder = file;
  }

  @Override
  public final boolean accept(File file) {
    File file2 = this.$folder;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file2, "$folder");
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(file, "f");
    // The overwrite flag is false, so copyTo throws if a file of that name already exists in the
    // folder; the 8192 is the copy buffer size in bytes.
    FilesKt.copyTo(file, new File(file2, file.getName()), false, 8192);
    return true;
  }
}
