/*
 * Five success and error pairs: user info and joinVip return Strings, VIP prices return a
 * BecomeVipDialog list, setUserInfo returns nothing, and requestUserAuth returns a City list. Each
 * error passes a message.
 */
package com.ixvafen.xunta.ui.view;

import com.ixvafen.xunta.model.BecomeVipDialog;
import com.ixvafen.xunta.model.City;

import java.util.ArrayList;

public interface MyView{
    void getUserInfoSuccess(String data);
    void getUserInfoError(String msg);
    void joinVipSuccess(String data);
    void joinVipError(String msg);
    void getVipPriceSuccess(ArrayList<BecomeVipDialog> list);
    void getVipPriceError(String msg);
    void setUserInfoSuccess();
    void setUserInfoError(String msg);
    void requestUserAuthSuccess(ArrayList<City> list);
    void requestUserAuthError(String msg);
}
