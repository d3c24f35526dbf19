/*
 * A zero-argument Kotlin function that does nothing and returns Unit, shared through INSTANCE
 * where a callback is required.
 */
package welrerix.retail.myvincom.shop;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ReturnUnitAction extends Lambda implements Function0 {
    public static final ReturnUnitAction INSTANCE = new ReturnUnitAction();

    public ReturnUnitAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

}
