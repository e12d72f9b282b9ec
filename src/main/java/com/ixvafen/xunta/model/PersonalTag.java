package com.ixvafen.xunta.model;

import java.io.Serializable;

/**
 * A tag: from getUserTagclass/getUserTags/getIdentityInfo (id and name), or built from a name alone
 * for the hobby lists, which have no id. Serializable because a selected list goes back to the
 * caller in the "list" extra. select is client-side only.
 */
public class PersonalTag implements Serializable {
    private String id;//标签id
    private String name;//标签名
    private boolean select;//客户端选中状态，服务器不发

    /**
     * For Gson.
     */
    public PersonalTag() {
    }

    public PersonalTag(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
