package app.network3;

/** A request sent with the default method (GET) and no body. */
public abstract class ApiRequest extends BaseRequest {
}
