/*
 * Stand-in for the Getui push SDK (com.igexin.sdk, not served): the result of a command such as
 * binding an alias. The stand-in sends none.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
