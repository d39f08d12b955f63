/*
 * Full-screen dialog listing FuzzyEntity matches through FuzzyAdapter. Tapping a row passes its
 * position to ButtonClickCallback and closes the dialog, while the close icon closes it without
 * any callback.
 */
package com.bellabex.autopartsmaster.query.frame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.FuzzyEntity;

import java.util.List;

public class FuzzyDialog extends Dialog {
  private RecyclerView rcy;
  private ButtonClickCallback callback;
  private List<FuzzyEntity> list;
  private FuzzyAdapter adapter;

  /**
   * The list is kept as given and handed to the adapter in onCreate.
   */
  public FuzzyDialog(@NonNull Context context,List<FuzzyEntity> list) {
    super(context, R.style.CustomDialogStyle);
    this.list=list;
  }

  public void setCallback(ButtonClickCallback callback) {
    this.callback = callback;
  }

  /**
   * Fills the screen from the top edge with no padding.
   */
  @Override
  protected void onStart() {
    super.onStart();
    Window dialogWindow = getWindow();
    dialogWindow.getDecorView().setPadding(0,0,0,0);
    WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
    p.gravity = Gravity.TOP;
    p.height = WindowManager.LayoutParams.MATCH_PARENT;
    p.width = WindowManager.LayoutParams.MATCH_PARENT;
    dialogWindow.setAttributes(p);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fuzzy_dialog);
    setCancelable(true);

    findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });

    rcy = findViewById(R.id.rcy);
    adapter = new FuzzyAdapter(R.layout.fuzzy_item, list);
    rcy.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // callback is used without a null check, so it must be set before a row is tapped; the
        // position is an index into the list given to the constructor.
        callback.clickConfirm(position);
        dismiss();
      }
    });

  }
  /**
   * Writes the same field as setCallback.
   */
  public void setButtonClickCallback(ButtonClickCallback callback) {
    this.callback = callback;
  }

  public interface ButtonClickCallback {
    /**
     * Receives the index of the tapped row.
     */
    void clickConfirm(int picStr);
  }
}
