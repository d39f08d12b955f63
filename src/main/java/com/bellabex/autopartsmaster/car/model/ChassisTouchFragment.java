/*
 * Shows a chassis image the user circles parts on, and lists the part groups found inside the
 * circled area. onCreateView builds the presenter, the views and the screen scale, then asks for
 * the model images. onLoadImage loads the first chassis image with Glide and requests its point
 * dictionary. onLoadPoint rescales those points to the screen before handing them to the touch
 * view. When a touch ends, the anchor string from the touch view either resets the screen (empty)
 * or requests the part list, which onLoadPartList shows in the RecyclerView.
 */
package com.bellabex.autopartsmaster.car.model;

import android.graphics.PointF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CarModelImageEntity;
import com.bellabex.autopartsmaster.data.entity.CarModelPartDetailEntity;
import com.bellabex.autopartsmaster.data.entity.CarModelPartEntity;
import com.bellabex.autopartsmaster.data.entity.DocumentEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailSupplierEntity;
import com.bellabex.autopartsmaster.data.entity.PointEntity;
import com.bellabex.autopartsmaster.widget.AnchorTouchImageView;

import java.util.ArrayList;
import java.util.List;

public class ChassisTouchFragment extends Fragment implements ModelCarContract.View {

    /**
     * Bundle keys written by both newInstance overloads and read back in onCreate.
     */
    private static final String ARG_FROM = "from";
    private static final String ARG_AUTH = "auth";
    private static final String ARG_VIN = "vin";
    private static final String ARG_BRAND = "brand";
    private static final String ARG_TITLE = "title";
    private static final String ARG_IMAGE = "image";
    private static final String ARG_MODELSUPPORT = "modelSupport";
    private static final String ARG_FEEDCONTENT = "feedcontent";

    private TextView groupNameTv;
    private RecyclerView partRv;
    private AnchorTouchImageView imgIv;

    private ModelPartAdapter mPartAdapter;
    private ModelCarContract.Presenter mPresenter;

    private View mCarHintIv;

    private String mAuth;
    private String mVin;
    private String mBrand;
    private String mTitle;
    private int mFrom;
    private ArrayList<CarModelImageEntity.DataBean> mImage;
    private int mModelSupport;
    private String mFeedcontent;

    // 屏幕宽高与缩放比例
    private float mScale;
    /**
     * Filled in initData from the default display metrics, in pixels.
     */
    private int mScreenWidth, mScreenHeight;

    public ChassisTouchFragment() {
    }

