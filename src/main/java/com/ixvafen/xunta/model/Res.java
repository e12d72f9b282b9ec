/*
 * Generic response wrapper that carries a status code and messages, with the payload in either of
 * two same-typed fields.
 */
package com.ixvafen.xunta.model;

import android.support.annotation.Nullable;

public class Res<T> {
    public int code;//响应代码
    public String message;//返回消息
    public String error;//返回错误
    public String SpaceImagePath = "";
    /**
     * Both date and data are of type T and may be null, and the response decides which one is
     * filled.
     */
    @Nullable
    public T date;
    @Nullable
    public T data;
    @Nullable
    public int recordcount = 0;
    @Nullable
    public int insertid = 0;
}
