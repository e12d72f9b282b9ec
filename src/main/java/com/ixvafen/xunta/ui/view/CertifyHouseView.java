/*
 * One outcome pair for setUserAuth, with data only on the error side.
 */
package com.ixvafen.xunta.ui.view;

public interface CertifyHouseView{
    void setUserAuthSuccess();
    void setUserAuthError(String msg);
}
