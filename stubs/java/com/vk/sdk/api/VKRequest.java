// Stand-in for the VK Android SDK's VKRequest (the served VK SDK lacks this API): calls the API server over HTTP off the main thread, answers on the main thread.
package com.vk.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKSdk;
import com.vk.sdk.VKSdkListener;
import com.vk.sdk.api.model.VKApiModel;
import com.vk.sdk.util.VKStringJoiner;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class VKRequest {
    private static final String TAG = "VKRequest";

    /** Every request is sent as a GET. */
    public enum HttpMethod {
        GET
    }

    public static abstract class VKRequestListener {
        public void onComplete(VKResponse response) {
        }

        public void onError(VKError error) {
        }
    }

    private final String method;
    private final VKParameters parameters;
    private final Class<? extends VKApiModel> modelClass;

    public VKRequest(String method, VKParameters parameters, HttpMethod httpMethod) {
        this(method, parameters, httpMethod, null);
    }

    public VKRequest(String method, VKParameters parameters, HttpMethod httpMethod,
                     Class<? extends VKApiModel> modelClass) {
        this.method = method;
        this.parameters = parameters;
        this.modelClass = modelClass;
    }

    /** The API server's address; "/method/<name>" is added to it. */
    static String apiUrl() {
        return System.getProperty("vk.api.url", "http://127.0.0.1:18080");
    }

    public void executeWithListener(final VKRequestListener listener) {
        final VKAccessToken token = VKAccessToken.currentToken();
        final Handler mainThread = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                final Object outcome = call(token);
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(outcome, listener);
                    }
                });
            }
        }, "VKRequest " + method);
        worker.setDaemon(true);
        worker.start();
    }

    /** Runs on the worker thread: a VKResponse or a VKError. */
    private Object call(VKAccessToken token) {
        String query = VKStringJoiner.joinUriParams(parameters);
        if (token != null) {
            query = (query.isEmpty() ? "" : query + "&") + "access_token=" + token.accessToken;
        }
        String address = apiUrl() + "/method/" + method;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(query.isEmpty() ? address : address + "?" + query).openConnection();
            int status = connection.getResponseCode();
            if (status != 200) {
                VKError error = new VKError(VKError.VK_REQUEST_HTTP_FAILED);
                error.errorMessage = "HTTP " + status;
                return error;
            }
            JSONObject json;
            try (InputStream in = connection.getInputStream()) {
                json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            JSONObject apiError = json.optJSONObject("error");
            if (apiError != null) {
                VKError error = new VKError(apiError.optInt("error_code", VKError.VK_API_ERROR));
                error.errorMessage = apiError.optString("error_msg", null);
                return error;
            }
            VKResponse response = new VKResponse();
            response.json = json;
            if (modelClass != null) {
                try {
                    response.parsedModel = modelClass.getDeclaredConstructor().newInstance().parse(json);
                } catch (ReflectiveOperationException parseFailure) {
                    Log.w(TAG, method + ": could not parse the answer as " + modelClass.getName(), parseFailure);
                    VKError error = new VKError(VKError.VK_API_ERROR);
                    error.errorMessage = "Could not parse the answer: " + parseFailure;
                    return error;
                }
            }
            return response;
        } catch (IOException | JSONException failure) {
            Log.w(TAG, method + ": " + failure);
            VKError error = new VKError(VKError.VK_REQUEST_HTTP_FAILED);
            error.errorMessage = String.valueOf(failure);
            return error;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Runs on the main thread. */
    private void deliver(Object outcome, VKRequestListener listener) {
        if (outcome instanceof VKResponse) {
            if (listener != null) {
                listener.onComplete((VKResponse) outcome);
            }
            return;
        }
        VKError error = (VKError) outcome;
        Log.i(TAG, method + " failed: " + error);
        VKSdkListener sdkListener = VKSdk.getListener();
        if (sdkListener != null) {
            if (error.errorCode == 5) {
                sdkListener.onTokenExpired(VKAccessToken.currentToken());
            } else if (error.errorCode == 14) {
                sdkListener.onCaptchaError(error);
            }
        }
        if (listener != null) {
            listener.onError(error);
        }
    }
}
