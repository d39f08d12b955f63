/*
 * Drives a step-by-step vehicle model picker in which each row is one attribute level with a title
 * and a collapsible, searchable list of options shown by a nested SpecialDataAdapter. The caller
 * adds or replaces levels through setModelQueryEntity, which also drops every level after a
 * replaced one. When an option is tapped, the row collapses and its title shows the choice. The
 * level's isCheck flags are then updated, and OnDataClickListener receives the row position, the
 * option and the level. Typing in a row's search box filters that row's options after a pause.
 */
package com.bellabex.autopartsmaster.special.adapter;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.special.bean.SpecialMenuCarsBean;
import com.bellabex.autopartsmaster.widget.ClearEditTextWithIcon;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 车辆详情车型信息
 */
public class SpecialModelQueryAdapter extends RecyclerView.Adapter<SpecialModelQueryAdapter.ViewHolder> {
    private OnDataClickListener mListener;
    private List<SpecialMenuCarsBean> mModelQueryEntities = new ArrayList<>();
    /**
     * Both arrows are created in onCreateViewHolder and read by every row at click time, so the
     * most recently created holder's drawables are the ones used.
     */
    private Drawable mDownDrawable;
    private Drawable mUpDrawable;
    /**
     * Set on every bind, so it refers to the row bound most recently.
     */
    private SpecialMenuCarsBean modelQuery;

    public SpecialModelQueryAdapter(OnDataClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_model_query, parent, false);

        // Bounds are set here because setCompoundDrawables draws nothing for a drawable without
        // bounds. Using the intrinsic size keeps the icon at its natural size.
        mUpDrawable = ContextCompat.getDrawable(parent.getContext(), R.drawable.ic_up);
        mUpDrawable.setBounds(0, 0, mUpDrawable.getIntrinsicWidth(), mUpDrawable.getIntrinsicHeight());
        mDownDrawable = ContextCompat.getDrawable(parent.getContext(), R.drawable.ic_down);
        mDownDrawable.setBounds(0, 0, mDownDrawable.getIntrinsicWidth(), mDownDrawable.getIntrinsicHeight());

