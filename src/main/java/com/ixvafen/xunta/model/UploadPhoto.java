/*
 * Holds one public image name string, with no other state or behaviour.
 */
package com.ixvafen.xunta.model;

public class UploadPhoto {
    public String ImageName;
}
