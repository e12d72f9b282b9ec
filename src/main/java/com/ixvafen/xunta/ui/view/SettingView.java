/*
 * quit succeeds with no data, while joinVip succeeds with a String.
 */
package com.ixvafen.xunta.ui.view;

public interface SettingView{
    void quitSuccess();
    void quitError(String msg);
    void joinVipSuccess(String data);
    void joinVipError(String msg);
}
