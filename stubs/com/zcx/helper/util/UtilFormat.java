/*
 * Stand-in for the zcx helper library (com.zcx.helper), written from the app's callers:
 * prices with two decimals (half up), e.g. 700 -> "700.00".
 */
package com.zcx.helper.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class UtilFormat {

    private static final UtilFormat INSTANCE = new UtilFormat();

    public static UtilFormat getInstance() {
        return INSTANCE;
    }

    public String formatPrice(float price) {
        return formatPrice(new BigDecimal(Float.toString(price)));
    }

    public String formatPrice(double price) {
        return formatPrice(new BigDecimal(Double.toString(price)));
    }

    private String formatPrice(BigDecimal price) {
        return price.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
