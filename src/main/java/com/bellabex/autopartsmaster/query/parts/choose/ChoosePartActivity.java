/*
 * Lists the parts handed over in the Intent extra "data", shows how many there are, and opens
 * PartDetailsActivity for the row the user taps. start packs the list into the Intent, onCreate
 * reads it back into mData before attaching the adapter, and PartAdapter reads mData directly for
 * the row count and each row's text. The back button closes the screen.
 */
package com.bellabex.autopartsmaster.query.parts.choose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.PartListEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.query.parts.details.PartDetailsActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoosePartActivity extends BaseActivity {
    @BindView(R.id.recycler_view_part)
    RecyclerView mRecyclerViewPart;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    private ArrayList<PartListEntity.DataBean> mData;
    private String mHashid;
    private String mUid;

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_choose_part;
    }

    /**
     * The list is cast to ArrayList for putParcelableArrayListExtra, so callers must pass an
     * ArrayList; any other List type fails with ClassCastException.
     */
    public static void start(Context context, List<PartListEntity.DataBean> data) {
        Intent starter = new Intent(context, ChoosePartActivity.class);
        starter.putParcelableArrayListExtra("data", (ArrayList) data);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // mData is null if the activity was not started through start or the extra is missing, and
        // the size() call below would then throw.
        mData = getIntent().getParcelableArrayListExtra("data");
        // The count string is filled with the list size; for three parts the format's integer
        // placeholder becomes 3.
        mTvCount.setText(String.format(getString(R.string.there_are_d_result), mData.size()));
        mRecyclerViewPart.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewPart.setAdapter(new PartAdapter());
        // Same fallback as in the view models: an empty hashid and a fixed uid when no user is
        // stored.
        UserDataEntity userData = PreferencesUtil.getUserData();
        mHashid = userData == null ? "" : userData.hashid;
        mUid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
    }

    @OnClick(R.id.imb_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Only brand and pid come from the row; the other four arguments are fixed for every part
     * chosen here.
     */
    private void onChoosedPart(String brand, String pid) {
        PartDetailsActivity.start(this, brand, pid, "", 1, "零件号");
    }

    /**
     * An inner class, so it reads the enclosing activity's mData; the adapter is attached only
     * after mData is set in onCreate.
     */
    class PartAdapter extends RecyclerView.Adapter<PartAdapter.VH> {
        @Override
        public VH onCreateViewHolder(ViewGroup viewGroup, int type) {
            return new VH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_query_part_result, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(VH vh, int position) {
            PartListEntity.DataBean part = mData.get(position);
            vh.mTvPid.setText(part.pid);
            vh.mTvStructname.setText(part.label);
            // A listener is set on each bind, so a recycled row always opens the part now bound to
            // it and not one from an earlier position.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onChoosedPart(part.brand, part.pid);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        class VH extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_pid)
            TextView mTvPid;
            @BindView(com.bellabex.autopartsmaster.R.id.tv_structname)
            TextView mTvStructname;

            public VH(View itemView) {
                super(itemView);
                // Binds the row's two text views through the matching VH binding class.
                ButterKnife.bind(VH.this, itemView);
            }
        }
    }
}
