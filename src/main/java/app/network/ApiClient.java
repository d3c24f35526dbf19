/*
 * Configures a shared OkHttp builder and a Retrofit instance aimed at the SDK server, and keeps
 * calls in a map keyed by string tag so they can be cancelled or kept from running twice.
 * getOkHttpBuilder creates the builder on first use and, on every call, reapplies the cache, event
 * listener, header interceptor, optional authenticator and optional body logging. build then adds
 * timeouts and the caller's interceptors and creates retrofit, which createService needs.
 * enqueueTagged and cancelTag share the lazily created call map.
 */
package app.network;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import kotlin.collections.MapsKt;

import events.ApiEventListener;

import kotlin.jvm.functions.Function0;

import http.ApiAuthenticator;
import http.HeaderInterceptor;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

import app.log.Logger;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import java.util.concurrent.TimeUnit;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import kotlin.LazyKt;

/**
 * A convenience wrapper for [Retrofit] to provide the default [okhttp3.Cache]
 */
public final class ApiClient {
    public OkHttpClient.Builder okHttpBuilder;
    public ApiAuthenticator authenticator;
    /**
     * Read each time getOkHttpBuilder runs, so changing it only takes effect on the next builder
     * setup.
     */
    public boolean loggingEnabled;

    public final Lazy cacheLazy = LazyKt.lazy(new CacheFactory());

    public final Lazy tagMapLazy = LazyKt.lazy(TagMapFactory.INSTANCE);

    /**
     * Volatile so a replaced interceptor is seen by whichever thread next calls getOkHttpBuilder;
     * it is first built from the tag map's contents at construction time.
     */
    public volatile HeaderInterceptor headerInterceptor = new HeaderInterceptor(MapsKt.toMap((ConcurrentHashMap) tagMapLazy.getValue()));

    public final Lazy eventListenerLazy = LazyKt.lazy(EventListenerFactory.INSTANCE);

    public final Lazy callMapLazy = LazyKt.lazy(CallMapFactory.INSTANCE);

    public Retrofit retrofit;

    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    public static ApiClient instance;

    /**
     * The navigation SDK's server, ending with "/": the base URL of its API and the host that
     * MapDataManager and StatisticManager ping.
     */
    public static String sdkServerUrl = "https://shopping-center.example/";

    public Application application;

    /** Creates the HTTP cache inside the application's cache directory. */
    private final class CacheFactory extends Lambda implements Function0 {
        CacheFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // application must be set before the cache is first requested, otherwise getCacheDir
            // fails with a NullPointerException.
            Context context = application;
            File cacheDir = context.getCacheDir();
            // Size limit is 10 × 1024 × 1024 = 10,485,760 bytes.
            return new Cache(cacheDir, 10L * 1024 * 1024);
        }
    }

    public static ApiClient build(ApiClient apiClient, Interceptor[] appDefaultInterceptors) {
        // Called first because it clears the interceptor list; interceptors added before this call
        // would be lost.
        OkHttpClient.Builder okHttpBuilder2 = apiClient.getOkHttpBuilder();
        // The three builder timeouts are each set to 5 seconds.
        okHttpBuilder2.connectTimeout(5L, TimeUnit.SECONDS);
        okHttpBuilder2.readTimeout(5L, TimeUnit.SECONDS);
        okHttpBuilder2.writeTimeout(5L, TimeUnit.SECONDS);
        // Appended after the header and logging interceptors, so they run in that order.
        for (Interceptor interceptor : appDefaultInterceptors) {
            okHttpBuilder2.addInterceptor(interceptor);
        }
        OkHttpClient client = okHttpBuilder2.build();
        Gson gsonInstance = new Gson();
        // Retrofit rejects a base URL whose path does not end with "/", so sdkServerUrl must keep
        // its trailing slash.
        apiClient.retrofit = new Retrofit.Builder().baseUrl(sdkServerUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create(gsonInstance)).build();
        return apiClient;
    }

    public final ConcurrentHashMap<String, Call<Object>> getCallTags() {
        return (ConcurrentHashMap) callMapLazy.getValue();
    }

    public final OkHttpClient.Builder getOkHttpBuilder() {
        if (this.okHttpBuilder == null) {
            this.okHttpBuilder = new OkHttpClient.Builder();
        }
        OkHttpClient.Builder currentBuilder = this.okHttpBuilder;
        if (currentBuilder != null) {
            currentBuilder.cache((Cache) cacheLazy.getValue());
            ApiEventListener eventListener = (ApiEventListener) eventListenerLazy.getValue();
            currentBuilder.eventListener(eventListener);
            // Clearing keeps repeated calls from stacking duplicate interceptors; it also drops
            // any interceptors an earlier build added.
            currentBuilder.interceptors().clear();
            currentBuilder.addInterceptor(headerInterceptor);
            ApiAuthenticator currentAuthenticator = authenticator;
            if (currentAuthenticator != null) {
                currentBuilder.authenticator(currentAuthenticator);
            }
            if (loggingEnabled) {
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                interceptor.level(HttpLoggingInterceptor.Level.BODY);
                currentBuilder.addInterceptor(interceptor);
            }
        }
        OkHttpClient.Builder builder = okHttpBuilder;
        return builder;
    }

    public final void cancelTag(String tag) {
        Call<Object> call = getCallTags().get(tag);
        // Calls that have already run or been cancelled are neither cancelled nor removed here, so
        // their entries stay in the map; an unknown tag does nothing.
        if (call != null && !call.isCanceled() && !call.isExecuted()) {
            call.cancel();
            getCallTags().remove(tag);
            Logger.instance.d("Cancel tag " + tag);
        }
    }

    /**
     * Runs the call synchronously with execute, blocking the current thread until the response
     * arrives or an IOException is thrown.
     */
    public final <T> Response<T> enqueueTagged(String tag, Call<T> call) throws IOException {
        Call<Object> existingCall = getCallTags().get(tag);
        if (existingCall != null) {
            Logger.instance.d("The tag " + tag + " is already exist and Executed status is " + existingCall.isExecuted());
            // A pending call under the same tag wins: the new call is skipped and null is
            // returned. A finished or cancelled call is replaced below.
            if (!existingCall.isExecuted() && !existingCall.isCanceled()) {
                return null;
            }
        }
        // An empty tag is not recorded, so the call runs but cannot be cancelled or deduplicated
        // by tag.
        boolean hasTag = false;
        if (tag.length() > 0) {
            hasTag = true;
        }
        if (hasTag) {
            // Registered before execution so cancelTag can find it; the entry is not removed after
            // the call completes.
            getCallTags().put(tag, (Call) call);
        }
        return call.execute();
    }

    /**
     * Requires build to have set retrofit first; before that this throws a NullPointerException.
     */
    public final <T> T createService(Class<T> serviceClass) {
        return this.retrofit.create(serviceClass);
    }
}
