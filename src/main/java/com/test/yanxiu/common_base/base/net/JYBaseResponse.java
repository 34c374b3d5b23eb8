/*
 * Common response envelope: Code 0 means success, otherwise Message holds the server's error text.
 */
package com.test.yanxiu.common_base.base.net;

/**
 * 教研接口返回基类：Code为0表示成功，否则Message为错误信息；数据由子类的Data声明
 */
public class JYBaseResponse {

    private int Code;
    private String Message;

    public boolean isSuccess() {
        return Code == 0;
    }

    public String getMessage() {
        return Message;
    }
}
