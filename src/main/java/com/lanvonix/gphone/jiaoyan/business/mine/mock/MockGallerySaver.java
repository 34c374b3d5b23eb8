/*
 * Saves a remote image to the device gallery. save has Glide load the URL as a Bitmap. When it is
 * ready, saveToGallery inserts it into MediaStore images under a random title. It then asks the
 * media scanner to scan the returned location and logs once the scan completes. Nothing reports
 * success or failure back to the caller.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.mock;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanvonix.lib.yx_basic_library.util.logger.YXLogger;

import java.util.UUID;

public class MockGallerySaver {


    public void save(final Context context, String url){
        // Only onResourceReady is overridden, so a failed load ends silently and saveToGallery
        // never runs.
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                saveToGallery(context,resource);
            }
        });
    }


    private void saveToGallery(Context context,Bitmap bitmap){
        // A random UUID title keeps repeated saves of the same URL from sharing one. insertImage
        // returns a content URI string, or null on failure, when nothing was saved to scan.
        String url = MediaStore.Images.Media.insertImage(
                context.getContentResolver(),bitmap, UUID.randomUUID().toString(),null);
        if (url == null) {
            return;
        }

        // The content URI string from insertImage is handed to the scanner as the path; the
        // listener only writes a debug log.
        MediaScannerConnection.scanFile(context, new String[]{url}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        YXLogger.d("mock_saver","save to gallery success");
                    }
                });



    }


}
