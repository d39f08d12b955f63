/*
 * Lets the user crop a picture. The image file named by the path extra is decoded into a
 * BitmapClippingView. Cancel closes without a result, while confirm saves the clipped bitmap to
 * the gallery and returns its file path under the cute extra with RESULT_OK.
 */
package com.bellabex.autopartsmaster.mine.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.mine.client.ClientViewModel;
import com.bellabex.autopartsmaster.util.BitmapUtils;
import com.bellabex.autopartsmaster.widget.BitmapClippingView;

public class CuteImageActivity extends BaseActivity {

    private ClientViewModel mViewModel;
    private String path;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cute_image);
        path = getIntent().getStringExtra("path");
        mViewModel = ViewModelProviders.of(this).get(ClientViewModel.class);
        // BitmapFactory.decodeFile returns null when the path is missing or the file cannot be
        // decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        BitmapClippingView my_cavas = findViewById(R.id.my_cavas);
        my_cavas.setBitmap(bitmap, 1, 1);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is set here, so the caller receives RESULT_CANCELED and no data.
                finish();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = my_cavas.getBitmap(CuteImageActivity.this ,50, 50);
                // The saved image is named with the current time in milliseconds, so each confirm
                // normally gets a distinct name.
                Uri uri = BitmapUtils.saveBitmapToGallery(CuteImageActivity.this, bitmap, String.valueOf(System.currentTimeMillis()));
                // Converts the saved image's Uri into a file path string, which is the value
                // placed in the result intent.
                String path = BitmapUtils.uriToFileApiQ(CuteImageActivity.this, uri);
                Intent intent = new Intent();
                intent.putExtra("cute", path);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
