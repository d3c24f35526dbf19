/*
 * Sends the sign-up form fields plus the received code to v2/sign-up and turns the reply into one
 * event on the shared bus. The fields are fixed at construction. getParameters maps them to the
 * form names the request sends.
 */
package app.register;

import java.util.HashMap;

import org.json.JSONObject;

import app.core.EventBusHelper;
import app.network3.ApiResponse;
import app.network3.JsonPostRequest;
import app.repo.TextUtils2;

/**
 * Creates the account with the code the user received (POST v2/sign-up): a zero code posts
 * VerifySuccessEvent with the phone or email the account was made for, anything else posts
 * WrongOtpEvent with the server message and the otp field error.
 */
public final class RegisterOtpRequest extends JsonPostRequest {
    public final String firstName;
    public final String lastName;
    public final String account;
    public final String password;
    public final String otp;

    public RegisterOtpRequest(String firstName, String lastName, String account, String password, String otp) {
        setUrl(baseUrl + "v2/sign-up");
        this.firstName = firstName;
        this.lastName = lastName;
        this.account = account;
        this.password = password;
        this.otp = otp;
    }

    @Override
    public void onResponse(ApiResponse response) {
        EventBusHelper bus = EventBusHelper.getInstance();
        TextUtils2.install(bus);
        // A null reply posts no event at all, though the bus setup above has already run.
        if (response == null) {
            return;
        }
        if (response.code == 0) {
            // A data field that is missing or not a JSON object is read as an empty object, so
            // both identifiers then come out null.
            JSONObject data = response.data instanceof JSONObject ? (JSONObject) response.data : new JSONObject();
            // isNull is true for a missing key and for a JSON null, and either case gives a real
            // null rather than text from optString.
            String phone = data.isNull("phone") ? null : data.optString("phone", null);
            String email = data.isNull("email") ? null : data.optString("email", null);
            bus.post(new VerifySuccessEvent(phone, email));
            return;
        }
        String errorCode = "";
        // errorCode stays empty unless errors is an object with an otp entry.
        if (response.errors instanceof JSONObject) {
            errorCode = ((JSONObject) response.errors).optString("otp", "");
        }
        bus.post(new WrongOtpEvent(response.message, errorCode));
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> params = new HashMap<>();
        params.put("first_name", firstName);
        params.put("last_name", lastName);
        // The account value goes under the email key whatever it holds, phone number or email.
        params.put("email", account);
        params.put("password", password);
        params.put("otp", otp);
        return params;
    }
}
