// Stand-in for the Volcengine video-on-demand player SDK (ttvideoengine), which no registry serves and whose
// player is native:
// a source given by plain URLs, each with its cache key; its vid is the first item's cache key.
package com.ss.ttvideoengine.source;

import com.ss.ttvideoengine.strategy.source.StrategySource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DirectUrlSource implements StrategySource {
    private final List<UrlItem> items;

    private DirectUrlSource(List<UrlItem> items) {
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
    }

    public List<UrlItem> items() {
        return items;
    }

    @Override
    public String vid() {
        return items.isEmpty() ? null : items.get(0).getCacheKey();
    }

    public String firstUrl() {
        return items.isEmpty() ? null : items.get(0).getUrl();
    }

    public static class Builder {
        private final List<UrlItem> items = new ArrayList<>();

        public Builder addItem(UrlItem item) {
            items.add(item);
            return this;
        }

        public DirectUrlSource build() {
            return new DirectUrlSource(items);
        }
    }

    public static class UrlItem {
        private final String url;
        private final String cacheKey;

        private UrlItem(String url, String cacheKey) {
            this.url = url;
            this.cacheKey = cacheKey;
        }

        public String getUrl() {
            return url;
        }

        public String getCacheKey() {
            return cacheKey;
        }

        public static class Builder {
            private String url;
            private String cacheKey;

            public Builder setUrl(String url) {
                this.url = url;
                return this;
            }

            public Builder setCacheKey(String cacheKey) {
                this.cacheKey = cacheKey;
                return this;
            }

            public UrlItem build() {
                return new UrlItem(url, cacheKey);
            }
        }
    }
}
