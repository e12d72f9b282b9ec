/*
 * Three pairs: room detail and joinVip deliver Strings, while getVipPrice delivers a
 * BecomeVipDialog list. Every error method carries a message.
 */
package com.ixvafen.xunta.ui.view;

import com.ixvafen.xunta.model.BecomeVipDialog;

import java.util.ArrayList;

public interface RoomView{
    void getRoomDetailSuccess(String data);
    void getRoomDetailError(String msg);
    void joinVipSuccess(String data);
    void joinVipError(String msg);
    void getVipPriceSuccess(ArrayList<BecomeVipDialog> list);
    void getVipPriceError(String msg);
}
