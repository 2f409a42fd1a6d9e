/*
 * Wraps the map from an Alipay payV2 call and keeps only its resultStatus entry. A null map, or
 * one without that key, leaves the status null.
 */
package com.telbedor.business.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果：从 PayTask.payV2 返回的 Map 中取出 resultStatus。
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Scans every key and takes the value whose key equals resultStatus. All other entries are
        // ignored.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            }
        }
    }

    /**
     * 9000 成功，其它见 MyALipayUtils 中的说明
     */
    public String getResultStatus() {
        return resultStatus;
    }
}
