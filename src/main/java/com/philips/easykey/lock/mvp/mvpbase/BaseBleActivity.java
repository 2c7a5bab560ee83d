/*
 * Fixes the BLE view and presenter types onto BaseActivity and adds no behaviour.
 */
package com.philips.easykey.lock.mvp.mvpbase;

import unnamed.BaseBlePresenter;
import unnamed.BaseBleView;

public abstract class BaseBleActivity<T extends BaseBleView, V extends BaseBlePresenter<T>> extends BaseActivity<T,V> implements BaseBleView{
}
