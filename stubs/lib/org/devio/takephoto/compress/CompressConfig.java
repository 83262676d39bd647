// Stand-in for TakePhoto's CompressConfig: the largest file size in bytes and the longest side in
// pixels of a compressed picture, and whether the uncompressed file is kept beside it.
package org.devio.takephoto.compress;

public class CompressConfig {

    private final int maxSize;
    private final int maxPixel;
    private final boolean enableReserveRaw;

    private CompressConfig(int maxSize, int maxPixel, boolean enableReserveRaw) {
        this.maxSize = maxSize;
        this.maxPixel = maxPixel;
        this.enableReserveRaw = enableReserveRaw;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public boolean isEnableReserveRaw() {
        return enableReserveRaw;
    }

    public static class Builder {

        private int maxSize;
        private int maxPixel;
        private boolean enableReserveRaw;

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            this.maxPixel = maxPixel;
            return this;
        }

        public Builder enableReserveRaw(boolean enableReserveRaw) {
            this.enableReserveRaw = enableReserveRaw;
            return this;
        }

        public CompressConfig create() {
            return new CompressConfig(maxSize, maxPixel, enableReserveRaw);
        }
    }
}
