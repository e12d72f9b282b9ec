// Stand-in for RongCloud IMLib's Message: an IM message (no content: the stand-in receives none).
package io.rong.imlib.model;

public class Message {
}
