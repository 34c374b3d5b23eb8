/*
 * Stand-in for the Umeng share SDK (com.umeng, not usable here: the served common library fails
 * bytecode verification and WeChat cannot be reached): a web page to share.
 */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        super(url);
    }
}
