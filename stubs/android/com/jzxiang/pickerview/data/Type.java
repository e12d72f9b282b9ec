// Stand-in for the jzxiang time picker's Type: which fields the picker offers (only a date here).
package com.jzxiang.pickerview.data;

public enum Type {
    YEAR_MONTH_DAY
}
