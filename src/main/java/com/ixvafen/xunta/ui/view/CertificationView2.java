/*
 * Declares no methods, so an implementer gains only the type.
 */
package com.ixvafen.xunta.ui.view;

public interface CertificationView2{

}
