/*
 * Holds two image path strings, one small and one big.
 */
package com.ixvafen.xunta.model;

public class ImageTemp {
    public String SmallImagePath;//小图路径
    public String BigImagePath;//大图路径
}
