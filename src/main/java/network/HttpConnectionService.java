/*
 * Each request opens its own HttpURLConnection, attaches the stored bearer token, writes a body
 * only when one is given, and reads the whole reply as UTF-8 text. Any exception is logged through
 * AppHelper and turned into null, so callers test for null instead of catching.
 */
package network;

import android.app.Activity;

import com.application.bmc.icipharma.AppHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The app's HTTP helper: sends a GET, or a POST of a JSON body, with the session's bearer token,
 * and returns the response text (the error body for an HTTP error), or null when the server
 * cannot be reached.
 */
public final class HttpConnectionService {

    private HttpConnectionService() {
    }

    public static String request(String url, String method, String body, Activity activity) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            // With no stored token the header goes out as "Bearer " followed by nothing.
            String token = activity.getSharedPreferences(AppHelper.preferencesName, Activity.MODE_PRIVATE)
                    .getString("bearerToken", "");
            connection.setRequestProperty("Authorization", "Bearer " + token);
            // A null body leaves the connection without output, so GET calls pass null.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            // Codes of 400 and above are read from the error stream, so the server's error text
            // reaches the caller; that stream can be null when the server sends no error body,
            // which gives null.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                text.write(buffer, 0, read);
            }
            in.close();
            // The bytes are collected first and decoded once, so a multi-byte character split
            // across two 8 KB reads still decodes correctly.
            return text.toString("UTF-8");
        } catch (Exception e) {
            AppHelper.writeLog("HTTP " + method + " " + url + " failed: " + e);
            return null;
        } finally {
            // Runs after either return, so the connection is released on success and on failure.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
