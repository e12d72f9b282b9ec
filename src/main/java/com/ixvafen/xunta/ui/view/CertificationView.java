/*
 * One upload outcome pair: a String on success, a message on failure.
 */
package com.ixvafen.xunta.ui.view;

public interface CertificationView{
    void uploadSuccess(String data);
    void uploadError(String msg);
}
