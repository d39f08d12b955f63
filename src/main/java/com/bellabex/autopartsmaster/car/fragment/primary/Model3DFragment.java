package com.bellabex.autopartsmaster.car.fragment.primary;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseFragment;
import com.bellabex.autopartsmaster.car.fragment.CarConfigAdapter;
import com.bellabex.autopartsmaster.data.entity.TitleContentEntity;

import java.util.ArrayList;

/**
 * A screen whose bottom part list can be resized by dragging rlSmart, with optional vehicle base
 * info shown in that list.
 */
public class Model3DFragment extends BaseFragment {

    private int mFrom;
    private String mAuth;
    private String mBrand;
    private String mBrandName;
    private String mVin;
    private String mTitle;
    private String mFeedcontent;
    private String mcid;
    private String infoTitle;
    private String year;
    private String imglogo;
    private String mains;

    int lastHeight = 0;

    private float density;

    private int listHeight = 0;

    @BindView(R.id.rl_part)
    RelativeLayout rlPart;
    @BindView(R.id.rl_smart)
    RelativeLayout rlSmart;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.part_list_ll)
    LinearLayout partListLl;

    public Model3DFragment() {
        // Required empty public constructor
    }

    /**
     * This overload leaves infoTitle, year, imglogo and mains unset. They read as null, so
     * initView skips setBaseInfo.
     */
    public static Model3DFragment newInstance(int from, String auth, String brand, String brandName, String vin, String title, String feedcontent, String mcid) {
        Model3DFragment fragment = new Model3DFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        args.putString("auth", auth);
        args.putString("brand", brand);
        args.putString("brandName", brandName);
        args.putString("vin", vin);
        args.putString("title", title);
        args.putString("feedcontent", feedcontent);
        args.putString("mcid", mcid);
        fragment.setArguments(args);
        return fragment;
    }

    public static Model3DFragment newInstance(int from, String auth, String brand, String brandName, String vin, String title, String feedcontent, String mcid, String infoTitle, String year, String imglogo, String mains) {
        Model3DFragment fragment = new Model3DFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        args.putString("auth", auth);
        args.putString("brand", brand);
        args.putString("brandName", brandName);
        args.putString("vin", vin);
        args.putString("title", title);
        args.putString("feedcontent", feedcontent);
        args.putString("mcid", mcid);
        args.putString("infoTitle", infoTitle);
        args.putString("year", year);
        args.putString("imglogo", imglogo);
        args.putString("mains", mains);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getString here has no default, so missing keys give null, and a missing "from" gives 0.
        if (getArguments() != null) {
            mFrom = getArguments().getInt("from");
            mAuth = getArguments().getString("auth");
            mBrand = getArguments().getString("brand");
            mBrandName = getArguments().getString("brandName");
            mVin = getArguments().getString("vin");
            mTitle = getArguments().getString("title");
            mFeedcontent = getArguments().getString("feedcontent");
            mcid = getArguments().getString("mcid");
            infoTitle = getArguments().getString("infoTitle");
            year = getArguments().getString("year");
            imglogo = getArguments().getString("imglogo");
            mains = getArguments().getString("mains");
        }
    }

    /**
     * infoTitle must be non-null, because contains on null throws.
     */
    private void setBaseInfo() {
        if (infoTitle.contains("车架号: ")) {
            infoTitle = infoTitle.replace("车架号: ", "");
        }
        // mains uses the same quoted "key":"value" format as in CarBaseInfoFragment. The rows are
        // the year, then the VIN, then the parsed pairs.
        if (!TextUtils.isEmpty(mains) && mains.length() > 2) {
            String[] mainStr = mains.split("\",\"");
            ArrayList<TitleContentEntity> titleContentEntities = new ArrayList<>(mainStr.length);
            titleContentEntities.add(new TitleContentEntity("车型", year));
            titleContentEntities.add(new TitleContentEntity("车架号", infoTitle));
            if (mainStr.length > 0) {
                for (String string : mainStr) {
                    String[] cardDetails = string.split(":");
                    titleContentEntities.add(new TitleContentEntity(cardDetails[0].replace("\"", ""), cardDetails[1].replace("\"", "")));
                }
            }
            recyclerView.setAdapter(new CarConfigAdapter(titleContentEntities));
        }
    }

    @Override
    protected void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        density = getResources().getDisplayMetrics().density;
        // The panel starts 320dp tall. At density 3 that is 960px.
        listHeight = (int) (320 * density);
        rlSmart.setOnTouchListener(new View.OnTouchListener() {
            // 临时变量，手指刚开始触碰屏幕时的坐标
            public int lastY;
            public int lastX;
            public float X;
            // totalDy persists across gestures, so each drag continues from where the last one
            // ended. It is not clamped, so after passing a limit the panel stays pinned until the
            // finger comes back that far.
            int totalDy = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        X = event.getRawX();
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // Raw screen coordinates are used because rlSmart moves as the layout
                        // changes, which would shift view-relative Y. lastY is reset after every
                        // move, so dy is the change since the previous event.
                        int dy = (int) event.getRawY() - lastY;
                        totalDy += dy;
                        // Dragging upward gives a negative dy, which grows the panel.
                        lastHeight = listHeight - totalDy;

                        // The height is clamped to 130dp–700dp. At density 2 that is 260–1400px.
                        if (lastHeight < 130 * density) {
                            lastHeight = (int) (130 * density);
                        } else if (lastHeight > 700 * density) {
                            lastHeight = (int) (700 * density);
                        }

                        RelativeLayout.LayoutParams linearParams0 = (RelativeLayout.LayoutParams) partListLl.getLayoutParams();
                        linearParams0.height = lastHeight;
                        partListLl.setLayoutParams(linearParams0);

                        lastY = (int) event.getRawY();
                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) rlPart.getLayoutParams();
                        // The bottom margin equals the panel height, so the part area stays just
                        // above the list.
                        linearParams.bottomMargin = lastHeight;
                        rlPart.setLayoutParams(linearParams);

                        break;
                    default:
                        break;
                }
                // ACTION_DOWN must be consumed, or no ACTION_MOVE events arrive.
                return true;
            }
        });
        if (!TextUtils.isEmpty(mains)) {
            setBaseInfo();
        }
    }


    @Override
    protected int fetchLayoutId() {
        return R.layout.fragment_model3_d;
    }

}
