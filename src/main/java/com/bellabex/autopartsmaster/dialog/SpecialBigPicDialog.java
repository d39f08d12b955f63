/*
 * Shows a centered, full-width dialog whose image saves a picture to the device gallery on long
 * press. The handler decodes the ic_add_quantity drawable and stores it through BitmapUtils. It
 * broadcasts a media-scan intent for the returned Uri. It confirms with a short vibration and a
 * toast only when that Uri resolves to a non-empty file path.
 */
package com.bellabex.autopartsmaster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.telnero.utils.ToastUtil;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.util.BitmapUtils;

public class SpecialBigPicDialog extends Dialog {
    private Context context;

    public SpecialBigPicDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
    }

    @Override
    protected void onStart() {
        super.onStart();
        //调整dialog背景大小

        Window dialogWindow = getWindow();
        View decorView = dialogWindow.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_big_picture_dialog);
        setCancelable(true);
        ImageView img = findViewById(R.id.img);
        img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_add_quantity);
                // Saving runs on every long press. The file name comes from the current time in
                // milliseconds, so each press adds a new gallery entry.
                Uri uri = BitmapUtils.saveBitmapToGallery(getContext(), bitmap, String.valueOf(System.currentTimeMillis()));
                String s = BitmapUtils.uriToFileApiQ(getContext(), uri);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri);
                context.sendBroadcast(intent);
                // An empty resolved path skips both the vibration and the toast, so a failed save
                // gives no feedback. The scan broadcast has already been sent either way.
                if (!TextUtils.isEmpty(s)) {
                    Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                    ToastUtil.show(getContext(), "保存成功");
                }
                // Returning false leaves the long press unconsumed, so the view may still deliver
                // its normal click.
                return false;
            }
        });
    }
}
