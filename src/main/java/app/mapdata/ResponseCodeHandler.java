/*
 * Records the outcome of a request on the manager: the response's code becomes the manager's load
 * error code, and a null response stores -100 instead. The loaders in this package check this
 * field for failures.
 */
package app.mapdata;

import com.zalsarex.vhmnavigationsdk.data.api.response.VHMBaseResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResponseCodeHandler extends Lambda implements Function1 {
    public final MapDataManager manager;

    public ResponseCodeHandler(MapDataManager manager) {
        super(1);
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object response) {
        VHMBaseResponse vhmBaseResponse = (VHMBaseResponse) response;
        manager.loadErrorCode = vhmBaseResponse != null ? vhmBaseResponse.getCode() : -100;
        return Unit.INSTANCE;
    }
}
