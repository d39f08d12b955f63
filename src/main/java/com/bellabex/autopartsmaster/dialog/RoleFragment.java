/*
 * Asks the user to pick a role from a two-column grid of UserGroupEntity items. The caller calls
 * setData and setOnRoleSelectedListener before the view is created. initView passes the list to a
 * new RoleAdapter. The confirm button reads the adapter's selection: it shows a prompt toast when
 * nothing is chosen, and otherwise calls the listener and dismisses. The dialog is not cancelable,
 * so confirming with a choice is the way it closes within this code.
 */
package com.bellabex.autopartsmaster.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.UserGroupEntity;
import com.bellabex.autopartsmaster.util.DensityUtil;
import com.bellabex.autopartsmaster.widget.GridSpacingItemDecoration;

import java.util.List;

public class RoleFragment extends DialogFragment {


    private TextView titleTv;
    private RecyclerView roleRv;
    private TextView confirmTv;

    private RoleAdapter mAdapter;
    private List<UserGroupEntity> mData;

    private OnRoleSelectedListener mListener;

    public RoleFragment() {
        // The style is set in the constructor so that it is in place before the framework creates
        // the dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogRadius);
    }

    public static RoleFragment newInstance() {
        RoleFragment fragment = new RoleFragment();
        // Turns off closing by the back key and by touches outside the dialog.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is the screen width minus 40dp, and the height is 1.2 times that width. For
        // example, a 1080px-wide screen at density 3 gives 1080 - 120 = 960px wide and 1152px
        // tall.
        final int width = (int) DensityUtil.getWidthInPx(getContext()) - DensityUtil.dip2px(getContext(), 40);
        getDialog().getWindow().setLayout(width, (int) (width * 1.2f));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_role, container, false);
        initView(inflate);
        return inflate;
    }

    private void initView(View view) {
        titleTv = view.findViewById(R.id.title_tv);
        roleRv = view.findViewById(R.id.role_rv);
        confirmTv = view.findViewById(R.id.confirm_tv);

        roleRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The first argument, 2, matches the grid's span count so the 20dp spacing follows the two
        // columns.
        roleRv.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(MainApplication.getAppContext(), 20), false));
        // mData is read only here, so setData must be called before the view is created. Later
        // setData calls on the fragment do not reach this adapter.
        mAdapter = new RoleAdapter(mData);

        roleRv.setAdapter(mAdapter);

        confirmTv.setOnClickListener(v -> {
            UserGroupEntity selectedRole = mAdapter.getSelectedRole();
            // With nothing selected, the method returns after the toast and the dialog stays open.
            if (selectedRole == null) {
                Toast.makeText(getContext(), "请选择你的身份", Toast.LENGTH_SHORT).show();
                return;
            }
            // mListener is not null-checked here, so setOnRoleSelectedListener must have been
            // called before the user can confirm.
            mListener.onRoleSelected(selectedRole);
            dismiss();
        });

    }

    public void setData(List<UserGroupEntity> data) {
        this.mData = data;
    }

    public void setOnRoleSelectedListener(OnRoleSelectedListener listener) {
        this.mListener = listener;
    }


    public interface OnRoleSelectedListener {
        void onRoleSelected(UserGroupEntity role);
    }
}
