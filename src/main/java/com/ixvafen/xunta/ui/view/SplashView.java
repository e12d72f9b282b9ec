/*
 * BaseView plus startBackAnim, which takes no arguments, and token and login pairs whose successes
 * deliver Strings.
 */
package com.ixvafen.xunta.ui.view;

import com.ixvafen.xunta.ui.view.base.BaseView;

public interface SplashView extends BaseView{

    void startBackAnim();

    void getTokenSuccess(String data);
    void getTokenError(String msg);
    void loginSuccess(String data);
    void loginError(String msg);
}
