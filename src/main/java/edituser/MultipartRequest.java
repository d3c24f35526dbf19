/*
 * Sends a profile update to the v2/update-profile endpoint as a multipart form POST and turns the
 * JSON reply into event-bus messages. buildBody assembles the optional avatar file and the text
 * fields, then attaches the body to the inherited request builder. onResponse posts a
 * PhoneAndPicture event with the field errors when the status is non-zero, and otherwise a
 * UserUpdateResult that carries a filled-in ProfileData.
 */
package edituser;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

import app.core.EventBusHelper;
import app.repo.TextUtils2;
import app.clicks.ProfileData;
import app.network3.ApiResponse;

public final class MultipartRequest extends ProfileRequestBase {
    public final HashMap<String, String> formFields;
    public final File avatarFile;

    public MultipartRequest(HashMap<String, String> formFields, File avatarFile) {
        this.formFields = formFields;
        this.avatarFile = avatarFile;
        // The URL is fixed at construction from the inherited baseUrl.
        setUrl(baseUrl + "v2/update-profile");
    }

    @Override
    public final void buildBody() {
        // An empty body is assigned first, so requestBody already holds a value before the
        // multipart body is built.
        requestBody = RequestBody.create(new byte[0]);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The picture part is skipped when no file was given or the file is not on disk, so a
        // profile can be updated without a new avatar.
        if (avatarFile != null && avatarFile.exists()) {
            String name = avatarFile.getName();
            // The type is chosen by name suffix only. photo.png is sent as image/png, while
            // photo.jpg, photo.webp or a name with no extension all go as image/jpeg.
            MediaType mime = MediaType.get(name.endsWith("png") ? "image/png" : "image/jpeg");
            RequestBody fileBody = RequestBody.create(avatarFile, mime);
            builder.addPart(MultipartBody.Part.createFormData("picture", avatarFile.getName(), fileBody));
        }

        // Each map entry becomes one text part. A null or empty map adds none, which leaves at
        // most the picture part.
        if (formFields != null && formFields.size() > 0) {
            for (Map.Entry<String, String> entry : formFields.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }

        MultipartBody body = builder.build();
        requestBody = body;
        Request.Builder requestBuilder = this.requestBuilder;
        // The body is attached only if the inherited request builder already exists; otherwise
        // only requestBody is updated.
        if (requestBuilder != null) {
            requestBuilder.method("POST", body);
        }
    }

    @Override
    public final void onResponse(ApiResponse result) {
        try {
            EventBusHelper bus = EventBusHelper.getInstance();
            if (bus != null) {
                TextUtils2.install(bus);
            }

            // check result error
            if (result == null) {
                return;
            }
            // A non-zero status marks a failed update. The server's messages for phone and picture
            // are pulled out, and either one stays null when its key is absent.
            if (result.status != 0) {
                String phone = null;
                String accountPhoto = null;
                JSONObject errors = (JSONObject) result.errors;
                if (errors != null && errors.has("phone")) {
                    phone = errors.getString("phone");
                }
                if (errors != null && errors.has("picture")) {
                    accountPhoto = errors.getString("picture");
                }
                EventBusHelper errorBus = EventBusHelper.getInstance();
                if (errorBus != null) {
                    errorBus.post(new PhoneAndPicture(phone, accountPhoto));
                }
                return;
            }

            try {
                JSONObject data = (JSONObject) result.data;
                // getString throws when a key is missing, and the catch below then drops the whole
                // result without posting anything. The name and nickname reads exist only for that
                // check.
                String email = data != null ? data.getString("email") : null;
                // name and nickname are only required to be present
                if (data != null) {
                    data.getString("name");
                }
                String method = data != null ? data.getString("method") : null;
                ProfileData user = new ProfileData(email, method);
                if (data != null) {
                    data.getString("nickname");
                }
                user.birthday = data != null ? data.getString("dob") : null;
                user.phone = data != null ? data.getString("phone") : null;
                // gender is boxed so it can stay null when there is no data object.
                user.gender = data != null ? Integer.valueOf(data.getInt("gender")) : null;
                user.citizenId = data != null ? data.getString("id_card_number") : null;
                user.address = data != null ? data.getString("address") : null;
                user.avatar = data != null ? data.getString("picture") : null;
                EventBusHelper userBus = EventBusHelper.getInstance();
                if (userBus != null) {
                    userBus.post(new UserUpdateResult(user));
                }
            } catch (Exception ex) {
                // incomplete user data is ignored
            }
        } catch (Throwable thrown) {
            // Any other throwable, including checked ones, is rethrown as is, without wrapping.
            throw MultipartRequest.<RuntimeException>sneakyThrow(thrown);
        }
    }

    // rethrows checked JSON errors unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
