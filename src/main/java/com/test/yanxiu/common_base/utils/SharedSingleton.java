/*
 * Keeps one lazily created, process-wide map from string keys to any object; set overwrites an
 * existing key, and get returns null for a key never set.
 */
package com.test.yanxiu.common_base.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 进程内共享数据
 */
public class SharedSingleton {

    private static SharedSingleton instance;
    private final Map<String, Object> mData = new HashMap<>();

    public static SharedSingleton getInstance() {
        if (instance == null) {
            instance = new SharedSingleton();
        }
        return instance;
    }

    public Object get(String key) {
        return mData.get(key);
    }

    public void set(String key, Object value) {
        mData.put(key, value);
    }
}
