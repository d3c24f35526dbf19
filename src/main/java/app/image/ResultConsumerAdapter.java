package app.image;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * Hands an indoor-core result (or error) to a Kotlin function: the Rx Consumer form of the success and
 * error callbacks that IndoorNavigator subscribes.
 */
public final class ResultConsumerAdapter implements Consumer {
    public final Function1 function;
    public final int $switching_field;

    public ResultConsumerAdapter(Function1 function, int switchingField) {
        this.function = function;
        this.$switching_field = switchingField;
    }

    @Override
    public final void accept(Object value) {
        function.invoke(value);
    }
}
