/*
 * Five success and error pairs cover getting and setting user info, the city lookup, and getting
 * and setting linker info. Both set callbacks succeed without data, while the get callbacks
 * deliver Strings.
 */
package com.ixvafen.xunta.ui.view;

import com.ixvafen.xunta.model.City;

import java.util.ArrayList;

public interface EditInfoView{
    void getUserInfoSuccess(String data);
    void getUserInfoError(String msg);
    void setUserInfoSuccess();
    void setUserInfoError(String msg);
    void requestCitySuccess(ArrayList<City> list);
    void requestCityError(String msg);
    void getLinkerInfoSuccess(String msg);
    void getLinkerInfoError(String msg);
    void setLinkerInfoSuccess();
    void setLinkerInfoError(String msg);
}
