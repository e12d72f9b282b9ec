/*
 * joinVip returns a String and getVipPrice a BecomeVipDialog list, and each failure sends a
 * message.
 */
package com.ixvafen.xunta.ui.view;

import com.ixvafen.xunta.model.BecomeVipDialog;

import java.util.ArrayList;

public interface VIPView{
    void joinVipSuccess(String data);
    void joinVipError(String msg);
    void getVipPriceSuccess(ArrayList<BecomeVipDialog> list);
    void getVipPriceError(String msg);
}