        return new ViewHolder(v, mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final SpecialMenuCarsBean modelQueryEntity = mModelQueryEntities.get(position);
        modelQuery = modelQueryEntity;
        // The option click handler inside the holder updates isCheck flags on whatever level the
        // holder currently shows, so this must be refreshed on every bind.
        holder.modelQuery = modelQueryEntity;
        holder.setTitle(modelQueryEntity.fields.getValues());
        // setData also makes the list and search box visible, so every bind starts expanded. The
        // search box visibility is then corrected further down.
        holder.setData(modelQueryEntity.data, position == getItemCount() - 1);

        holder.titleView.setText(modelQueryEntity.fields.getValues());
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle uses the list's current visibility: a visible list is hidden and gets
                // a down arrow, a hidden one is shown and gets an up arrow.
                final int visibility = holder.recyclerRl.getVisibility();
                holder.titleView.setCompoundDrawables(null, null,
                        visibility == View.VISIBLE ? mDownDrawable : mUpDrawable, null);
                holder.recyclerRl.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
                // The search box appears only when expanding and the level has at least 20
                // options.
                holder.mEditView.setVisibility(modelQueryEntity.data.size() >= 20 && visibility != View.VISIBLE ?
                        View.VISIBLE :
                        View.GONE);
            }
        });

        // This overrides the visibility set by setData: levels with up to 20 options hide the
        // search box, and longer ones show it.
        holder.mEditView.setVisibility(modelQueryEntity.data.size() <= 20 ? View.GONE : View.VISIBLE);
        holder.mEditView.setClearTextIcon(R.drawable.icon_close);
        holder.mEditView.setIconResource(R.drawable.ic_search_gray);

        // The watcher and subject are attached once per holder, because binding again would stack
        // listeners. The subscription filters holder.adapter, which belongs to the holder and
        // stays the same across rebinds.
        if (!holder.searchBound) {
            holder.searchBound = true;
            PublishSubject<String> subject = PublishSubject.create();
            // debounce emits only the latest text after 500 ms without typing, so quickly typing
            // "abc" runs a single filter for "abc". observeOn brings that call back to the main
            // thread, since debounce emits on a background scheduler.
            subject.debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(filterName -> holder.adapter.getFilter().filter(filterName));

            holder.mEditView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    subject.onNext(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mModelQueryEntities == null ? 0 : mModelQueryEntities.size();
    }

    public void setModelQueryEntity(int level, SpecialMenuCarsBean
            modelQueryEntity) {
        // level must not exceed the current size. When it equals the size, a new last row is
        // appended; a smaller level replaces that row and removes every row after it. For example,
        // with 4 rows and level 1, row 1 is replaced, range is 4 - 1 - 1 = 2, the last two rows
        // are removed and rows 2 and 3 are reported as removed. A level above the size makes set
        // throw.
        if (mModelQueryEntities.size() == level) {
            mModelQueryEntities.add(modelQueryEntity);
            notifyItemInserted(mModelQueryEntities.size() - 1);
        } else {
            mModelQueryEntities.set(level, modelQueryEntity);
            notifyItemChanged(level);

            if (mModelQueryEntities.size() > level) {
                final int range = mModelQueryEntities.size() - 1 - level;
                for (int i = 0; i < range; i++) {
                    // Removing from the end keeps the indices of the rows still to be removed
                    // valid.
                    mModelQueryEntities.remove(mModelQueryEntities.size() - 1);
                }
                notifyItemRangeRemoved(level + 1, range);
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView titleView;
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        @BindView(R.id.edit)
        ClearEditTextWithIcon mEditView;
        @BindView(R.id.recycler_rl)
        RelativeLayout recyclerRl;
        /**
         * Each holder owns its option adapter for its whole life, and rebinding only swaps that
         * adapter's data.
         */
        private SpecialDataAdapter adapter;
        private String title;
        private SpecialMenuCarsBean modelQuery;
        private boolean searchBound;

        public ViewHolder(View v, final OnDataClickListener listener) {
            super(v);
            ButterKnife.bind(this, v);
            adapter = new SpecialDataAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));

            recyclerView.setAdapter(adapter);
            adapter.setOnDataItemClickListener(new SpecialDataAdapter.OnDataItemClickListener() {
                @Override
                public void onDataItemClick(SpecialMenuCarsBean.DataBean dataEntity) {
                    // title comes from setTitle during bind, so the text reads as the level name,
                    // a colon and the chosen option.
                    titleView.setText(title + ": " + dataEntity.getShow_fileds());
                    titleView.setCompoundDrawables(null, null, mDownDrawable, null);
                    recyclerRl.setVisibility(View.GONE);
                    mEditView.setVisibility(View.GONE);
                    if (listener != null) {
                        //把list 数据的 选中，都改为未选。选中哪个就更新哪个
                        for (int i = 0; i < modelQuery.data.size(); i++) {
                            modelQuery.data.get(i).isCheck = false;
                        }
                        // Every entry whose show text equals the tapped one is checked, so
                        // duplicates are all checked. These flags change only when a listener is
                        // present.
                        for (int i = 0; i < modelQuery.data.size(); i++) {
                            if (TextUtils.equals(dataEntity.getShow_fileds(), modelQuery.data.get(i).getShow_fileds())) {
                                modelQuery.data.get(i).isCheck = true;
                            }
                        }
                        // The row's layout position equals its index in mModelQueryEntities, which
                        // is the level index used by setModelQueryEntity.
                        listener.onDataClick(getLayoutPosition(), dataEntity, modelQuery);
                    }
                }
            });
        }

        void setTitle(String title) {
            this.title = title;
        }

        void setData(List<SpecialMenuCarsBean.DataBean> data, boolean isLast) {
            adapter.setData(data, isLast);
            recyclerRl.setVisibility(View.VISIBLE);
            mEditView.setVisibility(View.VISIBLE);
        }
    }

    public interface OnDataClickListener {
        void onDataClick(int postion, SpecialMenuCarsBean.DataBean dataEntity, SpecialMenuCarsBean modelQuery);
    }
}
