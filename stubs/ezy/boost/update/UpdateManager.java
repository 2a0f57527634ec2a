// Stand-in for the update helper library: checks the app's update URL, parses the reply with the app's parser, prompts with the app's prompter, downloads the package and hands it to the installer.
package ezy.boost.update;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class UpdateManager {
    /** The app's FileProvider authority (package name + this) through which the installer reads the package. */
    static final String PROVIDER_SUFFIX = ".updatefileprovider";

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String url;
        private String postData;
        private IUpdateParser parser;
        private IUpdatePrompter prompter;
        private OnFailureListener failureListener;
        private boolean wifiOnly;
        private boolean manual;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /** Form data to POST to the URL; without it the check is a GET. */
        public Builder setPostData(String postData) {
            this.postData = postData;
            return this;
        }

        public Builder setParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public Builder setPrompter(IUpdatePrompter prompter) {
            this.prompter = prompter;
            return this;
        }

        public Builder setOnFailureListener(OnFailureListener failureListener) {
            this.failureListener = failureListener;
            return this;
        }

        public Builder setWifiOnly(boolean wifiOnly) {
            this.wifiOnly = wifiOnly;
            return this;
        }

        /** A check the user asked for: finding no update is then reported as a failure. */
        public Builder setManual(boolean manual) {
            this.manual = manual;
            return this;
        }

        public void check() {
            new Agent(this).check();
        }
    }

    /** One check: network work on its own thread, every callback on the main thread. */
    private static class Agent implements IUpdateAgent {
        private final Builder b;
        private final Handler main = new Handler(Looper.getMainLooper());
        private UpdateInfo info;

        Agent(Builder builder) {
            this.b = builder;
        }

        void check() {
            if (b.wifiOnly && !onWifi()) {
                // Failures here carry only a message and a cause; the library's UpdateError also
                // carries a numeric code that tells the kinds of failure apart.
                fail("not on Wi-Fi", null);
                return;
            }
            new Thread(() -> {
                try {
                    String reply = new String(request(b.url, b.postData), StandardCharsets.UTF_8);
                    UpdateInfo parsed = b.parser.parse(reply);
                    main.post(() -> checked(parsed));
                } catch (Exception e) {
                    fail("update check failed: " + e, e);
                }
            }, "update-check").start();
        }

        private void checked(UpdateInfo parsed) {
            info = parsed;
            // Unlike the library, this neither skips a version the user chose to ignore nor
            // installs an already downloaded package that matches the md5; isIgnorable and isForce
            // are read nowhere here.
            if (parsed == null || !parsed.hasUpdate) {
                if (b.manual) fail("already the newest version", null);
            } else if (parsed.isSilent) {
                download(parsed.isAutoInstall);
            } else if (b.prompter != null) {
                b.prompter.prompt(this);
            }
        }

        @Override
        public UpdateInfo getInfo() {
            return info;
        }

        @Override
        public void update() {
            download(true);
        }

        /** Downloads the package (checked against the md5 when given) and, if asked, installs it. */
        private void download(boolean install) {
            final UpdateInfo target = info;
            new Thread(() -> {
                try {
                    // The download shows no progress and holds the whole package in memory,
                    // whereas the library reports progress in a notification or a dialog.
                    byte[] apk = request(target.url, null);
                    if (!TextUtils.isEmpty(target.md5) && !target.md5.equalsIgnoreCase(md5(apk))) {
                        throw new IOException("md5 of the download does not match " + target.md5);
                    }
                    File file = new File(downloadDir(), "update-" + target.versionName + ".apk");
                    try (OutputStream out = new FileOutputStream(file)) {
                        out.write(apk);
                    }
                    if (install) main.post(() -> install(file));
                } catch (Exception e) {
                    fail("update download failed: " + e, e);
                }
            }, "update-download").start();
        }

        private File downloadDir() throws IOException {
            // The installer reads the cache through the FileProvider from Android 7; before that
            // it needs a file it may read itself, in the external cache.
            File external = Build.VERSION.SDK_INT < 24 ? b.context.getExternalCacheDir() : null;
            File dir = new File(external != null ? external : b.context.getCacheDir(), "update");
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            return dir;
        }

        private void install(File apk) {
            Context context = b.context;
            Uri uri = Build.VERSION.SDK_INT >= 24
                    ? FileProvider.getUriForFile(context, context.getPackageName() + PROVIDER_SUFFIX, apk)
                    : Uri.fromFile(apk);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        }

        private boolean onWifi() {
            ConnectivityManager cm = (ConnectivityManager) b.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
            return network != null && network.isConnected() && network.getType() == ConnectivityManager.TYPE_WIFI;
        }

        private void fail(String message, Throwable cause) {
            main.post(() -> {
                if (b.failureListener != null) b.failureListener.onFailure(new UpdateError(message, cause));
            });
        }
    }

    private static byte[] request(String url, String postData) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            if (postData != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(postData.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + code + " from " + url);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
                return body.toByteArray();
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
