/*
 * Three success and error pairs: upload returns a video String, pay returns a price String, and
 * the box-price lookup returns an OtherPrice list.
 */
package com.ixvafen.xunta.ui.view;

import com.ixvafen.xunta.model.OtherPrice;

import java.util.ArrayList;

public interface CertificationView3{

    void uploadSuccess(String video);
    void uploadError(String msg);
    void paySuccess(String price);
    void payError(String msg);
    void getBoxPriceSuccess(ArrayList<OtherPrice> list);
    void getBoxPriceError(String msg);
}
