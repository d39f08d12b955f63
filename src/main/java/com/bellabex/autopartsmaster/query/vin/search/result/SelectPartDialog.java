/*
 * Shows a list of sub-groups in a dialog pinned to the bottom of the screen and reports the tapped
 * position to a callback. The constructor copies the given sub-groups. onCreate builds a
 * two-column staggered grid around a SubordinateGroupAdapter and fills it with that copy. onStart
 * sizes the window to full width, wrapped height and bottom gravity. Tapping an item calls
 * clickConfirm and dismisses the dialog; the close image only dismisses.
 */
package com.bellabex.autopartsmaster.query.vin.search.result;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.car.adapter.SubordinateGroupAdapter;
import com.bellabex.autopartsmaster.data.entity.SubGroupEntity;
import com.bellabex.autopartsmaster.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectPartDialog extends Dialog {
    private RecyclerView rcyPart;
    private SubordinateGroupAdapter mSubordinateGroupAdapter;
    private StaggeredGridLayoutManager mGridLayoutManager;

    private ButtonClickCallback callback;
    /**
     * Holds its own list, so later changes to the caller's list do not reach the adapter.
     */
    private List<SubGroupEntity> startEntity = new ArrayList<>();
    /**
     * Passed through unchanged to the adapter's constructor.
     */
    private int mFrom;

    public SelectPartDialog(Context context, int from, List<SubGroupEntity> subGroups) {
        super(context, R.style.CustomDialogStyle);
        mFrom = from;
        startEntity.clear();
        startEntity.addAll(subGroups);
    }

    public void setCallback(ButtonClickCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        // Pads the decor view 45 dp from the top. A tall list therefore stops short of the top
        // edge while the dialog grows upward from the bottom.
        window.getDecorView().setPadding(0, UiUtils.dpToPx(45), 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_part_dialog);
        setCancelable(true);

        rcyPart = findViewById(R.id.rcy_part);
        mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rcyPart.setLayoutManager(mGridLayoutManager);
        mSubordinateGroupAdapter = new SubordinateGroupAdapter(mFrom);
        rcyPart.setAdapter(mSubordinateGroupAdapter);
        mSubordinateGroupAdapter.setOnSubGroupItemClickListener(new SubordinateGroupAdapter.OnSubGroupItemClickListener() {
            @Override
            public void onSubGroupItemClick(List<SubGroupEntity> data, int position) {
                // dismiss sits inside the check, so with no callback set a tap does nothing and
                // the dialog stays open.
                if (callback != null){
                    callback.clickConfirm(position);
                    dismiss();
                }
            }

            @Override
            public void onSubGroupMoreClick(List<SubGroupEntity> data, int position) {
            }
        });
        mSubordinateGroupAdapter.setSubGroups(startEntity);

        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Receives the index of the tapped item in the list given to the adapter.
     */
    public interface ButtonClickCallback {
        void clickConfirm(int position);
    }
}
