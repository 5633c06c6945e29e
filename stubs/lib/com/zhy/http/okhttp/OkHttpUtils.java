/*
 * Stand-in for the okhttputils library (com.zhy:okhttputils), which no registry serves.
 * Only the members the app calls: post().url().addParams().params().addFile().build().execute().
 * Each request goes out for real through okhttp3 (a form POST, multipart when a file is added),
 * and the callback runs on the main thread.
 * Setting: when the system property "xiuyue.server" holds an address such as
 * http://127.0.0.1:8080, every request URL keeps its path and query but takes that scheme, host
 * and port, so runs reach the shop server stand-in on this machine, not the hosts in the code.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Unlike okhttputils, callbacks get no onBefore or onAfter call around the request.
 */
public class OkHttpUtils {
    public static final String SERVER_PROPERTY = "xiuyue.server";
    private static final OkHttpClient client = new OkHttpClient();

    /** How many requests are queued or on their way, until their answer is posted to the main thread. */
    public static int requestsInFlight() {
        // This count has no okhttputils counterpart: it sums the running and queued calls of the
        // one shared client's dispatcher.
        return client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static class PostFormBuilder {
        private String url;
        private final Map<String, String> params = new LinkedHashMap<String, String>();
        private final Map<String, File> files = new LinkedHashMap<String, File>();
        private final Map<String, String> fileNames = new LinkedHashMap<String, String>();

        public PostFormBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostFormBuilder addParams(String key, String value) {
            params.put(key, value);
            return this;
        }

        /**
         * The okhttputils params() replaces the map set so far; here the map is merged into it,
         * and null is ignored.
         */
        public PostFormBuilder params(Map<String, String> params) {
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        /**
         * okhttputils keeps each added file as its own part; here a second file under the same
         * name replaces the first.
         */
        public PostFormBuilder addFile(String name, String filename, File file) {
            files.put(name, file);
            fileNames.put(name, filename);
            return this;
        }

        public RequestCall build() {
            HttpUrl target = HttpUrl.get(url);
            String server = System.getProperty(SERVER_PROPERTY);
            if (server != null && !server.isEmpty()) {
                HttpUrl base = HttpUrl.get(server);
                target = target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            }
            RequestBody body;
            if (files.isEmpty()) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.add(e.getKey(), String.valueOf(e.getValue()));
                }
                body = form.build();
            } else {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> e : params.entrySet()) {
                    multipart.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
                }
                for (Map.Entry<String, File> e : files.entrySet()) {
                    // okhttputils guesses each file part's content type from its file name; here
                    // every file goes out as application/octet-stream.
                    multipart.addFormDataPart(e.getKey(), fileNames.get(e.getKey()),
                            RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
                }
                body = multipart.build();
            }
            return new RequestCall(new Request.Builder().url(target).post(body).build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        public void execute(final StringCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e, 0);
                        }
                    });
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        final String text = response.body().string();
                        final int code = response.code();
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (code >= 200 && code < 300) {
                                    callback.onResponse(text, 0);
                                } else {
                                    callback.onError(call, new IOException("HTTP " + code), 0);
                                }
                            }
                        });
                    } catch (IOException e) {
                        onFailure(call, e);
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
