// Stand-in for TakePhoto's TakePhoto: take a picture with the camera or pick one from the gallery,
// with the options, compression and activity results that go with it; the outcome goes to a
// TakeResultListener.
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

public interface TakePhoto {

    /** Takes a picture with the camera, crops it into outPutUri (a file Uri) and compresses it. */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    void onPickFromGallery();

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onSaveInstanceState(Bundle outState);

    interface TakeResultListener {

        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
