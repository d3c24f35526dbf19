package coroutinecontext;

public interface ContinuationInterceptor extends CoroutineContext.Element {
    /**
     * An interface field, so it is a constant. It is always 0.
     */
    int defaultCode = defaultCode();

    static int defaultCode() {
        return 0;
    }

    /**
     * Returns a view of the given continuation that goes through this interceptor.
     */
    <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation);

    /**
     * Releases a continuation that was previously intercepted by [interceptContinuation].
     */
    void releaseInterceptedContinuation(Continuation<?> continuation);

    /**
     * Key under which the interceptor is stored in a context.
     */
    final class InterceptorKey implements CoroutineContext.Key<ContinuationInterceptor> {
        /**
         * Use only this instance. Keys are compared with Objects.equals, and this class keeps
         * identity equality.
         */
        public static final InterceptorKey INSTANCE = new InterceptorKey();
    }
}
