/*
 * Stand-in for the Getui push SDK (com.igexin.sdk, not served): a transmitted (pass-through)
 * message, the app's own payload bytes.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
