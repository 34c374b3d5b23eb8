/*
 * Empty placeholder type in the mock package, with no fields or behaviour.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.mock;

public class MockBean {
}
