/*
 * Shows a bottom sheet with a title and a list of CrmPlatformBean entries that the user can switch
 * on and off, then reports the checked ones when confirm is tapped. newInstance stores the title
 * and list as arguments, onViewCreated copies them into the working list, binds the adapter and
 * wires the clicks, and onActivityCreated then styles the sheet container that already holds the
 * view. On confirm, the content of each checked entry is joined with commas and passed to the
 * listener. A listener must be set with setListener before confirm is tapped, since onClick calls
 * it without a null check.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CrmPlatformBean;

import java.util.ArrayList;

public class SelectPlatformDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Working list shared by the adapter, the item-click handler and onClick; isCheck flags are
     * changed in place on these entries.
     */
    private ArrayList<CrmPlatformBean> list = new ArrayList<>();

    private OnListener mListener;
    private SelectPlatformAdapter adapter;

    /**
     * The "title" and "contents" keys must match the ones read back in onViewCreated.
     */
    public static SelectPlatformDialogFragment newInstance(String title, ArrayList<CrmPlatformBean> list) {
        SelectPlatformDialogFragment instance = new SelectPlatformDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putParcelableArrayList("contents", list);
        instance.setArguments(bundle);
        return instance;
    }

    public void setListener(OnListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_selected_platform, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String title = getArguments().getString("title");
        list.clear();
        // The list is cleared first so a recreated view does not duplicate entries; "contents"
        // must be present, because addAll throws NullPointerException on null.
        list.addAll(getArguments().getParcelableArrayList("contents"));
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        RecyclerView rvList = ((RecyclerView) view.findViewById(R.id.rv_list));
        adapter = new SelectPlatformAdapter(R.layout.select_platform_item, list);
        rvList.setAdapter(adapter);

        view.findViewById(R.id.spacer).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        adapter.setNewData(list);
        initListener();
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles only the tapped entry, so any number can be checked; setNewData then
                // redraws the whole list with the new flags, and the outer adapter is reached
                // through the qualified this because the callback parameter hides the field.
                list.get(position).isCheck = !list.get(position).isCheck;
                SelectPlatformDialogFragment.this.adapter.setNewData(list);
            }
        });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The parent is the bottom sheet container, which exists only once the view is attached,
        // so this runs after onViewCreated.
        View parent = (View) getView().getParent();
        parent.setBackground(new ColorDrawable(Color.TRANSPARENT));
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parent);
        // The collapsed sheet opens to the height given by the dp_720 dimension.
        behavior.setPeekHeight(getResources().getDimensionPixelSize(R.dimen.dp_720));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.spacer:
            case R.id.cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                dismiss();
                // Example: with entries "A", "B" and "C" and only A and C checked, the loop builds
                // "A,C,", and the trim below leaves "A,C"; with nothing checked, the listener
                // receives an empty string.
                String content = "";
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCheck) {
                        content += list.get(i).content + ",";
                    }
                }
                if (!TextUtils.isEmpty(content)) {
                    // The trailing comma is removed only when something was appended, so an empty
                    // result is not cut.
                    content = content.substring(0, content.length() - 1);
                }
                mListener.onPick(content);
                break;
            default:
                break;
        }
    }

    public interface OnListener {
        /**
         * 选中的内容，以逗号分隔
         */
        void onPick(String s);
    }

}
