/*
 * Carries no data; the event type itself signals a user-info update.
 */
package com.test.yanxiu.common_base.event;

public class JYUserInfoUpdateEvent {
}
