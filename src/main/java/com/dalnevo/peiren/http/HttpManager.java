/*
 * Builds one OkHttp client and one Retrofit instance when constructed, then hands out cached
 * service proxies. An interceptor runs on every request: it adds identity headers read from shared
 * preferences and prints the URL. A persistent cookie jar holds the cookies between calls.
 * getService checks the proxy cache first, then the class-to-Retrofit map, where only ApiService
 * is registered.
 */
package com.dalnevo.peiren.http;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.dalnevo.peiren.MyApp;
import com.elvaza.baselibrary.utils.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each construction builds its own client, connection pool and cookie jar, so separate instances
 * share no connections.
 */
public class HttpManager {
    private Retrofit mRetrofit;
    private HashMap<Class, Retrofit> mServiceHashMap = new HashMap<>();
    private ConcurrentHashMap<Class, Object> cachedApis = new ConcurrentHashMap<>();
    private PersistentCookieJar cookieJar;

    public HttpManager(){
        // Needs MyApp.getInstance(), so the application object must exist before the first
        // HttpManager is built; cookies with an expiry are written to SharedPreferences, while
        // session cookies stay in memory only.
        cookieJar = new PersistentCookieJar(
                new SetCookieCache(),
                new SharedPrefsCookiePersistor(MyApp.getInstance()));
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)//错误重试
                .connectTimeout(60, TimeUnit.SECONDS)//超时
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // personCode and personType are read inside the interceptor, so each request
                    // carries the values current when it is sent, for example after a login,
                    // without rebuilding the client.
                    Request request = chain.request().newBuilder()
                            .addHeader("personCode", SharedPreferencesHelper.getPersonCode())
                            .addHeader("personType", SharedPreferencesHelper.getPersonType())
                            .addHeader("source", "2")
                            .build();
                    System.out.println("requestUrl===" + request.url());
                    return chain.proceed(request);
                })
                .cookieJar(cookieJar)
                .build();
        // RxJava2CallAdapterFactory.create() makes synchronous Observables, so a request runs on
        // whichever thread subscribes, and callers pick the thread with subscribeOn.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(ApiService.ServiceUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(StringConverterFactory.create())
                .build();
        mServiceHashMap.put(ApiService.class, mRetrofit);
    }

    /**
     * Returns the cached proxy when one exists; otherwise it creates one only for classes in
     * mServiceHashMap, which holds just ApiService, so getService on any other interface returns
     * null.
     */
    public <T> T getService(Class<T> tClass){
        Object obj = cachedApis.get(tClass);
        if (obj != null){
            return (T) obj;
        }
        Retrofit retrofit = mServiceHashMap.get(tClass);
        if (retrofit != null){
            obj = retrofit.create(tClass);
            cachedApis.put(tClass, obj);
            return (T) obj;
        }
        return null;
    }
}
