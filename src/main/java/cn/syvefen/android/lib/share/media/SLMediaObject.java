/*
 * Defines the media kinds a shared object can have and the one method each media class implements
 * to report its kind. Each kind overrides toString to return a digit code.
 */
package cn.syvefen.android.lib.share.media;

public interface SLMediaObject {
    /**
     * The codes do not follow declaration order: MINIPROGRAM returns "6" and MUSIC returns "5". So
     * ordinal() and toString() disagree for these two, and only toString gives the code.
     */
    public enum MediaType {
        IMAGE() {
            @Override
            public String toString() {
                return "0";
            }
        },
        VEDIO() {
            @Override
            public String toString() {
                return "1";
            }
        },
        TEXT() {
            @Override
            public String toString() {
                return "2";
            }
        },
        TEXT_IMAGE() {
            @Override
            public String toString() {
                return "3";
            }
        },
        WEBPAGE() {
            @Override
            public String toString() {
                return "4";
            }
        },
        MINIPROGRAM() {
            @Override
            public String toString() {
                return "6";
            }
        },
        MUSIC() {
            @Override
            public String toString() {
                return "5";
            }
        }
    }

    MediaType getMediaType();
}
