package com.ixvafen.xunta.model;

/**
 * A price option from getvipprice (not the dialog ui.widget.BecomeVipDialog, which lists these).
 * name labels the option; price and days are sent on with the payment; select only marks the row
 * the user picked.
 */
public class BecomeVipDialog {
    private String name;//名称，如 月度VIP会员
    private String days;//天数
    private String price;//价格，元
    private boolean select;//客户端选中状态，服务器不发

    public String getName() {
        return name;
    }

    public String getDays() {
        return days;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
