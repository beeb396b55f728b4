/*
 * Unlike the real ARouter, getInstance works before init, and services are built without the
 * init(Context) call that real providers get on first creation.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for ARouter (com.alibaba:arouter-api), which finds its routes by scanning an APK's dex
 * files and so finds none on the JVM. Here the program registers its paths itself with
 * {@link #register(String, Class)}; a path that nobody registered resolves to nothing.
 */
public final class ARouter {

    private static final ARouter INSTANCE = new ARouter();

    private final Map<String, Class<?>> routes = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    private volatile Context context;

    private ARouter() {
    }

    public static void init(Application application) {
        INSTANCE.context = application;
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public void register(String path, Class<?> destination) {
        routes.put(path, destination);
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Internal: the class registered at a path, or null. */
    public Class<?> destination(String path) {
        return routes.get(path);
    }

    /** Internal: the one instance of a service class. */
    public Object service(Class<?> type) throws ReflectiveOperationException {
        Object service = services.get(type);
        if (service == null) {
            service = type.getDeclaredConstructor().newInstance();
            services.put(type, service);
        }
        return service;
    }

    public Context context() {
        return context;
    }
}