    /**
     * Overload used when the chassis images are already known; it stores no modelSupport, so
     * onCreate falls back to 1 and the no-touch notice stays hidden, and the feedback text is set
     * to an empty string.
     */
    public static ChassisTouchFragment newInstance(int from, String title, String vin, String brand, String auth,
                                                   ArrayList<CarModelImageEntity.DataBean> dataBean) {
        ChassisTouchFragment fragment = new ChassisTouchFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FROM, from);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_VIN, vin);
        args.putString(ARG_BRAND, brand);
        args.putString(ARG_AUTH, auth);
        args.putParcelableArrayList(ARG_IMAGE, dataBean);
        args.putString(ARG_FEEDCONTENT, "");
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Overload for callers that pass modelSupport and feedback text but no image list; mImage then
     * stays null until onLoadImage fills it.
     */
    public static ChassisTouchFragment newInstance(int from, String title, String vin, String brand, String auth,
                                                   int modelSupport, String feedcontent) {
        ChassisTouchFragment fragment = new ChassisTouchFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FROM, from);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_VIN, vin);
        args.putString(ARG_BRAND, brand);
        args.putString(ARG_AUTH, auth);
        args.putInt(ARG_MODELSUPPORT, modelSupport);
        args.putString(ARG_FEEDCONTENT, feedcontent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFrom = getArguments().getInt(ARG_FROM);
            mTitle = getArguments().getString(ARG_TITLE);
            mVin = getArguments().getString(ARG_VIN);
            mBrand = getArguments().getString(ARG_BRAND);
            mAuth = getArguments().getString(ARG_AUTH);
            mImage = getArguments().getParcelableArrayList(ARG_IMAGE);
            // Defaults to 1 when the key is absent, which is the case for the image-list overload
            // of newInstance.
            mModelSupport = getArguments().getInt(ARG_MODELSUPPORT, 1);
            mFeedcontent = getArguments().getString(ARG_FEEDCONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chassis_touch, container, false);
        // mPresenter is only assigned in setPresenter and is used a few lines below, so this
        // construction has to hand the presenter back through setPresenter before
        // loadCarModelImage runs.
        new ModelCarPresenter(this);

        initView(view);
        // Must run before any point dictionary arrives, because onLoadPoint multiplies by mScale,
        // and the field's default of 0 would collapse every point to the origin.
        initData();
        initListener();

        // Starts the chain: the image result arrives in onLoadImage, which in turn requests the
        // point dictionary.
        mPresenter.loadCarModelImage(mVin, mAuth, mBrand);
        return view;
    }

    private void initView(View view) {
        imgIv = view.findViewById(R.id.img_iv);
        groupNameTv = view.findViewById(R.id.group_name_tv);
        partRv = view.findViewById(R.id.part_rv);
        mCarHintIv = view.findViewById(R.id.car_hint_iv);

        partRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mPartAdapter = new ModelPartAdapter();
        partRv.setAdapter(mPartAdapter);

        groupNameTv.setText("请用手指圈出想要的零件区域");
        // A modelSupport of 1 hides the no-touch notice; any other value shows it.
        view.findViewById(R.id.no_touch_ll).setVisibility(mModelSupport == 1 ? View.GONE : View.VISIBLE);
    }

    public void initData() {
        // The width-derived scale maps dictionary points onto this screen, e.g. a 1080-pixel-wide
        // display gives 1080 / 1920 = 0.5625, so a point at x = 960 lands at 540.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;

        // 字典中的点按1920宽度换算到屏幕宽度
        mScale = mScreenWidth / 1920f;
    }

    private void initListener() {
        mPartAdapter.setOnItemClickListener(new ModelPartAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, CarModelPartEntity entity) {
            }
        });

        imgIv.setOnTouchUpListener(new AnchorTouchImageView.OnTouchUpListener() {
            @Override
            public void onTouchUp(String anchor) {
                // The hint is hidden on every touch-up and is only shown again when nothing was
                // circled.
                if (mCarHintIv.getVisibility() == View.VISIBLE) {
                    mCarHintIv.setVisibility(View.GONE);
                }

                // An empty anchor means the circled area selected no part, so the title, hint and
                // list return to their initial state and no request is made.
                if (anchor.isEmpty()) {
                    mCarHintIv.setVisibility(View.VISIBLE);
                    groupNameTv.setText("请用手指圈出想要的零件区域");
                    mPartAdapter.setData(null);
                    Toast.makeText(getContext(), "没有选中零件", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A non-empty anchor is sent to the presenter, and the result comes back through
                // onLoadPartList.
                mPresenter.loadCarModelPartList(anchor, mVin, mAuth, mBrand);
            }
        });
    }

    @Override
    public void onLoadImage(CarModelImageEntity entity) {
        // The chassis list from the response replaces any list passed through the arguments; only
        // its first entry is used, so it must hold at least one image.
        mImage = entity.chassis;

        CarModelImageEntity.DataBean data = mImage.get(0);
        // The point dictionary is keyed by the first image's pnum, the same entry whose picture is
        // loaded below.
        mPresenter.loadCarModelPoint(data.pnum, mVin, mAuth, mBrand);
        Glide.with(this).load(data.imgurl).into(imgIv);
    }

    @Override
    public void onLoadPoint(List<PointEntity> pointList) {
        // Scales every PointF in place, both axes by the same width-based factor, so the touch
        // view receives screen coordinates, e.g. (960, 400) becomes (540, 225) at a scale of
        // 0.5625.
        for (PointEntity point : pointList) {
            // 按屏幕宽度缩放坐标点
            for (PointEntity.SpotBean anchor : point.spot) {
                for (PointF pointF : anchor.onespot) {
                    pointF.x *= mScale;
                    pointF.y *= mScale;
                }
            }
        }

        imgIv.setAllAnchor(pointList);
    }

    @Override
    public void onLoadPartList(List<CarModelPartEntity> partList) {
        // The title reports how many part groups the circled area returned, and the adapter
        // replaces its rows with them.
        groupNameTv.setText("圈内共找到" + partList.size() + "个零件组");
        mPartAdapter.setData(partList);
    }

    @Override
    public void onLoadPartDetail(List<CarModelPartDetailEntity> detailList) {

    }

    @Override
    public void onLoadPartDetail(List<CarModelPartDetailEntity> detailList, List<CarModelPartDetailEntity> repList) {

    }

    @Override
    public void onEnquiry() {

    }

    @Override
    public void onDocument(DocumentEntity entity) {

    }

    @Override
    public void showSupplier(List<PartDetailSupplierEntity> supplierList, String totalDigit, String totalUnit,
                             String totalPrice) {

    }

    @Override
    public void setPresenter(ModelCarContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
