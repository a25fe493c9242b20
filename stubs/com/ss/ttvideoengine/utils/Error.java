// Stand-in for the Volcengine video-on-demand player SDK (ttvideoengine), which no registry serves and whose
// player is native:
// a player or preload error.
package com.ss.ttvideoengine.utils;

public class Error {
    public String domain;
    public int code;
    public String description;

    public Error(String domain, int code, String description) {
        this.domain = domain;
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "Error{domain=" + domain + ", code=" + code + ", description=" + description + "}";
    }
}
