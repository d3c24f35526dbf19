package welrerix.retail.myvincom.onboarding

import app.core.EventBusHelper
import app.network3.ApiRequest
import app.network3.ApiResponse
import org.json.JSONArray
import org.json.JSONObject

/**
 * Loads the provinces (GET v1/provinces) and posts them as ProvincesLoadedEvent; a failed or
 * unreadable reply posts an empty list.
 */
class ProvinceLoader : ApiRequest() {

    init {
        setUrl(baseUrl + "v1/provinces")
    }

    override fun handleResponse(response: ApiResponse?) {
        val provinces = LinkedHashMap<String, ProvincesModel>()
        if (response != null && response.code == 0) {
            try {
                // The list is either the data itself or a paged data.data.
                val list = response.jsonArray
                    ?: (response.data as? JSONObject)?.optJSONArray("data")
                    ?: JSONArray()
                for (index in 0 until list.length()) {
                    val province = list.getJSONObject(index)
                    val id = province.getString("id")
                    provinces[id] = ProvincesModel(id, province.optString("title", province.optString("name")), province.getString("slug"))
                }
            } catch (e: Exception) {
                provinces.clear()
            }
        }
        EventBusHelper.getInstance()?.post(ProvincesLoadedEvent(provinces))
    }
}
