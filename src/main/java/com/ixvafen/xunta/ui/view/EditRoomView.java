/*
 * Two outcome pairs: box prices arrive as an OtherPrice list, and a room edit returns a String.
 */
package com.ixvafen.xunta.ui.view;

import com.ixvafen.xunta.model.OtherPrice;

import java.util.ArrayList;

public interface EditRoomView{
    void getBoxPriceSuccess(ArrayList<OtherPrice> list);
    void getBoxPriceError(String msg);
    void editRoomSuccess(String data);
    void editRoomError(String msg);
}
