package com.ixvafen.xunta.model;

import java.io.Serializable;

/**
 * 公告
 */

public class Gonggao implements Serializable{
    /**
     * Serializable, so renaming these fields breaks reading back copies serialized earlier.
     */
    public int Id;//公告id
    public String Message;//公告信息
    public String Title;//公告标题
    
}
