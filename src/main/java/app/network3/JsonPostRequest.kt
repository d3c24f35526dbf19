/*
 * Builds POST requests whose body is the subclass's parameter map serialized as a JSON object, so
 * {"id" to "5"} becomes {"id":"5"}.
 */
package app.network3

import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

abstract class JsonPostRequest : BaseRequest() {

    init {
        method = "POST"
    }

    /**
     * Final so every subclass sends this JSON body; it is stored in requestBody and also applied
     * to requestBuilder.
     */
    final override fun buildRequest() {
        val bodyAsJson = JSONObject(getParameters())
        val bodyAsString = bodyAsJson.toString()
        val requestBody = bodyAsString.toRequestBody(mediaType)
        this.requestBody = requestBody
        requestBuilder?.method("POST", requestBody)
    }

    abstract fun getParameters(): HashMap<String, String>
}
