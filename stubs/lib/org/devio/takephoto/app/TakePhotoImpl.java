// Stand-in for TakePhoto's TakePhotoImpl: starts the system camera (ACTION_IMAGE_CAPTURE) or the
// gallery (ACTION_PICK, else ACTION_GET_CONTENT); on the result it copies the picture to a file
// (a capture to the caller's output file, the crop covering the whole picture), turns it upright if
// asked, compresses it per the CompressConfig and hands the compressed file to takeSuccess, or
// reports takeCancel / takeFail.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {

    private static final int RC_CAPTURE = 1101;
    private static final int RC_GALLERY = 1102;

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;
    private Uri outPutUri;
    private Uri captureUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        // From Android 7 a file Uri may not be handed to another app, so the camera writes into a
        // new media store entry, which is copied to the output file afterwards.
        captureUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues())
                : outPutUri;
        if (captureUri == null) {
            fail("no place for the picture");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, RC_CAPTURE);
    }

    @Override
    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        start(intent, RC_GALLERY);
    }

    /** The compression runs before onActivityResult returns, so there is no wait to show a dialog for. */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        takePhotoOptions = options;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_CAPTURE && requestCode != RC_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == RC_CAPTURE) {
                dropCaptureEntry();
            }
            listener.takeCancel();
            return;
        }
        try {
            File picture;
            if (requestCode == RC_CAPTURE) {
                picture = new File(outPutUri.getPath());
                if (!captureUri.equals(outPutUri)) {
                    copy(captureUri, picture);
                    dropCaptureEntry();
                }
            } else {
                if (data == null || data.getData() == null) {
                    fail("no picture picked");
                    return;
                }
                picture = File.createTempFile("takephoto_", ".jpg", activity.getCacheDir());
                copy(data.getData(), picture);
            }
            if (takePhotoOptions != null && takePhotoOptions.isCorrectImage()) {
                correctOrientation(picture);
            }
            String compressPath = compressConfig != null ? compress(picture).getPath() : null;
            listener.takeSuccess(TResult.of(new TImage(compressPath)));
        } catch (IOException e) {
            fail(e.toString());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("takephoto.outPutUri", outPutUri);
        outState.putParcelable("takephoto.captureUri", captureUri);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            if (requestCode == RC_CAPTURE) {
                dropCaptureEntry();
            }
            fail(e.toString());
        }
    }

    private void fail(String msg) {
        listener.takeFail(TResult.of(new TImage(null)), msg);
    }

    private void dropCaptureEntry() {
        if (captureUri != null && ContentResolver.SCHEME_CONTENT.equals(captureUri.getScheme())) {
            activity.getContentResolver().delete(captureUri, null, null);
        }
    }

    private void copy(Uri from, File to) throws IOException {
        try (InputStream in = activity.getContentResolver().openInputStream(from);
             OutputStream out = new FileOutputStream(to)) {
            if (in == null) {
                throw new IOException("cannot read " + from);
            }
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }

    /** Turns the picture by its EXIF orientation and writes it back without one. */
    private void correctOrientation(File picture) throws IOException {
        int orientation;
        try {
            orientation = new ExifInterface(picture.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            return;
        }
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (degrees == 0) {
            return;
        }
        Bitmap bitmap = decode(picture, new BitmapFactory.Options());
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        upright.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        write(bytes, picture);
    }

    /**
     * Scales the picture so its longest side is at most maxPixel, then lowers the JPEG quality until
     * the file is at most maxSize bytes. With reserve-raw the result is a new file, else it replaces
     * the picture.
     */
    private File compress(File picture) throws IOException {
        int maxPixel = compressConfig.getMaxPixel();
        int maxSize = compressConfig.getMaxSize();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodeFile(picture, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (maxPixel > 0 && longest / (options.inSampleSize * 2) >= maxPixel) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(picture, options);
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxPixel > 0 && side > maxPixel) {
            float scale = maxPixel / (float) side;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        int quality = 90;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (maxSize > 0 && bytes.size() > maxSize && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File target = compressConfig.isEnableReserveRaw()
                ? File.createTempFile("compress_", ".jpg", activity.getCacheDir())
                : picture;
        write(bytes, target);
        return target;
    }

    /** BitmapFactory.decodeFile read through a stream closed here (decodeFile's own closing fails on a JVM's file handle). */
    private static Bitmap decodeFile(File picture, BitmapFactory.Options options) throws IOException {
        try (InputStream in = new java.io.FileInputStream(picture)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private static Bitmap decode(File picture, BitmapFactory.Options options) throws IOException {
        Bitmap bitmap = decodeFile(picture, options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + picture);
        }
        return bitmap;
    }

    private static void write(ByteArrayOutputStream bytes, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        }
    }
}
