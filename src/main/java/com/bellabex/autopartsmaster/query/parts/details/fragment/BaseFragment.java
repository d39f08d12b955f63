/*
 * Shows a vertical list of part-detail items of mixed kinds in a RecyclerView, choosing each row's
 * layout by the item's class through a MultiTypeAdapter. onCreateView inflates the layout, binds
 * the list field through ButterKnife, registers one binder per item class and gives the adapter a
 * list that the fragment keeps as mItems. Callers then add items one at a time with addItem.
 * onDestroyView releases the binding.
 */
package com.bellabex.autopartsmaster.query.parts.details.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.query.parts.details.items.Base;
import com.bellabex.autopartsmaster.query.parts.details.items.BaseViewBinder;
import com.bellabex.autopartsmaster.query.parts.details.items.Compt;
import com.bellabex.autopartsmaster.query.parts.details.items.ComptViewBinder;
import com.bellabex.autopartsmaster.query.parts.details.items.DetailsPrice;
import com.bellabex.autopartsmaster.query.parts.details.items.Header;
import com.bellabex.autopartsmaster.query.parts.details.items.HeaderViewBinder;
import com.bellabex.autopartsmaster.query.parts.details.items.PriceViewBinder;
import com.bellabex.autopartsmaster.query.parts.details.items.Replace;
import com.bellabex.autopartsmaster.query.parts.details.items.ReplaceViewBinder;

import java.util.ArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

public class BaseFragment extends Fragment {
  private static final String TAG = BaseFragment.class.getSimpleName();
  Unbinder unbinder;
  @BindView(R.id.recycler_view_details)
  RecyclerView mRecyclerViewDetails;
  private MultiTypeAdapter mTypeAdapter;
  private ArrayList<Object> mItems;

  /**
   * Creates the fragment with an empty arguments bundle, so no values are passed in.
   */
  public static BaseFragment newInstance() {
    BaseFragment fragment = new BaseFragment();

    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View rootView = inflater.inflate(R.layout.fragment_base, container, false);
    unbinder = ButterKnife.bind(this, rootView);

    // Every item class passed to addItem must be registered here, because an object of an
    // unregistered class has no binder to draw it.
    mTypeAdapter = new MultiTypeAdapter();
    mTypeAdapter.register(Base.class, new BaseViewBinder());
    mTypeAdapter.register(Header.class, new HeaderViewBinder());
    mTypeAdapter.register(DetailsPrice.class, new PriceViewBinder());
    mTypeAdapter.register(Replace.class, new ReplaceViewBinder());
    mTypeAdapter.register(Compt.class, new ComptViewBinder());
    // The adapter gets this same list instance, so later additions to mItems reach the adapter
    // without calling setItems again.
    mItems = new ArrayList<>();
    mTypeAdapter.setItems(mItems);
    mRecyclerViewDetails.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecyclerViewDetails.setAdapter(mTypeAdapter);
    return rootView;
  }

  /**
   * Call this only after onCreateView has run, because mItems and mTypeAdapter are null until
   * then. notifyDataSetChanged redraws the whole list, not just the new row.
   */
  public void addItem(Object object) {
    mItems.add(object);
    mTypeAdapter.notifyDataSetChanged();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound list field so the fragment keeps no reference to the destroyed view.
    unbinder.unbind();
  }
}
