/*
 * Pay-number lookup and withdrawal pairs, plus withDrawWithoutAccount as a separate withdrawal
 * failure that carries a message.
 */
package com.ixvafen.xunta.ui.view;

public interface WithDrawalView{
    void getUserPayNumSuccess(String data);
    void getUserPayNumError(String msg);
    void withDrawWithoutAccount(String msg);
    void withDrawSuccess(String data);
    void withDrawError(String msg);
}
