/*
 * Dialog for attaching up to nine pictures to a VIN or part name. picList is the caller's own
 * list, with an empty string at index 0 standing for the add tile. Tapping that tile opens a
 * bottom sheet for camera or album; the chosen file is uploaded and the returned image id
 * appended. Other tiles open BigPicActivity, and the delete icon removes a tile and restores the
 * add tile when needed. Cancel, cancel() and confirm all remove the placeholder, and confirm hands
 * the list to ButtonClickCallback.
 */
package com.bellabex.autopartsmaster.query.frame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.car.adapter.CarImageAdapter;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.ImageEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.mine.client.bigpic.BigPicActivity;
import com.bellabex.autopartsmaster.util.PictureUtils;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.UiUtils;
import com.bellabex.autopartsmaster.widget.LoadingNewDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddVinPicDialog extends Dialog {
  private RecyclerView rcyImg;
  private CarImageAdapter picAdapter;
  private List<String> picList = new ArrayList<>();
  private TextView tvVin;
  private ButtonClickCallback callback;
  private String vin;
  private String partName;
  private Context context;
  private BottomSheetDialog mPickAvatarDialog;
  private LoadingNewDialog mLoadingDialog;

  /**
   * Both constructors keep picStrs itself, so the placeholder and upload edits show up in the
   * caller's list.
   */
  public AddVinPicDialog(@NonNull Context context, List<String> picStrs, String vi) {
    super(context, R.style.CustomDialogStyle);
    this.context=context;
    this.picList = picStrs;
    this.vin=vi;
  }

  public AddVinPicDialog(@NonNull Context context, List<String> picStrs, String vi,String p) {
    super(context, R.style.CustomDialogStyle);
    this.context=context;
    this.picList = picStrs;
    this.partName=p;
    this.vin=vi;
  }

  public void setCallback(ButtonClickCallback callback) {
    this.callback = callback;
  }

  /**
   * Makes the window full width and as tall as its content, centred, with 10 dp padding on the
   * left and right.
   */
  @Override
  protected void onStart() {
    super.onStart();
    Window dialogWindow = getWindow();
    dialogWindow.getDecorView().setPadding(UiUtils.dpToPx(10),0,UiUtils.dpToPx(10),0);
    WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
    p.gravity = Gravity.CENTER;
    p.height = WindowManager.LayoutParams.WRAP_CONTENT;
    p.width = WindowManager.LayoutParams.MATCH_PARENT;
    dialogWindow.setAttributes(p);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.add_vin_dialog);
    setCancelable(true);

    findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Takes the add-tile placeholder out of the shared list so the caller does not see it
        // after dismiss.
        picList.remove("");
        dismiss();
      }
    });

    tvVin=findViewById(R.id.tv_vin);
    rcyImg=findViewById(R.id.rcy);
    // If both vin and partName are non-empty, partName is written last and is what shows.
    if (!TextUtils.isEmpty(vin)){
      tvVin.setText(vin);
    }
    if (!TextUtils.isEmpty(partName)){
      tvVin.setText(partName);
    }
    GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
    manager.setSmoothScrollbarEnabled(true);
    manager.isAutoMeasureEnabled();
    rcyImg.setLayoutManager(manager);
    picAdapter = new CarImageAdapter(R.layout.car_details_pic_item, picList);
    rcyImg.setAdapter(picAdapter);
    // Inserted at index 0, where the click and delete logic look for it.
    picList.add(0, "");
    picAdapter.setNewData(picList);
    picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Index 0 is the add tile only while it holds the empty string; once nine pictures fill
        // the list, it holds an image and opens the viewer like any other tile.
        if (position == 0 && picList.get(0).equals("")) {
          openPickImageDialog();
        } else {
          // position indexes the list passed here, which still holds the placeholder at index 0
          // while there are fewer than nine pictures.
          Intent intent = BigPicActivity.getBigPicIntent(getContext(),
                  (ArrayList<String>) picList,
                  position
          );
          getContext().startActivity(intent);
        }
      }
    });
    picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.img_del) {
          picList.remove(position);
          // Size 8 after a delete with no placeholder at index 0 means the list held nine
          // pictures; for example, 9 images, delete one, 8 remain and the add tile comes back as
          // item 0. With a placeholder present, 1 + 8 becomes 1 + 7 and nothing is added.
          if (picList.size()==8){
            if (!TextUtils.isEmpty(picList.get(0))){
              picList.add(0,"");
            }
          }
          adapter.setNewData(picList);
        }
      }
    });
    findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The callback must be set through setCallback or setButtonClickCallback before this tap,
        // since it is called without a null check.
        dismiss();
        picList.remove("");
        callback.clickConfirm(picList);
      }
    });

  }
  @Override
  public void cancel() {
    picList.remove("");
    super.cancel();
  }

  public void openPickImageDialog() {
    // The bottom sheet is built on the first call and reused on later ones.
    if (mPickAvatarDialog == null) {
      mPickAvatarDialog = new BottomSheetDialog(context);
      View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_picture, null);
      view.findViewById(R.id.take_photo).setOnClickListener(v -> {
        PictureUtils.openCamera(context, false, new PictureUtils.OnPictureSelectorResultListener() {
          @Override
          public void onResult(ArrayList<LocalMedia> result) {
            // Only the first returned item is used, by its sandbox path.
            String resultUrl = result.get(0).getSandboxPath();
            takeSuccess(resultUrl);
          }
        });
        // The sheet closes right after the picker is started, without waiting for the result.
        dismissDialog();
      });
      view.findViewById(R.id.select_from_album).setOnClickListener(v -> {
        PictureUtils.createImageMin(context, new ArrayList<>(), new PictureUtils.OnPictureSelectorResultListener() {
          @Override
          public void onResult(ArrayList<LocalMedia> result) {
            String resultUrl = result.get(0).getSandboxPath();
            takeSuccess(resultUrl);
          }
        });
        dismissDialog();
      });
      view.findViewById(R.id.cancel).setOnClickListener(v -> dismissDialog());
      mPickAvatarDialog.setContentView(view);
      if (mPickAvatarDialog.getWindow() != null)
        mPickAvatarDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
      mPickAvatarDialog.setCancelable(true);
    }
    mPickAvatarDialog.show();
  }

  /**
   * Sends the file as the multipart part named uploadname with the user's hashid and uid, or empty
   * strings when no user data is stored. The loading dialog shown here is hidden on either a
   * response or an error.
   */
  final void takeSuccess(String path) {
    File file = new File(path);
    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
    MultipartBody.Part uploadname = MultipartBody.Part.createFormData("uploadname", file.getName(), requestBody);
    showLoading();
    String uid = PreferencesUtil.getUserData() != null ? PreferencesUtil.getUserData().uid : "";
    String hashid = PreferencesUtil.getUserData() != null ? PreferencesUtil.getUserData().hashid : "";
    AutoPartsRepository.getInstance().uploadFile(hashid, uid,"feedback",new ProgressObserver<DataEntity<ImageEntity>>(context) {
      @Override
      public void onNext(DataEntity<ImageEntity> data) {
        super.onNext(data);
        AddVinPicDialog.this.hideLoading();
        Log.i("ADDvIN", "uploadImages: code " + data.code + " msg " + data.msg);
        // Only code 1 adds the returned image id; other codes are only logged. With the
        // placeholder plus eight pictures, a ninth makes the size 10 and the placeholder is
        // dropped, leaving nine pictures and no add tile.
        if (data.code == 1) {
          picList.add(data.data.imgId);
          if (picList.size()==10){
            //当达到9，删除加号图片
            picList.remove(0);
          }
          picAdapter.setNewData(picList);
        }
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        AddVinPicDialog.this.hideLoading();
      }
    }, uploadname);
  }

  public void showLoading() {
    if (mLoadingDialog == null) {
      mLoadingDialog = new LoadingNewDialog(context);
    }

    mLoadingDialog.show();
  }

  public void hideLoading() {
    if (mLoadingDialog != null) {
      mLoadingDialog.dismiss();
    }
  }
  protected void dismissDialog() {
    if (mPickAvatarDialog != null && mPickAvatarDialog.isShowing()) {
      mPickAvatarDialog.dismiss();
    }
  }
  /**
   * Writes the same field as setCallback.
   */
  public void setButtonClickCallback(ButtonClickCallback callback) {
    this.callback = callback;
  }

  public interface ButtonClickCallback {
    void clickConfirm(List<String> picStr);
  }
}
