package app.network3;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

import app.base.PoolTask;
import app.clicks.FinishEvent;
import app.core.EventBusHelper;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One HTTP call to the API, run on the priority pool: builds an OkHttp request from url, method,
 * headers and body, parses the JSON envelope into an {@link ApiResponse} and hands it to
 * onResponse (null when the server could not be reached or sent no envelope). A refused token
 * (HTTP 401) also posts {@link FinishEvent}.
 */
public abstract class BaseRequest extends PoolTask {

    /** The API's base URL (ends with "/"); read when a request is created. */
    public static volatile String apiBaseUrl = "https://retail-api.example/api/";

    private static final OkHttpClient client = new OkHttpClient();
    private static final AtomicLong lastId = new AtomicLong();

    public String baseUrl = apiBaseUrl;
    public String url;
    public String method = "GET";
    public HashMap<String, String> headers = new HashMap<>();
    public Request.Builder requestBuilder;
    public RequestBody requestBody;
    public MediaType mediaType = MediaType.get("application/json; charset=utf-8");
    /** Identifies this request; events carry it back under the names below. */
    public final long id = lastId.incrementAndGet();
    public final Long requestId = id;
    public final Long articleId = id;
    public final long context = id;
    public final long tag = id;
    public final long requestKey = id;
    /** Set by the detail (504) and voucher (505) requests; nothing reads it. */
    public int requestCode;
    /** Set by a screen that has moved on (new keyword, reset): the late reply is then dropped. */
    public volatile boolean done;

    public final void setUrl(String url) { this.url = url; }
    public final String getUrl() { return url; }
    public final void setHeaders(HashMap<String, String> headers) { this.headers = headers; }
    /** headerParams and params are the header map too (the reCAPTCHA token, platform). */
    public final Map<String, String> getHeaderParams() { return headers; }
    public final void setHeaderParams(Map<String, String> headerParams) { headers = new HashMap<>(headerParams); }
    public final HashMap<String, String> getParams() { return headers; }
    public final void setParams(HashMap<String, String> params) { headers = params; }
    public final Long getRequestIndex() { return requestId; }

    public final void execute() { runOnPool(); }
    public final void send() { runOnPool(); }
    public final void load() { runOnPool(); }
    public final void doAction() { runOnPool(); }

    public void onPreExecute() {}
    public void onStart() {}
    public void buildRequest() { requestBuilder.method(method, requestBody); }
    public void buildBody() {}
    /** The reply; subclasses override this or handleResponse. */
    public void onResponse(ApiResponse response) { handleResponse(response); }
    public void handleResponse(ApiResponse response) {}
    public void onServerError() {}
    public void onTimeout() {}
    public void onNoData() {}

    @Override
    public final <T> T runTask() {
        onPreExecute();
        onStart();
        ApiResponse response = null;
        try {
            requestBuilder = new Request.Builder().url(url);
            buildRequest();
            buildBody();
            // After the body: a request may set its headers while building it (ConfigUpdateRequest)
            for (Map.Entry<String, String> header : headers.entrySet()) {
                requestBuilder.header(header.getKey(), header.getValue());
            }
            try (Response reply = client.newCall(requestBuilder.build()).execute()) {
                if (reply.code() == 401) {
                    EventBusHelper.holder.getInstance().post(new FinishEvent());
                }
                String text = reply.body().string();
                if (text.trim().isEmpty()) {
                    onNoData();
                } else {
                    response = new ApiResponse(reply.code(), new JSONObject(text));
                }
            }
        } catch (InterruptedIOException timeout) {
            onTimeout();
        } catch (JSONException notAnEnvelope) {
            onServerError();
        } catch (IOException unreachable) {
            // no response
        }
        if (!done) {
            onResponse(response);
        }
        return null;
    }
}
