/*
 * Keeps requests in a map keyed by their id so they can later be dropped by that id.
 */
package app.core;

import app.network3.BaseRequest;

import java.util.HashMap;

public final class OperationCache {

    public static OperationCache instance = null;

    public HashMap<Long, BaseRequest> operations = new HashMap<>();

    public final void add(BaseRequest operation) {
        OperationIdLambda operationId = new OperationIdLambda(operation);

        // A request whose id is already in the map replaces the earlier entry.
        operations.put(operation.id,
            operation);
    }

    /**
     * Removing an id that is not in the map does nothing.
     */
    public final void remove(long operationId) {
        operations.remove(operationId);
    }
}
