// Stand-in for TakePhoto's TakePhotoOptions: whether a picture is turned upright from its EXIF
// orientation before it is handed back.
package org.devio.takephoto.model;

public class TakePhotoOptions {

    private final boolean correctImage;

    private TakePhotoOptions(boolean correctImage) {
        this.correctImage = correctImage;
    }

    public boolean isCorrectImage() {
        return correctImage;
    }

    public static class Builder {

        private boolean correctImage;

        public Builder setCorrectImage(boolean correctImage) {
            this.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return new TakePhotoOptions(correctImage);
        }
    }
}
