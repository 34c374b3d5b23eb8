/*
 * Stand-in for the Getui push SDK (com.igexin.sdk, not served): a notification that the SDK shows
 * itself. The stand-in sends none; the app posts its own notifications from transmitted messages.
 */
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
