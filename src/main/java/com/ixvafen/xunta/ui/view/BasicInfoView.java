/*
 * Success and error callbacks for two requests: a City list lookup, and setBase, whose success
 * returns a String.
 */
package com.ixvafen.xunta.ui.view;

import com.ixvafen.xunta.model.City;

import java.util.ArrayList;

public interface BasicInfoView{

    void requestCitySuccess(ArrayList<City> list);
    void requestCityError(String msg);
    void setBaseSuccess(String data);
    void setBaseError(String msg);
}
