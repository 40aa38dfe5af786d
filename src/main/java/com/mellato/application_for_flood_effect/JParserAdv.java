/*
 * Builds one URL-encoded key=value string from the params, then sends it either as the URL query
 * or as the request body, and parses the reply into a JSONObject. Each call opens and disconnects
 * its own connection and keeps no state between calls. Any exception, from encoding through JSON
 * parsing, ends in a logged null rather than a throw.
 */
package com.mellato.application_for_flood_effect;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

// Calls the download service: GET sends the params in the query, POST form-encoded in the body.
// Returns the JSON object the service answers, or null when the request fails.
public class JParserAdv {

    public JSONObject makeHttpRequest(String url, String method, HashMap<String, String> params) {
        HttpURLConnection conn = null;
        try {
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                // Both key and value pass through URLEncoder, so a space becomes + and & becomes
                // %26. For {a: "x y", b: "1"} the string is a=x+y&b=1, in HashMap iteration order
                // rather than insertion order, and a null value is sent as the text null.
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            // Only the exact string POST selects POST; any other method text, including lower-case
            // post, is sent as GET with the params in the URL.
            boolean post = method.equals("POST");
            // With GET and no params the URL is used as given, so no stray ? is appended.
            conn = (HttpURLConnection) new URL(post || query.length() == 0 ? url : url + "?" + query).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(60000);
            conn.setRequestMethod(post ? "POST" : "GET");
            if (post) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream os = conn.getOutputStream();
                os.write(query.toString().getBytes("UTF-8"));
                os.close();
            }
            // Any status other than 200, including other 2xx codes, yields null without reading
            // the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.d("JParserAdv", "HTTP " + conn.getResponseCode() + " from " + url);
                return null;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder json = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line terminators; the appended newline keeps lines apart, and the
                // JSON parser skips that whitespace.
                json.append(line).append('\n');
            }
            reader.close();
            // A body that is not one JSON object, such as an array or an HTML page, throws
            // JSONException and returns null through the catch.
            return new JSONObject(json.toString());
        } catch (Exception e) {
            Log.d("JParserAdv", "" + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
