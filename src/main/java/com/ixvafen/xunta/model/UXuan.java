package com.ixvafen.xunta.model;

/**
 * A user row of the U选 list (pageU), also the invite list: the fields of Index, plus select, the
 * client-side tick of InviteAdapter.
 */
public class UXuan extends Index {
    private boolean select;//客户端选中状态（邀请列表），服务器不发

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
