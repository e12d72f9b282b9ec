/*
 * Holds one custom permission name as a compile-time string constant.
 */
package com.ixvafen.xunta;

public final class Manifest {

  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.ixvafen.xunta.permission.JPUSH_MESSAGE";
  }
}
