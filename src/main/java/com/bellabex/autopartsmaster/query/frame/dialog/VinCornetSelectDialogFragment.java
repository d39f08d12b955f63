/*
 * Dialog that lists vehicle entries passed in its arguments and returns the tapped entry's VIN and
 * mcid. onCreate reads the list, and onCreateView shows it through VinCornetSelectAdapter and
 * wires a row tap to the OnSelectedVinListener. onActivityCreated then makes the dialog window
 * transparent and full-screen. The caller must put the list in the arguments under "vin_cornet"
 * and should set the listener before any tap, because a tap with no listener leaves the dialog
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
import com.bellabex.autopartsmaster.data.entity.VinCornetSelectEntity;
import com.bellabex.autopartsmaster.widget.DividerItemDecoration;

import java.util.ArrayList;

public class VinCornetSelectDialogFragment extends DialogFragment implements View.OnClickListener {

    private ArrayList<VinCornetSelectEntity> mVinCornetSelectEntityList;
    private OnSelectedVinListener mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // getArguments must be non-null, so the fragment has to be given a Bundle before it is
        // created. This one list is used by both the adapter and the tap callback.
        mVinCornetSelectEntityList = arguments.getParcelableArrayList("vin_cornet");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_fragment_vin_cornet_select, container, false);
        TextView title = inflate.findViewById(R.id.title_tv);
        title.setText("选择车架号");
        // The close view's id is clone_iv, and onClick checks for the same id.
        View close = inflate.findViewById(R.id.clone_iv);
        close.setOnClickListener(this);
        RecyclerView vinRv = inflate.findViewById(R.id.vin_select_rv);
        vinRv.setLayoutManager(new LinearLayoutManager(getContext()));
        VinCornetSelectAdapter adapter = new VinCornetSelectAdapter(mVinCornetSelectEntityList);
        vinRv.setAdapter(adapter);
        // The adapter shows this same list, so the position it reports picks out the entry that
        // was tapped.
        adapter.setOnItemClickListener(position -> {
            if (mListener != null) {
                mListener.onSelectedVin(mVinCornetSelectEntityList.get(position).vin, mVinCornetSelectEntityList.get(position).mcid);
                // The dialog closes only after a choice has been reported.
                dismiss();
            }
        });
        // Separates rows with a divider of height 1 in color_D8D8D8.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(1, new ColorDrawable(ContextCompat.getColor(getContext(), R.color.color_D8D8D8)));
        dividerItemDecoration.setHeight(1);
        vinRv.addItemDecoration(dividerItemDecoration);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog is available here because the dialog already exists. Clearing the default
        // background leaves only the inflated layout drawn, and MATCH_PARENT in both directions
        // stretches the window to the screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.clone_iv) {
            dismiss();
        }
    }

    public void setOnSelectedVinListener(OnSelectedVinListener listener) {
        mListener = listener;
    }


    public interface OnSelectedVinListener {
        void onSelectedVin(String vin, String mcid);

    }
}
