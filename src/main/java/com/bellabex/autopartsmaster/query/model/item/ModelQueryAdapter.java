/*
 * Shows a vertical list of query steps. Each row is a collapsible title over its own nested
 * DataAdapter list of choices, with a search box. setModelQueryEntity either appends a step or
 * replaces one and drops every later step. onBindViewHolder fills a row, toggles it open and shut
 * on title taps, and feeds typed text, debounced 500 ms, to the nested adapter's filter. Picking a
 * choice collapses the row, marks that choice as checked in the row's entity and reports it with
 * the row position to the OnDataClickListener.
 */
package com.bellabex.autopartsmaster.query.model.item;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.ModelQueryEntity;
import com.bellabex.autopartsmaster.widget.ClearEditTextWithIcon;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("WeakerAccess")
public class ModelQueryAdapter extends RecyclerView.Adapter<ModelQueryAdapter.ViewHolder> {
    /**
     * Kept in step with every notify call in setModelQueryEntity, so a list index equals an
     * adapter position.
     */
    private List<ModelQueryEntity> mModelQueryEntities = new ArrayList<>();
    private OnDataClickListener mListener;
    /**
     * Arrow icons for the title: up while expanded, down while collapsed. They are reloaded and
     * given bounds in each onCreateViewHolder, because setCompoundDrawables only draws drawables
     * that already have bounds.
     */
    private Drawable mUpDrawable;
    private Drawable mDownDrawable;
    /**
     * Set on every bind, so it holds the entity bound most recently. The choice handler in
     * ViewHolder uses the entity of its own row instead.
     */
    private ModelQueryEntity modelQuery;

    public ModelQueryAdapter(OnDataClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_model_query, parent, false);
        mUpDrawable = ContextCompat.getDrawable(parent.getContext(), R.drawable.ic_up);
        mUpDrawable.setBounds(0, 0, mUpDrawable.getIntrinsicWidth(), mUpDrawable.getIntrinsicHeight());
        mDownDrawable = ContextCompat.getDrawable(parent.getContext(), R.drawable.ic_down);
        mDownDrawable.setBounds(0, 0, mDownDrawable.getIntrinsicWidth(), mDownDrawable.getIntrinsicHeight());
        return new ViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ModelQueryEntity modelQueryEntity = mModelQueryEntities.get(position);
        // Holds the entity bound most recently.
        modelQuery = modelQueryEntity;
        holder.setTitle(modelQueryEntity.title);
        // This is true only for the final row, and it is passed to DataAdapter.setData as its
        // refresh flag.
        boolean last = position == getItemCount() - 1;
        holder.setData(modelQueryEntity.data, last);
        holder.titleView.setText(modelQueryEntity.title);
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current state is read before anything changes. If the list is visible, the
                // row collapses: down arrow, list and box hidden. If it is gone, the row expands:
                // up arrow, list shown, and the box shown only when the row has at least 20
                // choices.
                int visibility = holder.recyclerRl.getVisibility();
                holder.titleView.setCompoundDrawables(null, null, visibility == View.VISIBLE ? mDownDrawable : mUpDrawable, null);
                holder.recyclerRl.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
                holder.mEditView.setVisibility(modelQueryEntity.data.size() < 20 || visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        // At bind time the box is hidden for 20 or fewer choices, which overrides the VISIBLE that
        // setData just set. For example, 21 choices show the box and 20 hide it.
        holder.mEditView.setVisibility(modelQueryEntity.data.size() <= 20 ? View.GONE : View.VISIBLE);
        holder.mEditView.setClearTextIcon(R.drawable.icon_close);
        holder.mEditView.setIconResource(R.drawable.ic_search_gray);
        // The subject and text watcher are attached once per holder, so rebinding a recycled
        // holder does not stack watchers. The filter reaches holder.adapter, which stays the same
        // object for the holder's lifetime and gets each new row's data through setData.
        if (!holder.searchBound) {
            holder.searchBound = true;
            final PublishSubject<String> subject = PublishSubject.create();
            // debounce waits until 500 ms pass with no new text, so typing "abc" quickly filters
            // once, with "abc". It emits off the main thread, so observeOn moves the filter call
            // back onto it.
            subject.debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) {
                            holder.adapter.getFilter().filter(s);
                        }
                    });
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
        return mModelQueryEntities == null ? 0 :mModelQueryEntities.size();
    }

    /**
     * Appends when position equals the current size; otherwise replaces the entry at position and
     * removes every entry after it. For example, with 5 steps and position 2, index 2 is replaced
     * and size = 5 - 1 - 2 = 2. The two last entries are removed, leaving 3, and positions 3 and 4
     * are reported as removed. A position beyond the size makes ArrayList.set throw
     * IndexOutOfBoundsException.
     */
    public void setModelQueryEntity(int position, ModelQueryEntity queryEntity) {
        if (mModelQueryEntities.size() == position) {
            mModelQueryEntities.add(queryEntity);
            notifyItemInserted(mModelQueryEntities.size() - 1);
        } else {
            mModelQueryEntities.set(position, queryEntity);
            notifyItemChanged(position);
            if (mModelQueryEntities.size() > position) {
                // drop every entry after the replaced one
                int size =  mModelQueryEntities.size() - 1 - position;
                for (int i = 0; i< size; i++) {
                    mModelQueryEntities.remove(mModelQueryEntities.size() - 1);
                }
                notifyItemRangeRemoved(position + 1, size);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView titleView;
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        @BindView(R.id.edit)
        ClearEditTextWithIcon mEditView;
        @BindView(R.id.recycler_rl)
        RelativeLayout recyclerRl;
        private DataAdapter adapter;
        private String title;
        private boolean searchBound;

        public ViewHolder(final View view, final OnDataClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            adapter = new DataAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            recyclerView.setAdapter(adapter);
            adapter.setOnDataItemClickListener(new DataAdapter.OnDataItemClickListener() {
                @Override
                public void onDataItemClick(ModelQueryEntity.DataBean bean) {
                    titleView.setText(title + ": " + bean.name);
                    titleView.setCompoundDrawables(null, null, mDownDrawable, null);
                    recyclerRl.setVisibility(View.GONE);
                    mEditView.setVisibility(View.GONE);
                    if (listener != null) {
                        // Uses this row's own entity through getLayoutPosition, not the adapter's
                        // modelQuery field. Every isCheck flag is cleared first, so only the
                        // matching choices end up checked. With a null listener the row still
                        // collapses, but no flags change.
                        ModelQueryEntity modelQuery = mModelQueryEntities.get(getLayoutPosition());
                        for(int j=0; j < modelQuery.data.size(); j++ ){
                            modelQuery.data.get(j).isCheck = false;
                        }
                        for(int i=0; i < modelQuery.data.size(); i++ ){
                            if (bean.name == modelQuery.data.get(i).name) {
                                modelQuery.data.get(i).isCheck = true;
                            }
                        }
                        listener.onDataClick(getLayoutPosition(), bean, modelQuery);
                    }
                }
            });
        }

        void setTitle(String title) {
            this.title = title;
        }

        void setData(List<ModelQueryEntity.DataBean> data, boolean refresh) {
            adapter.setData(data, refresh);
            recyclerRl.setVisibility(View.VISIBLE);
            mEditView.setVisibility(View.VISIBLE);
        }
    }

    public interface OnDataClickListener {
        void onDataClick(int position, ModelQueryEntity.DataBean bean, ModelQueryEntity modelQuery);
    }
}
