/*
 * Serializable holder for a mock list reply: an integer code plus an untyped list of data items.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.mock;

import java.io.Serializable;
import java.util.List;

public class MockListResponse implements Serializable {
    public int code;
    public List<Object> data;
}
