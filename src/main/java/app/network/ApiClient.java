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

import logging.Logger;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.internal.Util;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit.b0_2;

import retrofit2.BuiltInConverters;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.CompletableFutureCallAdapterFactory;
import retrofit2.DefaultCallAdapterFactory;
import retrofit2.OptionalConverterFactory;
import retrofit2.Platform;
import retrofit2.Response;
import retrofit2.Retrofit;
import converter.gson.GsonConverterFactory;

import kotlin.LazyKt;

/**
 * A convenience wrapper for [Retrofit] to provide the default [okhttp3.Cache]
 */
public final class ApiClient {
    public OkHttpClient.Builder okHttpBuilder;
    public ApiAuthenticator authenticator;
    public boolean loggingEnabled;

    public final Lazy cacheLazy = (Lazy) LazyKt.lazy(new CacheFactory());

    public final Lazy tagMapLazy = (Lazy) LazyKt.lazy(TagMapFactory.INSTANCE);

    /**
     * Built from the lazily created tag map at construction, so the map is created as soon as an
     * ApiClient exists.
     */
    public volatile HeaderInterceptor headerInterceptor = new HeaderInterceptor(MapsKt.toMap((ConcurrentHashMap) tagMapLazy.getValue()));

    public final Lazy eventListenerLazy = (Lazy) LazyKt.lazy(EventListenerFactory.INSTANCE);

    public final Lazy callMapLazy = (Lazy) LazyKt.lazy(CallMapFactory.INSTANCE);

    public Retrofit retrofit;

    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    public static ApiClient instance;

    public Application application;

