/*
 * Immutable set of three values, made only through Builder, whose fields each start at 30. Each
 * setter returns the same builder so calls chain, and build copies whatever values the builder
 * holds at that moment.
 */
package com.ixsadex.baselib.network.manager;

/**
 * Timeouts (in seconds) for the shared OkHttpClient built by OKHttpManager.
 */
public class OKHttpConfig {

    private final long connectTimeout;
    private final long readTimeout;
    private final long writeTimeout;

    /**
     * Copies the primitives, so changing the builder after build does not affect a config already
     * built.
     */
    private OKHttpConfig(Builder builder) {
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.writeTimeout;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public static class Builder {
        /**
         * Defaults used when a setter is not called; OKHttpManager's fallback client uses all
         * three. Values are not checked here, and OkHttp's builder treats 0 as no timeout.
         */
        private long connectTimeout = 30L;
        private long readTimeout = 30L;
        private long writeTimeout = 30L;

        public Builder setConnectTimeout(long seconds) {
            this.connectTimeout = seconds;
            return this;
        }

        public Builder setReadTimeout(long seconds) {
            this.readTimeout = seconds;
            return this;
        }

        public Builder setWriteTimeout(long seconds) {
            this.writeTimeout = seconds;
            return this;
        }

        public OKHttpConfig build() {
            return new OKHttpConfig(this);
        }
    }
}
