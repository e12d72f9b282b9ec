/*
 * The VIP check succeeds with no data, the city request returns a City list, and each failure
 * carries a message.
 */
package com.ixvafen.xunta.ui.view;

import com.ixvafen.xunta.model.City;

import java.util.ArrayList;

public interface FilterView{
    void getIsVipSuccess();
    void getIsVipError(String msg);
    void requestCitySuccess(ArrayList<City> list);
    void requestCityError(String msg);
}
