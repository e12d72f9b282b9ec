package com.ixvafen.xunta.ui.view;

/**
 * error carries the server's message (a taken phone, a failed registration); phoneIsNotValid, with no
 * message, a phone check that got no answer.
 */
public interface RegisterView{
    void successRegister(String id);
    void error(String msg);
    void phoneIsNotValid();
}
