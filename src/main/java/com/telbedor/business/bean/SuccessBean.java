package com.telbedor.business.bean;

/**
 * Plain response with only a code and a message, e.g. {"code":200,"message":"修改成功"}.
 */
public class SuccessBean {
    /**
     * code : 200
     * message : 修改成功
     */

    public int code;
    /**
     * The server text for the result, for example 修改成功 with code 200.
     */
    public String message;
}
