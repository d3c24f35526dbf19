/*
 * Serves as the fold operation that adds one element to an accumulated context.
 * Element.Defaults.plus folds the right-hand context over the left element with this instance, so
 * each element in turn replaces any entry with the same key, and the continuation interceptor,
 * when present, is moved to the end of the chain.
 */
package coroutinecontext;

import functions.TwoArgFunction;
import lambdas.BaseLambda;

/**
 * Adds an element to an accumulated context, keeping the interceptor last.
 */
public final class CombineContexts extends BaseLambda implements TwoArgFunction {
    public static final CombineContexts INSTANCE = new CombineContexts();

    public CombineContexts() {
        super(2);
    }

    @Override
    public final Object invoke(Object acc, Object element) {
        CoroutineContext context = (CoroutineContext) acc;
        CoroutineContext.Element added = (CoroutineContext.Element) element;
        CoroutineContext result = added;
        // Drops any entry with the same key, so the added element replaces it instead of appearing
        // twice.
        CoroutineContext removed = context.minusKey(added.getKey());
        EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
        // If nothing else remains, the added element alone is the result.
        if (removed != empty) {
            // otherwise: context is not empty
            ContinuationInterceptor.InterceptorKey interceptorKey = ContinuationInterceptor.InterceptorKey.INSTANCE;
            ContinuationInterceptor interceptor = removed.get(interceptorKey);
            if (interceptor == null) {
                result = new CombinedContext(removed, added);
            } else {
                // make sure the interceptor is always last in the context
                CoroutineContext left = removed.minusKey(interceptorKey);
                // When the interceptor was the only other entry, the result is just the added
                // element followed by the interceptor.
                if (left == empty) {
                    result = new CombinedContext(result, interceptor);
                } else {
                    result = new CombinedContext(new CombinedContext(left, added), interceptor);
                }
            }
        }
        return result;
    }
}
