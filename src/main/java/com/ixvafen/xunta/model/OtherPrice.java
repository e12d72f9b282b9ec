package com.ixvafen.xunta.model;

/**
 * A system price from sysprice: id names the price and name holds its value. id must be present,
 * callers compare it with equals.
 */
public class OtherPrice {
    private String id;//价格键，如 RZF_PRICE、BOX_PRICE
    private String name;//价格，元

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
