// Stand-in for TakePhoto's TImage: the picture that was taken or picked, as its compressed file.
package org.devio.takephoto.model;

public class TImage {

    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