    /** Creates the HTTP cache inside the application's cache directory. */
    private final class CacheFactory extends Lambda implements Function0 {
        CacheFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            Context context = application;
            File cacheDir = context.getCacheDir();
            return new Cache(cacheDir);
        }
    }

    public static ApiClient build(ApiClient apiClient, Interceptor[] appDefaultInterceptors) {
        Platform platform = Platform.PLATFORM;
        List converterFactories = new ArrayList<>();
        List callAdapterFactories = new ArrayList<>();
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        urlBuilder.parse$okhttp(null, "https://shop.example");
        HttpUrl baseUrl = urlBuilder.build();
        List<String> pathSegments = baseUrl.pathSegments;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        // getOkHttpBuilder rebuilds the interceptor list on every call, so the default
        // interceptors must be added after it returns or they would be cleared.
        OkHttpClient.Builder okHttpBuilder2 = apiClient.getOkHttpBuilder();
        // The three builder timeouts are each set to 5 seconds; Util.c converts that into the
        // builder's internal unit.
        okHttpBuilder2.s = Util.c(5L);
        okHttpBuilder2.t = Util.c(5L);
        okHttpBuilder2.u = Util.c(5L);
        for (Interceptor interceptor : appDefaultInterceptors) {
            okHttpBuilder2.a(interceptor);
        }
        OkHttpClient client = new OkHttpClient(okHttpBuilder2);
        Gson gsonInstance = new Gson();
        converterFactories.add(new GsonConverterFactory(gsonInstance));
        Executor callbackExecutor = platform.defaultCallbackExecutor();
        List musicAdapterFactories = new ArrayList<>(callAdapterFactories);
        DefaultCallAdapterFactory executorFactory = new DefaultCallAdapterFactory(callbackExecutor);
        // CompletableFuture support is registered only when the platform has Java 8 types; the
        // executor-backed default factory is always last so it acts as the fallback.
        musicAdapterFactories.addAll(platform.hasJava8Types
                ? Arrays.asList(new CallAdapter.Factory[]{CompletableFutureCallAdapterFactory.INSTANCE, executorFactory})
                : Collections.singletonList(executorFactory));
        // Built-in converters first, then the user converters, then the platform defaults
        List allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.hasJava8Types ? 1 : 0));
        allConverterFactories.add(new BuiltInConverters());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.hasJava8Types
                ? Collections.singletonList(OptionalConverterFactory.INSTANCE)
                : Collections.emptyList());
        // Both factory lists are wrapped unmodifiable, so later changes to the local lists cannot
        // alter this Retrofit instance.
        apiClient.retrofit = new Retrofit(client, baseUrl, Collections.unmodifiableList(allConverterFactories), Collections.unmodifiableList(musicAdapterFactories));
        return apiClient;
    }

    public final ConcurrentHashMap<String, Call<Object>> getCallTags() {
        return (ConcurrentHashMap) callMapLazy.getValue();
    }

    /**
     * Returns the same builder on every call but resets and reapplies cache, event listener,
     * header interceptor, authenticator and logging each time, so changes to these fields take
     * effect on the next call.
     */
    public final OkHttpClient.Builder getOkHttpBuilder() {
        if (this.okHttpBuilder == null) {
            this.okHttpBuilder = new OkHttpClient.Builder();
        }
        OkHttpClient.Builder currentBuilder = this.okHttpBuilder;
        if (currentBuilder != null) {
            currentBuilder.cache = (Cache) cacheLazy.getValue();
            ApiEventListener eventListener = (ApiEventListener) eventListenerLazy.getValue();
            currentBuilder.eventListenerFactory = Util.asFactory(eventListener);
            // Clearing first keeps repeated calls from stacking duplicate header or logging
            // interceptors; any interceptor added earlier by other code is dropped too.
            currentBuilder.c.clear();
            currentBuilder.a(headerInterceptor);
            ApiAuthenticator currentAuthenticator = authenticator;
            // A null authenticator leaves whatever authenticator the builder already held.
            if (currentAuthenticator != null) {
                currentBuilder.g = currentAuthenticator;
            }
            if (loggingEnabled) {
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(null, 1, null);
                interceptor.level(HttpLoggingInterceptor.Level.BODY);
                currentBuilder.a(interceptor);
            }
        }
        OkHttpClient.Builder builder = okHttpBuilder;
        return builder;
    }

    /**
     * Only a call that is neither cancelled nor executed is cancelled and untracked; finished or
     * unknown tags stay in the map unchanged.
     */
    public final void cancelTag(String tag) {
        Call<Object> call = getCallTags().get(tag);
        if (call != null && !call.isCanceled() && !call.isExecuted()) {
            call.cancel();
            getCallTags().remove(tag);
            Logger.instance.d("Cancel tag " + tag);
        }
    }

    /**
     * Runs the call synchronously on the calling thread and returns null without running it when a
     * call under the same tag is still pending.
     */
    public final <T> Response<T> enqueueTagged(String tag, Call<T> call) throws IOException {
        Call<Object> existingCall = getCallTags().get(tag);
        if (existingCall != null) {
            Logger.instance.d("The tag " + tag + " is already exist and Executed status is " + existingCall.isExecuted());
            if (!existingCall.isExecuted() && !existingCall.isCanceled()) {
                return null;
            }
        }
        boolean hasTag = false;
        // An empty tag is never tracked, so such calls cannot be cancelled through cancelTag and
        // never block each other.
        if (tag.length() > 0) {
            hasTag = true;
        }
        if (hasTag) {
            getCallTags().put(tag, (Call) call);
        }
        return call.execute();
    }

    /**
     * Throws if retrofit is null, so build must have run first.
     */
    public final <T> T createService(Class<T> serviceClass) {
        Retrofit retrofit = this.retrofit;
        if (!serviceClass.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Walks the interface and all its super-interfaces breadth-first; any generic interface in
        // that hierarchy is rejected.
        ArrayDeque<Class<?>> queue = new ArrayDeque<>(1);
        queue.add(serviceClass);
        while (!queue.isEmpty()) {
            Class<?> candidate = queue.removeFirst();
            java.lang.reflect.TypeVariable<?>[] typeParameters = candidate.getTypeParameters();
            if (!(typeParameters.length == 0)) {
                StringBuilder append = new StringBuilder("Type parameters are unsupported on ").append(candidate.getName());
                if (candidate != serviceClass) {
                    append.append(" which is an interface of ").append(serviceClass.getName());
                }
                throw new IllegalArgumentException(append.toString());
            } else {
                Collections.addAll(queue, candidate.getInterfaces());
            }
        }
        // With eager validation every abstract method is parsed now, so annotation errors surface
        // here instead of on first call; default and static methods are skipped.
        if (retrofit.validateEagerly) {
            Platform platform = Platform.PLATFORM;
            Method[] declaredMethods = serviceClass.getDeclaredMethods();
            for (Method it : declaredMethods) {
                boolean isDefaultMethod = false;
                if (platform.hasJava8Types && it.isDefault()) {
                    isDefaultMethod = true;
                }
                if (!isDefaultMethod && !Modifier.isStatic(it.getModifiers())) {
                    retrofit.loadServiceMethod(it);
                }
            }
        }
        return (T) Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class[]{serviceClass}, new b0_2(retrofit, serviceClass));
    }
}
