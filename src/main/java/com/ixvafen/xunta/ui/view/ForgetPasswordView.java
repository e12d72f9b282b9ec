/*
 * resetSuccess takes no data, and resetError passes the failure message.
 */
package com.ixvafen.xunta.ui.view;

public interface ForgetPasswordView{
    void resetSuccess();
    void resetError(String msg);
}
