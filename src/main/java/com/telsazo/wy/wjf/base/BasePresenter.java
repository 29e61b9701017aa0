/*
 * Empty base class whose type parameter ties a presenter to a BaseView.
 */
package com.telsazo.wy.wjf.base;

public class BasePresenter<V extends BaseView> {
}
