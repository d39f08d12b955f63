package com.bellabex.autopartsmaster.pay.bill;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.SignedCardBean;

import java.util.List;

/**
 * Bottom sheet listing the user's signed bank cards. Tapping a card reports its position in the
 * list and closes the sheet.
 */
public class SelectCardDialog extends Dialog {

    private final List<SignedCardBean> mCards;
    private SelectCardAdapter mAdapter;
    private ButtonClickCallback mCallback;

    /**
     * The list is held, not copied, so cards added to it later show the next time the sheet opens.
     */
    public SelectCardDialog(Context context, List<SignedCardBean> cards) {
        super(context, R.style.CustomDialogStyle);
        mCards = cards;
    }

    public void setButtonCallBack(ButtonClickCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_card);
        RecyclerView rcy = findViewById(R.id.rcy_card);
        rcy.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SelectCardAdapter(R.layout.item_select_card, mCards);
        mAdapter.setEmptyView(R.layout.item_select_card_empty, rcy);
        rcy.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mCallback != null) {
                mCallback.clickConfirm(position);
            }
            dismiss();
        });
        findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        // The shared list may have grown since the sheet was last shown.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public interface ButtonClickCallback {
        void clickConfirm(int position);
    }
}
