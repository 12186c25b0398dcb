package com.kymjs.rxvolley;

import android.os.Handler;
import android.os.Looper;

import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the RxVolley HTTP library (not served): builds a request and runs it through
 * OkHttp 2, answering on the main thread. A GET that may be cached is answered from memory for
 * cacheTime minutes after a successful fetch.
 */
public class RxVolley {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Map<String, Long> cacheExpiry = new HashMap<>();
    private static final Map<String, String> cacheBody = new HashMap<>();

    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    public interface ContentType {
        int FORM = 0;
        int JSON = 1;
    }

    public static class Builder {
        private String url;
        private int method = Method.GET;
        private int cacheTime;
        private int contentType = ContentType.FORM;
        private Boolean shouldCache;
        private HttpParams params;
        private HttpCallback callback;
        private String encoding = "UTF-8";

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder httpMethod(int method) {
            this.method = method;
            return this;
        }

        /** Minutes a cached answer stays valid. */
        public Builder cacheTime(int cacheTime) {
            this.cacheTime = cacheTime;
            return this;
        }

        public Builder contentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder shouldCache(boolean shouldCache) {
            this.shouldCache = shouldCache;
            return this;
        }

        public Builder params(HttpParams params) {
            this.params = params;
            return this;
        }

        public Builder callback(HttpCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder encoding(String encoding) {
            this.encoding = encoding;
            return this;
        }

        public void doTask() {
            // only GETs are cached, and those unless told not to
            final boolean cached = method == Method.GET && (shouldCache == null || shouldCache);
            synchronized (cacheBody) {
                Long expiry = cacheExpiry.get(url);
                if (cached && expiry != null && expiry > System.currentTimeMillis()) {
                    deliver(200, cacheBody.get(url));
                    return;
                }
            }
            Request.Builder request = new Request.Builder().url(url);
            // Only POST gets a method of its own in this stub: any other method code goes out as a
            // GET without a body, unlike RxVolley, which sends PUT, DELETE and its other methods
            // as asked. The body is the JSON string alone, empty when none was put.
            if (method == Method.POST) {
                String type = contentType == ContentType.JSON ? "application/json" : "application/x-www-form-urlencoded";
                String body = params == null || params.getJsonParams() == null ? "" : params.getJsonParams();
                request.post(RequestBody.create(MediaType.parse(type + "; charset=" + encoding), body));
            }
            client.newCall(request.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    deliver(-1, String.valueOf(e.getMessage()));
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    String body = response.body().string();
                    if (cached && response.isSuccessful() && cacheTime > 0) {
                        synchronized (cacheBody) {
                            cacheBody.put(url, body);
                            cacheExpiry.put(url, System.currentTimeMillis() + cacheTime * 60000L);
                        }
                    }
                    deliver(response.code(), body);
                }
            });
        }

        private void deliver(final int status, final String body) {
            if (callback == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (status >= 200 && status < 300) {
                        callback.onSuccess(body);
                    } else {
                        callback.onFailure(status, body);
                    }
                }
            });
        }
    }
}
