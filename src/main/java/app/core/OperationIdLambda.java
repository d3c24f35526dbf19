/*
 * A zero-argument Kotlin function object that holds one request; when invoked, it reads the
 * request's id and returns Unit.
 */
package app.core;

import app.network3.BaseRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OperationIdLambda extends Lambda<Unit> implements Function0<Unit> {

    private final BaseRequest operation;

    public OperationIdLambda(BaseRequest operation) {
        // Lambda's constructor takes the function's arity, here zero parameters.
        super(0);
        this.operation = operation;
    }

    @Override
    public final Unit invoke() {
        final long id = operation.
            id;

        return Unit.INSTANCE;
    }

}
