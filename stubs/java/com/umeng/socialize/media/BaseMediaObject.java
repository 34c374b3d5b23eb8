/*
 * Stand-in for the Umeng share SDK (com.umeng, not usable here: the served common library fails
 * bytecode verification and WeChat cannot be reached): what is shared: a link with its title, description and thumbnail.
 */
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    public final String url;
    public String title;
    public String description;
    public UMImage thumb;

    BaseMediaObject(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
