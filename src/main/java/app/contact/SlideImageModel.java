/*
 * Holds one slide image URL under two fields, with equality, hashing and text output based on
 * imgUrlImage alone.
 */
package app.contact;

import kotlin.jvm.internal.Intrinsics;

import app.base.ShopItem;
import app.util.LayoutInflaterHelper;

public final class SlideImageModel extends ShopItem {
    public String imgUrlImage;

    /** The same URL, under the name the adapter reads. */
    public String imageUrl;

    public SlideImageModel(String imgUrlImage) {
        this.imgUrlImage = imgUrlImage;
        // Both fields start as the same reference but are independent afterwards, so reassigning
        // one does not update the other.
        this.imageUrl = imgUrlImage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SlideImageModel) && Intrinsics.areEqual(this.imgUrlImage, ((SlideImageModel) obj).imgUrlImage);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Throws if imgUrlImage is null, whereas equals accepts a null URL through areEqual.
        return this.imgUrlImage.hashCode();
    }

    @Override
    public final String toString() {
        return LayoutInflaterHelper.newBuilder("SlideImageModel(imgUrlImage=").append(this.imgUrlImage).append(')').toString();
    }
}
