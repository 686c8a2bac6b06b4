package com.lorvoto.txhui.biz;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.app.App;
import com.quanenix.lib.activity.ActivityNavigator;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * The older version's requests to its server. Each request POSTs (on a background thread) a JSON
 * object of its arguments, named after the parameters, to {@code /mobile/<module>/<action>.html},
 * the module named after the request class less its role (ApiRequest: api, ChildStarLoader:
 * childStar, CreateRoleTask: createRole...) and the action after the method; the listener gets
 * the answer on the main thread with a Request carrying the request code (the one given by
 * addRequestCode just before, else 0).
 * <p>
 * The answer is an envelope {@code {"status": 200, "message": "...", "data": ...}}: status 200
 * (HTTP_OK) is a success, any other a failure whose message says why; data is mapped with Gson to
 * the class the request names (an array class such as {@code HomeTops[].class} for a list, String
 * for a plain value), null where it names none. An answer that cannot be had (no connection, an
 * HTTP error) or read (not that envelope, data not of that class) reaches the listener as a
 * failed Response: its statusCode is the HTTP status, or NO_ANSWER, and its message says what
 * went wrong. Response.body holds the answer's text.
 * <p>
 * The host is a setting: the code names {@link #HOST}; the system property {@link #HOST_PROPERTY}
 * (for example {@code http://127.0.0.1:8089}) puts its scheme, host and port in place of the
 * named one in every request.
 */
public class BaseBiz {
    public static final String HOST_PROPERTY = "txhui.old.api.host";
    /** The host the code names. */
    public static final String HOST = "http://203.0.113.10";
    /** The statusCode of a failure without a readable answer. */
    public static final int NO_ANSWER = -1;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();
    private static OkHttpClient client;

    private ResponseListener listener;
    private Class<?> loadingActivity;
    private int requestCode;

    public void setListener(ResponseListener listener) {
        this.listener = listener;
    }

    /** Requests show the loading indicator of the running activity of this class while they run. */
    public void setLoadingActivity(Class<?> activityClass) {
        this.loadingActivity = activityClass;
    }

    /** The code of the next request, by which its listener knows its answer. */
    public void addRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /** POSTs the JSON object to the url (its host replaced as the setting says). */
    protected void doPost(String url, JSONObject params, Class<?> dataClass) {
        send(url, RequestBody.create(JSON, params.toString()), dataClass);
    }

    /**
     * POSTs to /mobile/module/action.html a JSON object of the names and values given in turn
     * (lists, maps and beans as JSON arrays and objects).
     */
    protected void post(String module, String action, Class<?> dataClass, Object... namesAndValues) {
        JSONObject params = new JSONObject();
        try {
            for (int i = 0; i < namesAndValues.length; i += 2) {
                params.put((String) namesAndValues[i], toJson(namesAndValues[i + 1]));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        doPost(HOST + "/mobile/" + module + "/" + action + ".html", params, dataClass);
    }

    private static Object toJson(Object value) throws JSONException {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        return new JSONTokener(GSON.toJson(value)).nextValue();
    }

    /** Sends the body to the url and hands the answer, data mapped to the class, to the listener. */
    protected void send(String url, RequestBody body, final Class<?> dataClass) {
        final Request request = new Request(requestCode);
        requestCode = 0;
        final ResponseListener target = listener;
        final Activity loadingHost = loadingActivity == null ? null : App.getInstance().findActivity(loadingActivity);
        if (loadingHost != null) {
            ActivityNavigator.showLoading(loadingHost);
        }
        okhttp3.Request call = new okhttp3.Request.Builder().url(resolve(url)).post(body).build();
        client().newCall(call).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(failure(NO_ANSWER, R.string.net_request_failed, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response answer) {
                deliver(read(answer, dataClass));
            }

            private void deliver(final Response response) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingHost != null) {
                            ActivityNavigator.hideLoading(loadingHost);
                        }
                        if (target != null) {
                            target.onResponse(request, response);
                        }
                    }
                });
            }
        });
    }

    /** The url with the scheme, host and port of the host setting, when it is set. */
    static HttpUrl resolve(String url) {
        HttpUrl named = HttpUrl.get(url);
        String setting = System.getProperty(HOST_PROPERTY);
        if (setting == null || setting.isEmpty()) {
            return named;
        }
        HttpUrl host = HttpUrl.get(setting);
        return named.newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build();
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder().cookieJar(new SessionCookies()).build();
        }
        return client;
    }

    /**
     * The cookies the server sets, kept for the run and sent back with each request they match:
     * the server knows the logged-in user by the session its login answer sets.
     */
    private static final class SessionCookies implements CookieJar {
        private final List<Cookie> cookies = new ArrayList<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> answer) {
            for (Cookie cookie : answer) {
                for (Iterator<Cookie> kept = cookies.iterator(); kept.hasNext(); ) {
                    Cookie old = kept.next();
                    if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                            && old.path().equals(cookie.path())) {
                        kept.remove();
                    }
                }
                cookies.add(cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> matching = new ArrayList<>();
            for (Iterator<Cookie> kept = cookies.iterator(); kept.hasNext(); ) {
                Cookie cookie = kept.next();
                if (cookie.expiresAt() <= System.currentTimeMillis()) {
                    kept.remove();
                } else if (cookie.matches(url)) {
                    matching.add(cookie);
                }
            }
            return matching;
        }
    }

    private static Response read(okhttp3.Response answer, Class<?> dataClass) {
        String text;
        try {
            text = answer.body().string();
        } catch (IOException e) {
            return failure(NO_ANSWER, R.string.net_request_failed, null);
        } finally {
            answer.close();
        }
        if (!answer.isSuccessful()) {
            return failure(answer.code(), R.string.net_request_failed, text);
        }
        Response response = new Response();
        response.body = text;
        try {
            JsonObject envelope = new JsonParser().parse(text).getAsJsonObject();
            response.statusCode = envelope.get("status").getAsInt();
            JsonElement message = envelope.get("message");
            response.message = message == null || message.isJsonNull() ? null : message.getAsString();
            JsonElement data = envelope.get("data");
            if (dataClass != null && data != null && !data.isJsonNull()) {
                response.data = GSON.fromJson(data, dataClass);
            }
        } catch (RuntimeException e) {
            // not the envelope (no object, no numeric status) or data not of the class
            return failure(NO_ANSWER, R.string.net_answer_unreadable, text);
        }
        return response;
    }

    private static Response failure(int statusCode, int messageId, String body) {
        Response response = new Response();
        response.statusCode = statusCode;
        response.message = App.getContext().getString(messageId);
        response.body = body;
        return response;
    }
}
