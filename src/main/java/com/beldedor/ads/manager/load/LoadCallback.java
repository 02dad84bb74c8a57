package com.beldedor.ads.manager.load;

/**
 * @param <T> 加载回调对象
 */
public interface LoadCallback<T> {

    /**
     * Called on success with the object the loader passes back.
     */
    void onLoaded(T obj);

    /**
     * 失败回调
     */
    void onError(T obj, String error);
}
