/*
 * Requests the account's vouchers filtered by status and posts them as an ordered map of
 * VoucherEvents keyed by voucher code. The constructor maps statusFilter to the voucherStatus
 * query value. onResponse rules out a missing response and a non-200 status before walking the
 * JSON array. statusFilter is checked again at the end to choose VouchersFetchedEvent for "USED"
 * and VouchersRefreshedEvent otherwise. A missing response or any parsing exception posts
 * RefreshEvent, and a non-200 status posts ApiErrorEvent.
 */
package app.voucher;

import com.google.gson.Gson;

import app.core.EventBusHelper;
import app.network3.ApiRequest;
import app.voucher.ui.ApiErrorEvent;
import app.voucher.ui.VoucherEvent;
import app.voucher.ui.VouchersFetchedEvent;
import app.voucher.ui.VouchersRefreshedEvent;


import app.events.RefreshEvent;

import app.network3.ApiResponse;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import welrerix.retail.myvincom.voucher.VoucherImageModel;

import kotlin.collections.ArraysKt;

public final class VoucherListRequest extends ApiRequest {

    /**
     * Kept because onResponse uses it again to choose the outgoing event type. Both checks match
     * "USED" exactly and are case-sensitive.
     */
    public String statusFilter;

    public VoucherListRequest(String authToken, String statusFilter) {
        super();
        this.statusFilter = statusFilter;

        HashMap<String,String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + authToken);
        setHeaders(headers);

        // "USED" maps to "OU", and every other value maps to "A", including null, since equals is
        // called on the literal.
        String voucherStatus = "USED".equals(statusFilter) ? "OU" : "A";
        setUrl(baseUrl + "v1/vouchers?appliedSubjectType=CUSTOMER_ACCOUNT&voucherStatus=" + voucherStatus);
        this.requestCode = 505;
    }

    @Override
    public final void onResponse(ApiResponse response) {
        if (response == null) {
            EventBusHelper.getInstance().post(new RefreshEvent());
            return;
        }

        Integer statusCode = (Integer) response.statusCode;
        if (statusCode == null || statusCode != HttpURLConnection.HTTP_OK) {
            EventBusHelper.getInstance().post(new ApiErrorEvent());
            return;
        }
        try {
            JSONArray array = (JSONArray) response.jsonArray;

            // A LinkedHashMap keeps the array's order. A repeated code replaces the earlier value
            // but keeps its first position.
            LinkedHashMap<String, VoucherEvent> events = new LinkedHashMap<>();
            // A null array gives a length of 0, so the loop is skipped and an empty map is still
            // posted.
            int length = array != null ? array.length() : 0;
            for (int i = 0; i < length; i++) {
                JSONObject object = array != null ? array.getJSONObject(i) : null;
                // code, name and formatExpiryDate are read with getString, so one voucher missing
                // any of them aborts the whole list and posts RefreshEvent.
                String code = object != null ? object.getString("code") : null;

                VoucherEvent event = new VoucherEvent(code);
                event.setVoucherCode(object != null ? object.getString("code") : null);
                event.setName(object != null ? object.getString("name") : null);
                // The value is not kept; a missing key still fails the request
                if (object != null) {
                    object.getString("campaignName");
                }
                event.setFormatExpiryDate(object != null ? object.getString("formatExpiryDate") : null);

                // Optional keys are read only when present, so their absence leaves the event's
                // own values in place.
                if (object != null && object.has("formatDateOfUse")) {
                    event.setFormatDateOfUse(object.getString("formatDateOfUse"));
                }

                if (object != null && object.has("images")) {
                    Gson gson = new Gson();
                    VoucherImageModel[] images = gson.fromJson(object.getString("images"), VoucherImageModel[].class);
                    event.setImages(ArraysKt.toList(images));
                }

                if (object != null && object.has("remainingAmountOfUse")) {
                    event.setRemainingAmountOfUse(object.getInt("remainingAmountOfUse"));
                }

                if (object != null && object.has("amountOfUse")) {
                    event.setAmountOfUse(object.getInt("amountOfUse"));
                }

                events.put(code, event);
            }
            // The same parsed map goes out under different event types, depending only on the
            // filter given to the constructor.
            if ("USED".equals(statusFilter)) {
                EventBusHelper.getInstance().post(new VouchersFetchedEvent(events));
            } else {
                EventBusHelper.getInstance().post(new VouchersRefreshedEvent(events));
            }
        } catch (Exception e) {
            EventBusHelper.getInstance().post(new RefreshEvent());
        }
    }
}
