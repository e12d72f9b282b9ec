/*
 * logOffSuccess carries nothing, and logOffError passes a message string.
 */
package com.ixvafen.xunta.ui.view;

public interface LogOffView{
    void logOffSuccess();
    void logOffError(String msg);
}
