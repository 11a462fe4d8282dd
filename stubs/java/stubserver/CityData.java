/*
 * Loader of the made-up city in stubs/data/city.json for the map and location stand-ins
 * (com.baidu.mapapi search, com.baidu.location, com.tencent.map.geolocation) and the stand-in
 * server, with the position and the distance they share.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class CityData {

    private static JsonObject city;

    private CityData() {
    }

    /** The whole data file, read once from stubs/data/city.json under the working directory. */
    public static synchronized JsonObject get() {
        if (city == null) {
            try {
                String text = new String(Files.readAllBytes(Paths.get("stubs/data/city.json")), StandardCharsets.UTF_8);
                city = JsonParser.parseString(text).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return city;
    }

    /** This device's position: the setting toh.location ("lat,lon"), else the city's centre. */
    public static double[] position() {
        String setting = System.getProperty("toh.location");
        if (setting != null && !setting.trim().isEmpty()) {
            String[] parts = setting.split(",");
            return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        }
        JsonObject centre = get().getAsJsonObject("city");
        return new double[] {centre.get("lat").getAsDouble(), centre.get("lon").getAsDouble()};
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
