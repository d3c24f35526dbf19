/*
 * Function that maps an AreaAroundData to its id; ShopUpdateLogger passes it to yc.l_2.e0 when
 * building idsText.
 */
package app.base;

import com.zalsarex.vhmnavigationsdk.data.entity.wrapper.AreaAroundData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IdExtractor extends Lambda implements Function1 {
    public static final IdExtractor INSTANCE = new IdExtractor();
    public IdExtractor() { super(1); }

    @Override
    public Object invoke(Object arg) {
        String id = ((AreaAroundData) arg).getId();
        // Fails with an exception naming "it.id" when the id is null.
        Intrinsics.checkNotNullExpressionValue(id, "it.id");
        return id;
    }
}
