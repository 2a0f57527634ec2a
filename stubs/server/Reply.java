// Stands in for the app's own server: one reply, mostly the envelope {errCode, resMsg, resData}.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * The app reads errCode -1 as a failure and any other code as success (1 in general, 100 for
 * uploads, 101 for a sent SMS, 110 for fetched data, and the codes each screen branches on).
 */
public class Reply {

    public static final int FAILED = -1;
    public static final int SUCCESS = 1;
    public static final int UPLOADED = 100;
    public static final int SENT = 101;
    public static final int FETCHED = 110;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** The envelope with the given code and message; data goes out as resData through gson. */
    public static Reply of(int errCode, String resMsg, Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("errCode", errCode);
        envelope.addProperty("resMsg", resMsg);
        envelope.add("resData", GSON.toJsonTree(data));
        return json(envelope);
    }

    public static Reply fail(String resMsg) {
        return of(FAILED, resMsg, null);
    }

    /** A bare JSON body without the envelope (the captcha's first step). */
    public static Reply json(Object body) {
        return new Reply(200, "application/json; charset=utf-8",
                GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply html(int status, String page) {
        return new Reply(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType == null ? "application/octet-stream" : contentType, body);
    }

    public static Reply notFound(String what) {
        return html(404, Pages.page("未找到", "<p>" + Pages.esc(what) + "</p>"));
    }
}
