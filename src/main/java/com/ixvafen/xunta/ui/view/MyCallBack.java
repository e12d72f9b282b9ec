/*
 * Two notifications that take no arguments and have no result value or error path.
 */
package com.ixvafen.xunta.ui.view;

public interface MyCallBack{
    void toDistinguish();
    void cameraHasOpened();
}
