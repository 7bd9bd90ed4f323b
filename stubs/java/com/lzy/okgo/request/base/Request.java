// Stand-in for OkGo's Request, which no registry here serves: POSTs the params as a form on a worker
// thread; callbacks on the main thread, onError for no answer, a 404 or a 5xx.
package com.lzy.okgo.request.base;

import android.os.*;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.*;
import java.net.*;
import java.util.Map;

public class Request<T, R extends Request> {
    private final String url;
    private String query = "";

    public Request(String url) {
        this.url = url;
    }

    public R params(Map<String, String> params) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            // A repeated key is sent twice here, while OkGo's params replaces the earlier value by
            // default.
            query += (query.isEmpty() ? "" : "&") + URLEncoder.encode(param.getKey()) + "=" + URLEncoder.encode(param.getValue());
        }
        return (R) this;
    }

    public void execute(StringCallback callback) {
        callback.onStart((Request<String, ? extends Request>) this);
        new Thread(() -> {
            Response<String> response = new Response<>(-1, null);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Output makes every request a POST here, while in OkGo a GET request sends its
                // params in the URL.
                connection.setDoOutput(true);
                connection.getOutputStream().write(query.getBytes("UTF-8"));
                int code = connection.getResponseCode();
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                response = new Response<>(code, in == null ? "" : new String(in.readAllBytes(), "UTF-8"));
            } catch (IOException e) {
                // no answer: code -1
            }
            Response<String> answer = response;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (answer.code() == -1 || answer.code() == 404 || answer.code() >= 500) {
                    callback.onError(answer);
                } else {
                    callback.onSuccess(answer);
                }
                callback.onFinish();
            });
        }).start();
    }
}
