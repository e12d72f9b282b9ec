package com.ixvafen.xunta.ui.view;

/**
 * Besides error, phoneIsNotValid signals an invalid phone number with no message.
 */
public interface RegisterView{
    void successRegister(String id);
    void error(String msg);
    void phoneIsNotValid();
}
