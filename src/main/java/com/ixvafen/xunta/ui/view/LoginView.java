/*
 * Four success and error pairs, for token, login, isLogin and user status, where each success
 * delivers a String and each error a message.
 */
package com.ixvafen.xunta.ui.view;

public interface LoginView{
    void getTokenSuccess(String data);
    void getTokenError(String msg);
    void loginSuccess(String data);
    void loginError(String msg);
    void isLoginSuccess(String data);
    void isLoginError(String msg);
    void getUserStatusSuccess(String data);
    void getUserStatusError(String msg);
}
