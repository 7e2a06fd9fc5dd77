/*
 * Creates a value from a Factory on the first get() and caches it for later calls; the constructor
 * flag, true by default, picks a double-checked locked path or a plain unlocked path.
 */
package com.dalsaria.euthenia.util.lazy;

import android.support.annotation.NonNull;

/**
 * 字段调用时才会进行初始化
 *
 * @param <T> 泛型
 */

public class Lazy<T> {

    private boolean threadSafe = true;
    private Factory<T> factory;
    private volatile T value;//持有变量本体

    /**
     * 默认模型为线程同步模式，如需要无线程同步使用 {@link #Lazy(boolean, Factory)} 做为构造器
     *
     * @param factory 工厂创造器，用于创造变量本体
     */
    public Lazy(@NonNull Factory<T> factory) {
        this(true, factory);
    }

    /**
     * @param threadSafe 是否线程同步
     * @param factory    工厂创造器，用于创造变量本体
     */
    public Lazy(boolean threadSafe, @NonNull Factory<T> factory) {
        this.threadSafe = threadSafe;
        this.factory = factory;
    }

    /**
     * 同步模式获取
     */
    private T getSynchronized() {
        T v1 = value;

        // A null cached value means "not yet created", so a factory that returns null is called
        // again on every get().
        if (v1 == null) {
            synchronized (this) {
                v1 = value;
                // Re-reading under the lock lets a thread that waited here reuse the value another
                // thread just created.
                if (v1 == null) {
                    value = v1 = factory.create();
                }
            }
        }
        return v1;
    }

    /**
     * 非同步模式获取
     */
    private T getUnsynchronized() {
        T v1 = value;
        if (v1 == null) {
            value = v1 = factory.create();
        }
        return v1;
    }

    /**
     * 获取值
     */
    public T get() {
        return threadSafe ? getSynchronized() : getUnsynchronized();
    }

}
