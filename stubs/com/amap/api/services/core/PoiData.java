// Part of the AMap search stand-in (its server): the POI table it searches, read from the file named by system property amap.services.pois (default stubs/com/amap/api/services/pois.tsv, relative to the working dir).
package com.amap.api.services.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.BufferedReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class PoiData {
    /** Codes of the search service: 1000 success, 1804 when its data can't be had (like an unreachable server). */
    public static final int CODE_OK = 1000;
    public static final int CODE_NO_DATA = 1804;

    private static String loadedPath;
    private static List<Record> records;

    private PoiData() {
    }

    public static synchronized List<Record> records() throws IOException {
        String path = System.getProperty("amap.services.pois", "stubs/com/amap/api/services/pois.tsv");
        if (path.equals(loadedPath)) return records;
        File file = new File(path);
        InputStream in = file.isFile() ? new FileInputStream(file)
                : PoiData.class.getResourceAsStream("/com/amap/api/services/pois.tsv");
        if (in == null) throw new IOException("POI data not found: " + file.getAbsolutePath());
        List<Record> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.trim().isEmpty() || line.startsWith("#")) continue;
                list.add(new Record(line.split("\t")));
            }
        }
        loadedPath = path;
        records = list;
        return list;
    }

    /** One place: id, name, city, district, adcode, address, position, entrance and exit (may be null). */
    public static final class Record {
        public final String id, name, city, district, adcode, address;
        public final LatLonPoint point, enter, exit;

        Record(String[] c) {
            id = c[0];
            name = c[1];
            city = c[2];
            district = c[3];
            adcode = c[4];
            address = c[5];
            point = new LatLonPoint(Double.parseDouble(c[6]), Double.parseDouble(c[7]));
            enter = point(c[8]);
            exit = point(c[9]);
        }

        private static LatLonPoint point(String latLon) {
            if (latLon.equals("-")) return null;
            String[] p = latLon.split(",");
            return new LatLonPoint(Double.parseDouble(p[0]), Double.parseDouble(p[1]));
        }

        /** Whether the place lies in the named city ("北京" and "北京市" name the same one). */
        public boolean inCity(String cityName) {
            return bare(city).equals(bare(cityName));
        }

        private static String bare(String name) {
            String n = name == null ? "" : name.trim();
            return n.endsWith("市") ? n.substring(0, n.length() - 1) : n;
        }

        public PoiItem item() {
            return new PoiItem(city, enter, exit);
        }
    }
}
