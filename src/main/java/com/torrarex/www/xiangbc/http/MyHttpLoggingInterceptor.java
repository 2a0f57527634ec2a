/*
 * Works as an OkHttp interceptor that writes one exchange as a run of log lines. It logs the
 * request, passes it down the chain while timing that call, then logs the response and returns it.
 * The logging itself never changes the request or the response. setLevel returns the interceptor,
 * so creation and level can be chained. The level can change while calls are running. The request
 * body is copied into a separate buffer, and the response body is read ahead into the source's own
 * buffer.
 */
package com.torrarex.www.xiangbc.http;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Logs each HTTP exchange line by line to a {@link Logger}: the request ("--> METHOD url"), then
 * the response ("<-- code message url (ms)"), each closed by an END line ("--> END METHOD",
 * "<-- END HTTP"). How much is logged depends on the {@link Level}.
 */
public final class MyHttpLoggingInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        /** Nothing. */
        NONE,
        /** Request and response lines. */
        BASIC,
        /** Lines and headers. */
        HEADERS,
        /** Lines, headers and text bodies. */
        BODY
    }

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;
    /**
     * Starts at NONE, so nothing is logged until setLevel is called. volatile makes a new level
     * visible to calls running on other threads.
     */
    private volatile Level level = Level.NONE;

    public MyHttpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public MyHttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // At NONE the request passes straight through, with no timing.
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logHeaders = level == Level.HEADERS || level == Level.BODY;
        boolean logBody = level == Level.BODY;

        RequestBody requestBody = request.body();
        logger.log("--> " + request.method() + ' ' + request.url()
                + (!logHeaders && requestBody != null ? " (" + requestBody.contentLength() + "-byte body)" : ""));
        if (logHeaders) {
            // OkHttp keeps the body's type on the body, so it is logged here apart from
            // request.headers().
            if (requestBody != null && requestBody.contentType() != null) {
                logger.log("Content-Type: " + requestBody.contentType());
            }
            logHeaders(request.headers());
            if (!logBody || requestBody == null) {
                logger.log("--> END " + request.method());
            } else {
                // writeTo copies the body into a fresh buffer, which is then read out for the log.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                if (isText(requestBody.contentType())) {
                    logger.log("");
                    logger.log(buffer.readString(charsetOf(requestBody.contentType())));
                    // This size is the declared contentLength, not the number of bytes read.
                    logger.log("--> END " + request.method() + " (" + requestBody.contentLength() + "-byte body)");
                } else {
                    logger.log("--> END " + request.method() + " (binary " + requestBody.contentLength() + "-byte body omitted)");
                }
            }
        }

        // The time covers only chain.proceed, meaning the rest of the chain and the network, not
        // the request logging above.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // The failure is logged and the same exception is rethrown to the caller.
            logger.log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        logger.log("<-- " + response.code() + (response.message().isEmpty() ? "" : ' ' + response.message())
                + ' ' + response.request().url() + " (" + tookMs + "ms)");
        if (logHeaders) {
            logHeaders(response.headers());
            if (!logBody || responseBody == null) {
                logger.log("<-- END HTTP");
            } else if (!isText(responseBody.contentType())) {
                logger.log("<-- END HTTP (binary body omitted)");
            } else {
                // The body is read into okio's buffer without consuming it, so the app still gets it.
                BufferedSource source = responseBody.source();
                // Buffers the whole body in memory without taking it from the source, so the
                // caller still reads it all.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                if (buffer.size() > 0) {
                    logger.log("");
                    // Reads from a clone, because readString drains the buffer it reads.
                    logger.log(buffer.clone().readString(charsetOf(responseBody.contentType())));
                }
                // Size of the buffered body, taken after the full read above.
                logger.log("<-- END HTTP (" + buffer.size() + "-byte body)");
            }
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        // One line per header in order; a repeated name gives repeated lines.
        for (int i = 0, count = headers.size(); i < count; i++) {
            logger.log(headers.name(i) + ": " + headers.value(i));
        }
    }

    /** Bodies without a type, and text, JSON, XML and form bodies, are logged as text. */
    private static boolean isText(MediaType type) {
        // A body with no type counts as text, so it is printed and not omitted.
        if (type == null) {
            return true;
        }
        // For example, "application/json" gives subtype "json" and is printed, while "image/png"
        // matches nothing and is omitted.
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("plain") || subtype.contains("html");
    }

    private static Charset charsetOf(MediaType type) {
        // Falls back to UTF-8 when there is no type or the type names no charset.
        return type == null ? UTF8 : type.charset(UTF8);
    }
}
