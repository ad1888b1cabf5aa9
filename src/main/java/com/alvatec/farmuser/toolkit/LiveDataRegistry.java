/*
 * Keeps one static map, shared across the process, from a class to its MutableLiveData, reached
 * through the eagerly created instance. getLiveDataMap returns the map itself, so callers add and
 * look up entries directly.
 */
package com.alvatec.farmuser.toolkit;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Map;

/**
 * LiveData 注册表
 */

public final class LiveDataRegistry {

    private LiveDataRegistry() {
    }

    @NotNull
    private static final Map<Class<?>, MutableLiveData<?>> liveDataMap = new HashMap<Class<?>, MutableLiveData<?>>();
    public static final LiveDataRegistry instance;

    @NotNull
    public final Map<Class<?>, MutableLiveData<?>> getLiveDataMap() {
        return liveDataMap;
    }

    static {
        instance = new LiveDataRegistry();
    }
}
