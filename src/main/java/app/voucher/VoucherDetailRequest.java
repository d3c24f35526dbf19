/*
 * Fetches one voucher by id with a bearer token and turns the JSON body into a VoucherEvent on the
 * event bus. onResponse works in layers. With no response it posts EmptyStateEvent. A non-200
 * status posts a sticky ApiErrorEvent2 with an empty message. A 200 with a resultCode other than 0
 * posts a sticky ApiErrorEvent2 with the server message. On resultCode 0, required keys are read
 * with getString and optional keys only when present, and any exception while parsing falls back
 * to EmptyStateEvent.
 */
package app.voucher;

import com.google.gson.Gson;

import app.core.EventBusHelper;
import app.network3.ApiRequest;
import app.voucher.ui.ApiErrorEvent2;
import app.voucher.ui.VoucherEvent;

import vouchers.EmptyStateEvent;

import app.network3.ApiResponse;

import java.net.HttpURLConnection;
import java.util.HashMap;

import org.json.JSONObject;

import welrerix.retail.myvincom.voucher.VoucherImageModel;

import kotlin.collections.ArraysKt;

public final class VoucherDetailRequest extends ApiRequest {
    public VoucherDetailRequest(String authToken, String id) {
        super();

        HashMap<String,String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + authToken);
        setHeaders(headers);

        // The id is placed into the path unencoded, so an id of "42" gives baseUrl plus
        // "v1/vouchers/42".
        setUrl(baseUrl + String.format("v1/vouchers/%s", id));
        this.requestCode = 505;
    }

    @Override
    public final void onResponse(ApiResponse response) {
        if (response == null) {
            EventBusHelper.getInstance().post(new EmptyStateEvent());
            return;
        }

        Integer statusCode = (Integer) response.statusCode;
        if (statusCode == null || statusCode != HttpURLConnection.HTTP_OK) {
            EventBusHelper.getInstance().postSticky(new ApiErrorEvent2(""));
            return;
        }
        try {
            int result = response.resultCode;
            // The message falls back to an empty string, so ApiErrorEvent2 is never built with
            // null here.
            String message = response.message != null ? response.message : "";
            if (result == 0) {
                JSONObject object = (JSONObject) response.jsonObject;

                // code, name, termsApply and formatExpiryDate are required. getString throws a
                // JSONException when a key is absent, which the catch below turns into
                // EmptyStateEvent.
                VoucherEvent event = new VoucherEvent(object != null ? object.getString("code") : null);
                event.setRequestIndex(getRequestIndex());
                event.setVoucherCode(object != null ? object.getString("code") : null);
                event.setName(object != null ? object.getString("name") : null);
                event.setTermsApply(object != null ? object.getString("termsApply") : null);
                // The value is not kept; a missing key still fails the request
                if (object != null) {
                    object.getString("campaignName");
                }
                event.setFormatExpiryDate(object != null ? object.getString("formatExpiryDate") : null);
                // The value is not kept; a missing key still fails the request
                if (object != null) {
                    object.getString("campaignDescription");
                }

                // Optional keys are guarded with has, so their absence leaves the event's own
                // value untouched instead of failing the whole request.
                if (object != null && object.has("placesApplyCount")) {
                    event.setPlacesApplyCount(object.getInt("placesApplyCount"));
                }

                if (object != null && object.has("mallPhone")) {
                    event.setMallPhone(object.getString("mallPhone"));
                }

                if (object != null && object.has("images")) {
                    Gson gson = new Gson();
                    // Gson parses the images text into an array of VoucherImageModel, and
                    // ArraysKt.toList wraps it as the List the event takes.
                    VoucherImageModel[] images = gson.fromJson(object.getString("images"), VoucherImageModel[].class);
                    event.setImages(ArraysKt.toList(images));
                }

                if (object != null && object.has("placesApply")) {
                    event.setPlacesApply(object.getString("placesApply"));
                }

                if (object != null && object.has("remainingAmountOfUse")) {
                    event.setRemainingAmountOfUse(object.getInt("remainingAmountOfUse"));
                }

                if (object != null && object.has("amountOfUse")) {
                    event.setAmountOfUse(object.getInt("amountOfUse"));
                }

                EventBusHelper.getInstance().post(event);
            } else {
                EventBusHelper.getInstance().postSticky(new ApiErrorEvent2(message));
            }
        } catch (Exception e) {
            // Any failure inside the try is reported as EmptyStateEvent rather than an error
            // event. This includes a missing required key, a bad value type or a failed cast of
            // jsonObject.
            EventBusHelper.getInstance().post(new EmptyStateEvent());
        }
    }
}
