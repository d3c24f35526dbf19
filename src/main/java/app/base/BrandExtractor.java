/*
 * Function that maps an AreaAroundData to its brand string; ShopUpdateLogger passes it to
 * yc.l_2.e0 when building brandsText.
 */
package app.base;

import com.zalsarex.vhmnavigationsdk.data.entity.wrapper.AreaAroundData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BrandExtractor extends Lambda implements Function1 {
    /**
     * Stateless, so one shared instance serves every call.
     */
    public static final BrandExtractor INSTANCE = new BrandExtractor();
    public BrandExtractor() { super(1); }

    @Override
    public Object invoke(Object arg) {
        String brand = ((AreaAroundData) arg).getBrand();
        // Throws NullPointerException for a null brand; ShopUpdateLogger passes only items whose
        // brand is non-null.
        Intrinsics.checkNotNull(brand);
        return brand;
    }
}
