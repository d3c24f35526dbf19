/*
 * Fetches one trend by id and reports the result on the shared event bus. The constructor sets the
 * URL, and the base class then calls one of the four callbacks. onResponse maps the reply's JSON
 * object onto a TrendItem and posts it. Server errors, time-outs and any failure while reading the
 * JSON post an ErrorMessageEvent with a message string id. An empty reply posts one with a null
 * message, and a null response posts nothing.
 */
package trenddetail;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.EventBusHelper;
import app.network3.ApiRequest;
import app.network3.ApiResponse;
import app.trend.ui.TrendItem;
import app.util.text.PhoneUtils;
import app.util2.DateFormatsKt;
import vn.syrimex.welrerix.app.R;

/**
 * Loads one trend (GET v1/trends/{id}) and posts it as a TrendItem whose trendId is this
 * request's id; failures post an ErrorMessageEvent with the same id.
 */
public final class DetailRequest extends ApiRequest {

    public DetailRequest(String id) {
        setUrl(baseUrl + "v1/trends/" + id);
        this.requestCode = 504;
    }

    @Override
    public void onServerError() {
        EventBusHelper.getInstance().post(new ErrorMessageEvent(requestId, R.string.serverNotGood));
    }

    @Override
    public void onTimeout() {
        EventBusHelper.getInstance().post(new ErrorMessageEvent(requestId, R.string.dataTimeout));
    }

    @Override
    public void onNoData() {
        // A null stringId is how listeners tell an empty reply apart from the two error messages.
        EventBusHelper.getInstance().post(new ErrorMessageEvent(requestId, null));
    }

    @Override
    public void onResponse(ApiResponse response) {
        EventBusHelper bus = EventBusHelper.getInstance();
        // Returns without posting, so no listener hears about this request.
        if (response == null) {
            return;
        }
        try {
            // A reply whose data is not a JSONObject throws ClassCastException here, which the
            // catch below turns into the server error event.
            JSONObject data = (JSONObject) response.data;
            // getInt and getString throw JSONException when a key is missing or has the wrong
            // type, so id, slug, date, brand, featured_image, title, start_date and end_date are
            // all required.
            TrendItem item = new TrendItem(String.valueOf(data.getInt("id")));
            item.trendId = requestId;
            item.slug = data.getString("slug");
            // The date is parsed and then reformatted for display, while the start and end dates
            // are kept parsed.
            item.date = DateFormatsKt.formatDate(DateFormatsKt.parseDate(data.getString("date")));
            item.brand = data.getString("brand");
            item.image = data.getString("featured_image");
            item.title = data.getString("title");
            item.startDate = DateFormatsKt.parseDate(data.getString("start_date"));
            item.endDate = DateFormatsKt.parseDate(data.getString("end_date"));
            // content is optional and falls back to an empty summary.
            item.summary = data.optString("content", "");
            JSONArray tags = data.optJSONArray("tag");
            StringBuilder tagString = new StringBuilder();
            // The null check in the loop condition makes a missing tag array give no tags and an
            // empty tagString.
            for (int i = 0; tags != null && i < tags.length(); i++) {
                String tag = tags.getString(i);
                if (PhoneUtils.isNotBlank(tag)) {
                    item.tags.add(tag);
                    // A comma is added only when the builder already holds text, so skipped tags
                    // leave no empty entries; for example, tags "a" and "b" give "a,b".
                    tagString.append(tagString.length() == 0 ? "" : ",").append(tag);
                }
            }
            item.tagString = tagString.toString();
            bus.post(item);
        } catch (Exception e) {
            bus.post(new ErrorMessageEvent(requestId, R.string.serverNotGood));
        }
    }
}
