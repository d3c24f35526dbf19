// Stands in for the navigation SDK's backend (app.api.ApiService, base URL
// app.network.ApiClient.sdkServerUrl, default https://shopping-center.example/): the malls' map
// data, beacon batteries and usage statistics. State in memory, seeded from navigation-seed.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/** The navigation SDK's data; RetailStandInServer routes its paths here. */
public final class NavigationData {

    public static final Path DEFAULT_SEED = Paths.get("stubs/server/navigation-seed.json");

    public final JsonObject data;
    /** Statistic counts received, per mall id and statistic type. */
    public final Map<String, Map<String, Integer>> statistics = new HashMap<>();
    /** Location points received (STEP_DISTANCE), per mall id. */
    public final Map<String, Integer> locations = new HashMap<>();
    /** Where floor pictures are served (the HTTPS root), set by the server. */
    String filesRoot = "";

    NavigationData(Path seed) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Entries of a seeded list whose field equals value (a nested field as "floor.id"). */
    JsonArray where(String list, String field, String value) {
        JsonArray result = new JsonArray();
        for (JsonElement entry : data.getAsJsonArray(list)) {
            JsonElement key = entry;
            for (String part : field.split("\\.")) key = key.getAsJsonObject().get(part);
            if (key != null && !key.isJsonNull() && key.getAsString().equals(value)) result.add(entry);
        }
        return result;
    }

    /** {"count":n,"rows":[...]}, the SDK's page. */
    static JsonObject page(JsonArray rows) {
        JsonObject page = new JsonObject();
        page.addProperty("count", rows.size());
        page.add("rows", rows);
        return page;
    }

    JsonArray floors(String centerId) {
        JsonArray floors = new JsonArray();
        for (JsonElement floor : where("floors", "centerId", centerId)) {
            JsonObject copy = floor.getAsJsonObject().deepCopy();
            copy.addProperty("mapUrl", filesRoot + copy.get("mapUrl").getAsString());
            floors.add(copy);
        }
        return floors;
    }

    /** The areas (shops and public places) of every floor of a mall. */
    JsonArray stores(String centerId) {
        JsonArray stores = new JsonArray();
        for (JsonElement floor : where("floors", "centerId", centerId)) {
            stores.addAll(where("areas", "floor.id", floor.getAsJsonObject().get("id").getAsString()));
        }
        return stores;
    }

    /** Sets each beacon's battery from [{id, battery}]; returns how many beacons were known. */
    int batteries(JsonArray items) {
        int known = 0;
        for (JsonElement item : items) {
            JsonArray beacon = where("beacons", "id", item.getAsJsonObject().get("id").getAsString());
            if (beacon.size() == 0) continue;
            beacon.get(0).getAsJsonObject().add("batteryLevel", item.getAsJsonObject().get("battery"));
            known++;
        }
        return known;
    }

    /** Adds [{count, statisticType}] to the mall's counts. */
    void count(String centerId, JsonArray items) {
        Map<String, Integer> counts = statistics.computeIfAbsent(centerId, id -> new HashMap<>());
        for (JsonElement item : items) {
            JsonObject statistic = item.getAsJsonObject();
            counts.merge(statistic.get("statisticType").getAsString(), statistic.get("count").getAsInt(), Integer::sum);
        }
    }

    void countLocations(String centerId, JsonArray items) {
        locations.merge(centerId, items.size(), Integer::sum);
    }

    /** A floor picture: a plain PNG of one colour. */
    static byte[] picture() throws IOException {
        BufferedImage image = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(0xE0E0E0));
        graphics.fillRect(0, 0, 96, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
