package com.ixvafen.xunta.model;

/**
 * A zone (专区) from getUserclass. classid is passed on as the "id" extra of AreaDetailActivity.
 */
public class Area {
    private String classid;//专区id
    private String classname;//专区名
    private String remark;//说明
    private String classpic;//图片，相对路径

    public String getClassid() {
        return classid;
    }

    public String getClassname() {
        return classname;
    }

    public String getRemark() {
        return remark;
    }

    public String getClasspic() {
        return classpic;
    }
}
