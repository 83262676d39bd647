// Stand-in for TakePhoto's CropOptions: the crop asked for with a capture, an output width and
// whether TakePhoto's own crop screen or another app would crop. An output size needs a width and
// a height, so a width alone leaves the crop at the whole picture, at its own size.
package org.devio.takephoto.model;

public class CropOptions {

    private final int outputX;
    private final boolean withOwnCrop;

    private CropOptions(int outputX, boolean withOwnCrop) {
        this.outputX = outputX;
        this.withOwnCrop = withOwnCrop;
    }

    public static class Builder {

        private int outputX;
        private boolean withOwnCrop;

        public Builder setOutputX(int outputX) {
            this.outputX = outputX;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            this.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return new CropOptions(outputX, withOwnCrop);
        }
    }
}
