package com.telsazo.wy.wjf.base;

/**
 * The screen a presenter reports to.
 */
public interface BaseView {

    void loadBefore(int type);

    void loadSuccess(Object result);

    void loadFailed(String message);

    void loadAfter();
}
