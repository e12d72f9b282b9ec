/*
 * City request outcomes: a City list on success, and otherwise a message.
 */
package com.ixvafen.xunta.ui.view;

import com.ixvafen.xunta.model.City;

import java.util.ArrayList;

public interface SetOtherView{
    void requestCitySuccess(ArrayList<City> list);
    void requestCityError(String msg);
}
