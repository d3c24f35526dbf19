/*
 * Sends an authenticated JSON POST that redeems a voucher and reports the outcome on the event
 * bus. The constructor sets the bearer and content-type headers and the redemption URL.
 * getParameters turns the stored VoucherUseData into string pairs. onResponse posts a
 * VoucherRedeemEvent with the server's result code on HTTP 200, an ApiErrorEvent on any other
 * status, and a VoucherRedeemEvent of -1 when there is no response.
 */
package app.voucher;

import app.core.EventBusHelper;
import app.network3.JsonPostRequest;
import app.voucher.ui.ApiErrorEvent;
import vouchers.VoucherUseData;
import app.voucher.ui.VoucherRedeemEvent;

import app.network3.ApiResponse;

import java.net.HttpURLConnection;
import java.util.HashMap;

public final class RedeemVoucherRequest extends JsonPostRequest {
    /**
     * getParameters reads this field, so it must be non-null by the time the parameters are built.
     */
    public VoucherUseData params;

    public RedeemVoucherRequest(String authToken, VoucherUseData params) {
        super();
        this.params = params;

        HashMap<String,String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + authToken);
        headers.put("Content-Type", "application/json");
        setHeaders(headers);

        setUrl(baseUrl + "v1/vouchers/redemptions");
        this.requestCode = 505;
    }

    @Override
    public final HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("code", params.code);
        // Numeric fields become decimal text, for example a quantity of 3 becomes "3".
        parameters.put("quantity", String.valueOf(params.quantity));
        parameters.put("quantityInUnit", String.valueOf(params.quantityInUnit));
        parameters.put("mall", params.mall);
        parameters.put("sector", params.sector);
        parameters.put("store", params.store);
        return parameters;
    }

    @Override
    public final void onResponse(ApiResponse response) {
        if (response == null) {
            // With no response, subscribers still get a VoucherRedeemEvent rather than an error
            // event, with -1 as its code.
            EventBusHelper.getInstance().post(new VoucherRedeemEvent(-1));
            return;
        }

        try {
            Integer statusCode = (Integer) response.statusCode;
            // Testing for null first avoids a NullPointerException when unboxing. A status such as
            // 401 posts ApiErrorEvent and never reports resultCode.
            if (statusCode == null || statusCode != HttpURLConnection.HTTP_OK) {
                EventBusHelper.getInstance().post(new ApiErrorEvent());
                return;
            }
            EventBusHelper.getInstance().post(new VoucherRedeemEvent(response.resultCode));
        } catch (Exception e) {
            // failures while handling the response are ignored
        }
    }
}
