/*
 * Holds one slide image URL as a ShopItem whose equality, hash and text form all depend only on
 * that URL.
 */
package app.contact;

import kotlin.jvm.internal.Intrinsics;

import app.base.ShopItem;
import app.util.InstallationsComponents;
import app.view.LayoutInflaterHelper;

public final class SlideImageModel extends ShopItem {
    public String imgUrlImage;

    public SlideImageModel(String imgUrlImage) {
        this.imgUrlImage = imgUrlImage;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two models are equal when their URLs match; Intrinsics.areEqual also treats two null
        // URLs as equal.
        if (this != obj) {
            return (obj instanceof SlideImageModel) && Intrinsics.areEqual(this.imgUrlImage, ((SlideImageModel) obj).imgUrlImage);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.imgUrlImage.hashCode();
    }

    @Override
    public final String toString() {
        // Produces text of the form SlideImageModel(imgUrlImage=<url>).
        return InstallationsComponents.appendStringChar(LayoutInflaterHelper.newBuilder("SlideImageModel(imgUrlImage="), this.imgUrlImage, ')');
    }
}
