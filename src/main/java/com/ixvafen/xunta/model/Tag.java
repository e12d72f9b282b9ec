package com.ixvafen.xunta.model;

/**
 * Element type of IndexFragment.listTag, a list that is declared and never filled or read, so no
 * field of a tag is used anywhere.
 */
public class Tag {
}
