package com.bumptech.glide.util.pool;

import androidx.core.util.Pools;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 池化帮助类
 */
public final class FactoryPools {
    /**
     * Default capacity that threadSafeList() passes on for list pools.
     */
    private static final int DEFAULT_POOL_SIZE = 20;
    private static final String TAG = "FactoryPools";

    private FactoryPools() {
    }

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> simple(int size, @NonNull Factory<T> factory) {
        // Wraps a fixed-size Pools.SimplePool of the given size; objects get the no-op resetter, so only
        // their state verifier changes on acquire and release.
        return build(new Pools.SimplePool<T>(size), factory);
    }

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> threadSafe(int size, @NonNull Factory<T> factory) {
        // Same as the overload above, but backed by Pools.SynchronizedPool instead of Pools.SimplePool.
        return build(new Pools.SynchronizedPool<T>(size), factory);
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> threadSafeList(int size) {
        return build(new Pools.SynchronizedPool<List<T>>(size), new Factory<List<T>>() {
            @NonNull
            @Override
            public List<T> create() {
                return new ArrayList<T>();
            }
        }, new Resetter<List<T>>() {
            @Override
            public void reset(@NonNull List<T> object) {
                // Clearing on release makes a reused list always start empty, while the list
                // object itself is kept for the next caller.
                object.clear();// 移除所有的Items，记住，只是移除items,这个Items还会重复使用
            }


        });
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> threadSafeList() {
        // List pool with the default capacity of 20.
        return threadSafeList(DEFAULT_POOL_SIZE);
    }

    @NonNull
    private static <T extends Poolable> Pools.Pool<T> build(@NonNull Pools.Pool<T> pool,
                                                   @NonNull Factory<T> factory) {
        // Poolable pools use the no-op resetter, so released objects keep their fields; any
        // clearing is up to the object itself.
        return build(pool, factory, FactoryPools.<T>emptyResetter());
    }


    /**
     * 池化的包装
     */
    @NonNull
    private static <T> Pools.Pool<T> build(@NonNull Pools.Pool<T> pool,
                                  @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {

        return new FactoryPool<>(pool, factory, resetter);
    }

    /**
     * 空操作的重置器
     */
    @NonNull
    private static <T> Resetter<T> emptyResetter() {
        // The unchecked cast holds because the shared resetter never reads its argument, so one
        // instance serves every T.
        return (Resetter<T>) EMPTY_RESETTER;
    }

    /**
     * 实现接⼝的策略为空操作（ empty operation）
     */
    private static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
            // Do nothing.
        }
    };


    /**
     * 工厂和池结合
     */
    private static final class FactoryPool<T> implements Pools.Pool<T> {
        private final Factory<T> factory;
        private final Pools.Pool<T> pool;
        private final Resetter<T> resetter;

        FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory,
                    @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // A null here means nothing was cached, so a fresh instance comes from the factory
            // instead.
            T result = pool.acquire();// 获得池化的对象
            if (result == null) {
                result = factory.create(); // 创建新对象
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    String message = "Created new " + result.getClass();
                }
            }

            // The verifier gets false on acquire and true on release; these two calls must stay
            // paired.
            if (result instanceof Poolable) {
                // Factory创建的实现类Poolable需要做对象状态校验
                ((Poolable) result).getStateVerifier().setRecycled(false);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            // Order is verifier, then reset, then pool.release(instance), so an object is reset before
            // the pool can hand it out again.
            if (instance instanceof Poolable) {
                // Factory创建的实现⻅Poolable需要做对象状态校验, 回收
                ((Poolable) instance).getStateVerifier().setRecycled(true);
            }
            // 对象回收
            resetter.reset(instance);
            return pool.release(instance);// 池化缓存
        }
    }

    /**
     * 可池化的对象，需提供状态校验器
     */
    public interface Poolable {
        @NonNull
        StateVerifier getStateVerifier();
    }

    /**
     * 将重置策略独立出来
     */
    public interface Resetter<T> {


        void reset(@NonNull T object);
    }

    /**
     * 可使用工厂模式进行创建
     */
    public interface Factory<T> {
        /**
         * 实例化创建对象
         */
        T create();
    }
}
