/*
 * Shows a vehicle's base details, its licence plates and a grid of photos, and lets the user add,
 * view and delete photos and edit or delete plates. Arguments stored by newInstance are read back
 * in onCreate. initView fills the text views from the entity, wires the grid adapter and observes
 * the view model's LiveData for plates, photos and edit results before asking it to load both. The
 * shared picList backs the adapter and holds a blank-URL placeholder at index 0 that acts as the
 * add button; size checks against ten and eight entries drop or restore it. An EventBus
 * subscription reloads photos and plates, and plate editing goes through the host activity's
 * showLicense with the shared plate list.
 */
package com.bellabex.autopartsmaster.car.fragment.primary;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseFragment;
import com.bellabex.autopartsmaster.car.CarInfoDetailNewActivity;
import com.bellabex.autopartsmaster.car.adapter.VINImageAdapter;
import com.bellabex.autopartsmaster.car.maintenance.chassis.Chassis3DViewModel;
import com.bellabex.autopartsmaster.data.entity.FuzzyEntity;
import com.bellabex.autopartsmaster.data.entity.ImgLicenseBean;
import com.bellabex.autopartsmaster.data.entity.ImgVinBean;
import com.bellabex.autopartsmaster.data.entity.VinLicenseBean;
import com.bellabex.autopartsmaster.mine.client.bigpic.BigPicActivity;
import com.bellabex.autopartsmaster.util.PictureUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarBaseFragment extends BaseFragment {
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_series)
    TextView tvSeries;
    @BindView(R.id.tv_models)
    TextView tvModels;
    @BindView(R.id.tv_chassis_code)
    TextView tvChassisCode;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_displacement)
    TextView tvDisplacement;
    @BindView(R.id.tv_transmission_description)
    TextView tvTransmissionDescription;
    @BindView(R.id.tv_air_type)
    TextView tvAirType;
    @BindView(R.id.drive_mode)
    TextView driveMode;
    @BindView(R.id.tv_engine_model)
    TextView tvEngineModel;
    @BindView(R.id.ll_license)
    LinearLayout llLicense;
    @BindView(R.id.tv_license)
    TextView tvLicense;
    @BindView(R.id.img_edit)
    ImageView imgEdit;
    @BindView(R.id.rcy_img)
    RecyclerView rcyImg;


    /**
     * VIN from the arguments; every view model request in this fragment is keyed by it.
     */
    private String mVin;
    private String mBrand;
    /**
     * Vehicle entity from the arguments; initView reads its fields with no null check, so the
     * fragment must be created through newInstance with a non-null entity.
     */
    public FuzzyEntity data;
    private Chassis3DViewModel mViewModel;
    /**
     * Host activity, cast in initView; hosting this fragment in any other activity makes that cast
     * throw ClassCastException.
     */
    private CarInfoDetailNewActivity activity;
    private VINImageAdapter picAdapter;

    private BottomSheetDialog mPickAvatarDialog;
    /**
     * Backing list of the photo grid, changed in place by the observers and the delete handler and
     * then handed back through setNewData.
     */
    private List<ImgVinBean> picList = new ArrayList<>();
    /**
     * Plates from the latest vinLicenseData update; also passed to the host activity when the
     * plate row is tapped.
     */
    private List<VinLicenseBean> list = new ArrayList<>();

    /**
     * Arguments go into a Bundle so they survive the system recreating the fragment; onCreate
     * reads them back under the same three keys.
     */
    public static CarBaseFragment newInstance(FuzzyEntity data, String vin, String mBrand) {
        CarBaseFragment fragment = new CarBaseFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        args.putString("vin", vin);
        args.putString("mBrand", mBrand);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            data = getArguments().getParcelable("data");
            mVin = getArguments().getString("vin");
            mBrand = getArguments().getString("mBrand");
        }
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.fragment_car_base;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy, not with a view callback, so a view that is
        // recreated skips registering while this instance is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        activity = (CarInfoDetailNewActivity) getActivity();
        // Scoped to this fragment, so the same view model and its LiveData outlive a recreated
        // view.
        mViewModel = ViewModelProviders.of(this).get(Chassis3DViewModel.class);
        // The plate request is made before the observers below are attached; LiveData still hands
        // its latest value to an observer added later.
        mViewModel.vinGetLicense(mVin);
        // Brand and series share one view, joined by a space; the series view shows the
        // manufacturer.
        tvBrand.setText(data.brand + " " + data.series);
        tvSeries.setText(data.manufacturers);
        tvModels.setText(data.models);
        tvChassisCode.setText(data.chassis_code);
        tvYear.setText(data.produced_year);
        tvDisplacement.setText(data.displacement);
        tvTransmissionDescription.setText(data.transmission_description);
        tvAirType.setText(data.fuel_type);
        driveMode.setText(data.drive_mode);
        tvEngineModel.setText(data.engine_model);
        // Three photos per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(),3);
        manager.setSmoothScrollbarEnabled(true);
        manager.isAutoMeasureEnabled();
        rcyImg.setLayoutManager(manager);
        picAdapter = new VINImageAdapter(R.layout.car_details_pic_item, picList);
        rcyImg.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Index 0 is checked, not the clicked item: a blank URL there means the
                // placeholder is present, and only a tap on that slot opens the picker.
                ImgVinBean bean = (ImgVinBean) adapter.getItem(0);
                if (position == 0 && TextUtils.isEmpty(bean.image_url)) {
                    openPickImageDialog();
                } else {
                    // The URL list mirrors picList one to one, placeholder included, so the
                    // clicked position maps straight to the same photo in the viewer.
                    ArrayList<String> list = new ArrayList();
                    for (int i =0;i<picList.size();i++) {
                        list.add(picList.get(i).image_url);
                    }
                    Intent intent = BigPicActivity.getBigPicIntent(getContext(), list, position);
                    startActivity(intent);
                }
            }
        });
        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only the delete icon inside a cell is handled here.
                if (view.getId() == R.id.img_del) {
                    ImgVinBean bean = (ImgVinBean) adapter.getItem(position);
                    // The server delete is requested and the item removed locally at once, without
                    // waiting for a result.
                    mViewModel.postVinImgDel(mVin, bean._id,bean.brandCode);
                    picList.remove(position);
                    // Restores the add slot when a full grid shrinks: nine photos minus one leaves
                    // eight with a photo at index 0, so a blank placeholder is inserted again,
                    // giving nine cells.
                    if (picList.size() == 8) {
                        if (!TextUtils.isEmpty(picList.get(0).image_url)) {
                            ImgVinBean imgVinBean = new ImgVinBean();
                            imgVinBean.image_url = "";
                            picList.add(0,imgVinBean);
                        }
                    }
                    adapter.setNewData(picList);
                }
            }
        });
        // Observers are tied to the view lifecycle, so they are dropped with the view and added
        // again on the next initView.
        mViewModel.vinLicenseData.observe(getViewLifecycleOwner(), new Observer<List<VinLicenseBean>>() {
            @Override
            public void onChanged(@Nullable List<VinLicenseBean> licenseBeans) {
                list.clear();
                list.addAll(licenseBeans);
                int size = list.size();
                String temp = "";
                if (size > 0) {
                    for (int i =0;i<list.size();i++) {
                        // Builds a comma-led string, e.g. plates A1 and B2 give ",A1,B2"; the
                        // leading comma is cut below only when the string is longer than three
                        // characters.
                        temp += "," + list.get(i).license;
                    }
                    if (temp.length() > 3) {
                        temp = temp.substring(1);
                    }
                    if (list.size() > 0) {
                        tvLicense.setText(temp);
                    }
                    // Edit access follows the first plate's self flag alone: 1 shows the edit icon
                    // and makes the plate row tappable.
                    if (list.get(0).self == 1) {
                        imgEdit.setVisibility(View.VISIBLE);
                        llLicense.setClickable(true);
                    } else {
                        imgEdit.setVisibility(View.GONE);
                        llLicense.setClickable(false);
                    }

                } else {
                    // With no plates the text is cleared, while the edit icon and row clickability
                    // keep their previous state.
                    tvLicense.setText("");
                }

            }
        });
        mViewModel.editLicenseData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Shows the edited value at once, then reloads the plates so text and edit state
                // come from a fresh vinLicenseData update.
                tvLicense.setText(s);
                mViewModel.vinGetLicense(mVin);
            }
        });
        //第一进来的图片
        mViewModel.vinImgData.observe(getViewLifecycleOwner(), new Observer<List<ImgVinBean>>() {
            @Override
            public void onChanged(List<ImgVinBean> imgVinBeans) {
                // Rebuilt from scratch: a blank placeholder first, then the fetched photos. With
                // exactly nine photos the list reaches ten and the placeholder is removed; with
                // fewer it stays as the add slot.
                picList.clear();
                ImgVinBean data1 = new ImgVinBean();
                data1.image_url = "";
                picList.add(data1);
                if (!imgVinBeans.isEmpty()) {
                picList.addAll(imgVinBeans);
                }
                if(picList.size() == 10){
                    picList.remove(0);
                }
                picAdapter.setNewData(picList);
            }
        });
        //编辑图片
        mViewModel.editPicData.observe(getViewLifecycleOwner(), new Observer<ImgVinBean>() {
            @Override
            public void onChanged(ImgVinBean imgVinBean) {
                // Ends the loading started by takeSuccess.
                hideLoading();
                // The uploaded photo is appended after the others; e.g. placeholder plus eight
                // photos becomes ten entries, so index 0, the placeholder, is removed and nine
                // photos remain.
                picList.add(imgVinBean);

                if(picList.size() == 10){
                    picList.remove(0);
                }
                picAdapter.setNewData(picList);
            }
        });

        // The photo load starts only after its observer is attached.
        mViewModel.getVinImg(mVin);



        // Setting a click listener makes the row clickable until the plate observer sets
        // clickability from the first plate's self flag.
        llLicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showLicense(list, "base");
            }
        });
    }

    /**
     * The bottom sheet is built once and reused on later calls; each option dismisses it right
     * after launching the camera or album picker, whose callback arrives later with the chosen
     * files.
     */
    public void openPickImageDialog() {
        if (mPickAvatarDialog == null) {
            mPickAvatarDialog = new BottomSheetDialog(getContext
                    ());
            View view = LayoutInflater.from(getContext
            ()).inflate(R.layout.dialog_add_picture, null);
            view.findViewById(R.id.take_photo).setOnClickListener(v -> {
                PictureUtils.openCamera(getContext(), false, new PictureUtils.OnPictureSelectorResultListener() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first selected file is uploaded, using its sandbox copy path.
                        String img = result.get(0).getSandboxPath();
                        takeSuccess(img);
                    }
                });
                dismissDialog();
            });
            view.findViewById(R.id.select_from_album).setOnClickListener(v -> {
                PictureUtils.createImageMin(getContext(), new ArrayList<>(), new PictureUtils.OnPictureSelectorResultListener() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        String img = result.get(0).getSandboxPath();
                        takeSuccess(img);
                    }
                });
                dismissDialog();
            });
            view.findViewById(R.id.cancel).setOnClickListener(v -> dismissDialog());
            mPickAvatarDialog.setContentView(view);
            if (mPickAvatarDialog.getWindow() != null) {
                // Clears the sheet container's default background so the inflated layout's own
                // background shows.
                View bottomSheet = mPickAvatarDialog.getWindow
                        ().findViewById(R.id.design_bottom_sheet);
                bottomSheet.setBackgroundResource(android.R.color.transparent);
            }
            mPickAvatarDialog.setCancelable(true);
        }
        mPickAvatarDialog.show();
    }

    /**
     * Loading stays visible until editPicData delivers the uploaded photo; the upload is keyed by
     * brand and VIN.
     */
    final void takeSuccess(String result) {
        showLoading();
        mViewModel.uploadCarPic(result,mBrand,mVin);
    }

    /**
     * Does nothing when the dialog was never built or is already hidden.
     */
    protected void dismissDialog() {
        if (mPickAvatarDialog != null && mPickAvatarDialog.isShowing()) {
            mPickAvatarDialog.dismiss();
        }
    }

    /**
     * Requests deletion of one plate by id, then rewrites the plate text from the current list
     * with the same comma join as the plate observer; the list itself is not changed here.
     */
    public void setDelLicense(VinLicenseBean licenseBean) {
        mViewModel.delLicense(licenseBean._id);
        int size = list.size();
        String temp = "";
        if (size > 0) {

            for (int i =0;i<list.size();i++) {
                temp += "," + list.get(i).license;
            }
            if (temp.length() > 3) {
                temp = temp.substring(1);
            }
            if (list.size() > 0) {
                tvLicense.setText(temp);
            }
        } else {
            tvLicense.setText("");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the guarded register in initView, so the fragment instance keeps one
        // registration across view recreations.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Runs on the main thread and reloads photos and plates whenever an ImgLicenseBean event is
     * posted; the event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imgLicense(ImgLicenseBean imgLicenseBean) {
        mViewModel.getVinImg(mVin);
        mViewModel.vinGetLicense(mVin);
    }

    /**
     * Plate strings of six characters or fewer are ignored without feedback; longer ones are sent
     * with VIN and brand, and the result arrives through editLicenseData.
     */
    public void setEdit(String plateNumber) {
        if (plateNumber.length() > 6) {
            mViewModel.licenseEdit(mVin, plateNumber,mBrand);
        }
    }
}
