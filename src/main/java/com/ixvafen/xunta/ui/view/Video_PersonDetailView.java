/*
 * A single joinVip pair: a String on success, a message otherwise.
 */
package com.ixvafen.xunta.ui.view;

public interface Video_PersonDetailView{
    void joinVipSuccess(String data);
    void joinVipError(String msg);
}
