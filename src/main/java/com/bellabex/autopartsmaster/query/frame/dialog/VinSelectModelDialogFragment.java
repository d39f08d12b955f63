/*
 * Dialog that lists vehicle configurations as comparable rows and returns the tapped row's mcid
 * and position. The arguments give the parameter titles under "title" and the rows under
 * "vin_model_data"; both go to VinSelectModelAdapter, which colors values that the rows do not all
 * share. It uses the same layout as the VIN picker dialog and, like that dialog, makes its window
 * transparent and full-screen in onActivityCreated. A tap with no listener set leaves the dialog
 * open.
 */
package com.bellabex.autopartsmaster.query.frame.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.VinQuerySelectModelEntity;
import com.bellabex.autopartsmaster.widget.DividerItemDecoration;

import java.util.ArrayList;

public class VinSelectModelDialogFragment extends DialogFragment implements View.OnClickListener {

    private ArrayList<VinQuerySelectModelEntity> mVinSelectModelList;
    private OnSelectModelListener mListener;
    private ArrayList<String> mTitleList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The arguments must be present. The two lists must stay in step, because the adapter
        // indexes each row's values by title position.
        mTitleList = arguments.getStringArrayList("title");
        mVinSelectModelList = arguments.getParcelableArrayList("vin_model_data");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_fragment_vin_cornet_select, container, false);
        TextView title = inflate.findViewById(R.id.title_tv);
        title.setText("选择配置");
        View close = inflate.findViewById(R.id.clone_iv);
        close.setOnClickListener(this);
        RecyclerView vinRv = inflate.findViewById(R.id.vin_select_rv);
        vinRv.setLayoutManager(new LinearLayoutManager(getContext()));
        VinSelectModelAdapter adapter = new VinSelectModelAdapter(mTitleList, mVinSelectModelList);
        vinRv.setAdapter(adapter);
        // The position indexes mVinSelectModelList, the same list the adapter shows.
        adapter.setOnItemClickListener(position -> {
            if (mListener != null) {
                // Passes the chosen row's mcid, an empty string as cornetNumber, and the row
                // position, then closes the dialog.
                mListener.onSelectModel(
                        mVinSelectModelList.get(position).mcid,
                        "",
                        position);
                dismiss();
            }
        });
        // Divider of height 1 in color_D8D8D8 between rows, the same as in the VIN picker.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(1, new ColorDrawable(ContextCompat.getColor(getContext(), R.color.color_D8D8D8)));
        dividerItemDecoration.setHeight(1);
        vinRv.addItemDecoration(dividerItemDecoration);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog is available here because the dialog already exists. Clearing the background
        // and using MATCH_PARENT lets the inflated layout fill the screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.clone_iv) {
            dismiss();
        }
    }

    /**
     * Replaces any earlier listener. Each tap calls it once, and then the dialog is dismissed.
     */
    public void setOnSelectedVinListener(OnSelectModelListener listener) {
        mListener = listener;
    }


    public interface OnSelectModelListener {
        void onSelectModel(String mcId, String cornetNumber, int position);

    }
}
