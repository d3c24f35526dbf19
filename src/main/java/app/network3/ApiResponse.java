package app.network3;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's reply envelope {"code":0,"message":"","data":...,"errors":{...}} with the HTTP
 * status. Callers read the same values under several names: code = resultCode = status,
 * data = body (jsonObject / jsonArray when data is one), errors = errorData.
 */
public final class ApiResponse {
    public final Integer statusCode;
    public final int code;
    public final int resultCode;
    public final int status;
    public final String message;
    public final Object data;
    public final Object body;
    public final JSONObject jsonObject;
    public final JSONArray jsonArray;
    public final Object errors;
    public final Object errorData;

    public ApiResponse(int httpStatus, JSONObject envelope) throws JSONException {
        statusCode = httpStatus;
        code = resultCode = status = envelope.getInt("code");
        Object text = envelope.opt("message");
        message = text instanceof String ? (String) text : null;
        Object content = envelope.opt("data");
        data = body = content == JSONObject.NULL ? null : content;
        jsonObject = data instanceof JSONObject ? (JSONObject) data : null;
        jsonArray = data instanceof JSONArray ? (JSONArray) data : null;
        Object fieldErrors = envelope.opt("errors");
        errors = errorData = fieldErrors == JSONObject.NULL ? null : fieldErrors;
    }
}
