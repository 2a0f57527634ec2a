// Stands in for the app's own server: one HTTP request as the server stand-in reads it.
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Method, path (below the API prefix for API calls), query and form fields (form-urlencoded or
 * multipart) and uploaded files.
 */
public class Request {

    /** One multipart file part. */
    public static class Part {
        public String name;
        public String fileName;
        public String contentType;
        public byte[] bytes;
    }

    public final String method;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final List<Part> files = new ArrayList<>();

    Request(String method, String path, String rawQuery, String contentType, InputStream body) throws IOException {
        this.method = method;
        this.path = path;
        parseForm(rawQuery);
        byte[] bytes = readAll(body);
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(bytes, contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (bytes.length > 0) {
            parseForm(new String(bytes, StandardCharsets.UTF_8));
        }
    }

    /** The field's value, or null when it was not sent. */
    public String get(String name) {
        return params.get(name);
    }

    /** The field's value, or "" when it was not sent. */
    public String str(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    /** The field as a number, or def when it is missing or not a number. */
    public int num(String name, int def) {
        try {
            return Integer.parseInt(str(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean has(String name) {
        return !str(name).isEmpty();
    }

    private void parseForm(String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(k, v);
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int dataStart = headersEnd + 4;
            int dataEnd = next - 2; // CRLF before the next boundary
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (fileName == null) {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            } else {
                Part part = new Part();
                part.name = name;
                part.fileName = fileName;
                part.bytes = data;
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) part.contentType = line.substring(13).trim();
                }
                files.add(part);
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String key) {
        String marker = "; " + key + "=\"";
        int i = headers.indexOf(marker);
        if (i < 0) return null;
        int s = i + marker.length();
        return headers.substring(s, headers.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
