/*
 * Opens a bottom sheet that shows sectioned name lists from its arguments, with a title, a search
 * box, a side index bar, and reset, cancel and finish controls. onViewCreated reads the arguments,
 * inserts a fixed first section when it is missing, works out each later section's header position
 * for the index bar, and then hands the list to a SelectedBankNameAdapter. Each edit to the search
 * box filters the adapter. Tapping a name passes it to the listener and dismisses the sheet, while
 * reset passes null. setListener must be called before any pick or reset, because both call
 * mListener without a null check.
 */
package com.bellabex.autopartsmaster.mine.client;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CrmCityListBean;
import com.bellabex.autopartsmaster.util.SoftKeyboardStateHelper;
import com.bellabex.autopartsmaster.util.UiUtil;
import com.bellabex.autopartsmaster.widget.IndexBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SelectedFilterDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private LinearLayoutManager mLayoutManager;
    private SelectedBankNameAdapter mAdapter;
    private OnListener mListener;
    private TextView tvFinish;
    private EditText etSearch;
    /**
     * Maps each section key shown on the index bar to the adapter position of its header row.
     * Insertion order keeps the bar's entries in list order.
     */
    private LinkedHashMap<String, Integer> mHeaderList;

    /**
     * The list travels in the arguments as a Serializable and is read back in onViewCreated rather
     * than held in a field.
     */
    public static SelectedFilterDialogFragment newInstance(String title, ArrayList<CrmCityListBean> list) {
        SelectedFilterDialogFragment fragment = new SelectedFilterDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putSerializable("contents", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(OnListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_selected_bank_name, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        String title = getArguments().getString("title");
        ArrayList<CrmCityListBean> list = (ArrayList<CrmCityListBean>) getArguments().getSerializable("contents");
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        etSearch = view.findViewById(R.id.search_et);
        tvFinish = view.findViewById(R.id.finish_tv);
        final IndexBar indexBar = view.findViewById(R.id.share_add_contact_sidebar);
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        // Created only once per fragment instance, so a recreated view reuses the same adapter.
        // Its callback forwards the picked name to mListener and closes the sheet.
        if (mAdapter == null) {
            mAdapter = new SelectedBankNameAdapter(position -> {
                mListener.onPick(position);
                dismiss();
            });
        }
        recyclerView.setAdapter(mAdapter);
        View reset = view.findViewById(R.id.tv_reset);
        reset.setVisibility(View.VISIBLE);
        view.findViewById(R.id.spacer).setOnClickListener(this);
        reset.setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        mHeaderList = new LinkedHashMap<>();
        ArrayList<String> headers = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            CrmCityListBean bean = list.get(0);
            // Checking the first key keeps the fixed section from being added again to a list that
            // already starts with it.
            if (!TextUtils.equals(bean.key, "当前定位城市")) {
                CrmCityListBean crmCityListBean = new CrmCityListBean();
                crmCityListBean.key = "当前定位城市";
                crmCityListBean.value = new ArrayList<>();
                crmCityListBean.value.add("杭州");
                list.add(0, crmCityListBean);
            }
            // Header positions assume one row per header plus one row per item, and the loop
            // starts at 1, so the fixed first section gets no index entry. Starting at 2 counts
            // that section as one header plus one item at positions 0 and 1. If section 1 holds 3
            // items, section 2's header lands at 2 + 3 + 1 = 6.
            int count = list.size();
            int listCount = 2;
            for (int i = 1; i < count; i++) {
                CrmCityListBean cityBean = list.get(i);
                headers.add(cityBean.key);
                mHeaderList.put(cityBean.key, listCount);
                listCount = listCount + cityBean.value.size() + 1;
            }
        }
        indexBar.setNavigators(new ArrayList<>(mHeaderList.keySet()));
        indexBar.requestLayout();
        indexBar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {

            @Override
            public void onTouchingStart(String s) {
            }

            @Override
            public void onTouchingLetterChanged(String s) {
                // Looks up the header position computed above and scrolls so that header sits at
                // the top with no offset.
                int position = mHeaderList.get(s);
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }

            @Override
            public void onTouchingEnd(String s) {
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change filters the list again; an empty string makes the filter
                // restore the full list.
                mAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // finish_tv is visible only while the soft keyboard is open; clicking it clears the search
        // and hides the keyboard.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(view);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                tvFinish.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSoftKeyboardClosed() {
                tvFinish.setVisibility(View.GONE);
            }
        });


        // Data is set last, after the index bar and watcher are wired, from the list that may now
        // include the fixed first section.
        mAdapter.setData(list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.spacer:
            case R.id.cancel:
                dismiss();
                break;
            case R.id.tv_reset:
                // Reset passes null, which no tapped row passes, and then closes the sheet.
                mListener.onPick(null);
                dismiss();
                break;
            case R.id.finish_tv:
                // Clearing the text fires the watcher, which restores the unfiltered list before
                // the keyboard is hidden.
                etSearch.setText("");
                InputMethodManager imm = (InputMethodManager) UiUtil.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    //强制隐藏键盘
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                }
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears the search so the kept adapter is left unfiltered when the sheet closes.
        etSearch.setText("");
        super.onDismiss(dialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view's parent is the bottom-sheet container. Making it transparent lets the layout's
        // own background show, and the MATCH_PARENT height plus the dp_1000 peek height set how
        // far the sheet opens.
        View parent = (View) getView().getParent();
        parent.setBackground(new ColorDrawable(Color.TRANSPARENT));
        ((ViewGroup.MarginLayoutParams) parent.getLayoutParams()).height = ViewGroup.LayoutParams.MATCH_PARENT;
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        behavior.setPeekHeight(getResources().getDimensionPixelSize(R.dimen.dp_1000));
    }

    /**
     * Receives the picked name, or null from the reset button.
     */
    public interface OnListener {
        void onPick(String content);
    }
}
