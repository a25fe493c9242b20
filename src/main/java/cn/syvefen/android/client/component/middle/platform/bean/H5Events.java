/*
 * Holder for nested event types; its one nested event records a share choice as a type string and
 * an integer platform, read and set through plain accessors.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

public class H5Events {
    public static final class H5SharePlatformChooseEvent {
        private String type;
        private int platform;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getPlatform() {
            return platform;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }
    }
}
