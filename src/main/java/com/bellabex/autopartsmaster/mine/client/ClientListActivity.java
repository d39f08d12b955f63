/*
 * Shows a four-tab pager of client lists with a tab strip, a search field and a floating add menu.
 * Each tab holds a ClientFragment built from its tab index. Page changes update the search hint,
 * and the tab strip and pager stay in step through ViewPagerHelper. The add button toggles a menu
 * panel with a rotation animation, and the menu's two entries open the create-client or
 * create-visit screens.
 */
package com.bellabex.autopartsmaster.mine.client;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.mall.order.OrderFragmentPagerAdapter;
import com.bellabex.autopartsmaster.mine.client.remark.CreateVisitActivity;
import com.bellabex.autopartsmaster.util.UiUtil;
import com.bellabex.autopartsmaster.widget.ClearEditTextWithIcon;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ClientListActivity extends BaseActivity {
    @BindView(R.id.order_mi)
    MagicIndicator orderMi;
    @BindView(R.id.order_vp)
    ViewPager orderVp;
    @BindView(R.id.input_search)
    ClearEditTextWithIcon inputSearch;
    /**
     * Decides what the next changeAddClient call does and is flipped by each call. It starts
     * false, so the first call hides the menu and the second shows it.
     */
    boolean mFlagOpen;

    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.btn_add)
    ImageButton btnAdd;
    /**
     * Starts this screen with no extras.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, ClientListActivity.class);
        context.startActivity(intent);
    }
    /**
     * The tab count comes from this array, which sets both the number of fragments and the number
     * of titles, and the order gives each fragment its index.
     */
    private static final String []tabs=new String[]{
        "客户列表","拜访列表","支付列表","业绩"
    };
    private static final String []status=new String[]{
        "1","2","21","5","6"
    };

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_client_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // orderVp is used straight after this call, so super.onCreate must already have set the
        // layout and bound the @BindView fields.
        super.onCreate(savedInstanceState);
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabs.length; i++) {
            // The index is passed into each fragment, so tab position i always maps to fragment i.
            fragments.add(ClientFragment.newInstance(i));
        }
        OrderFragmentPagerAdapter adapter = new OrderFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        orderVp.setAdapter(adapter);
        // With four tabs, a limit of 4 keeps every fragment alive, so switching tabs never
        // recreates one or loses its loaded list.
        orderVp.setOffscreenPageLimit(4);
        initMagicIndicator();

        orderVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 searches by company name or phone and page 3 by agent account; pages 0
                // and 2 search by phone. The hint changes only on page change, so the field starts
                // with the layout's own hint on page 0.
                if(position==1){
                    inputSearch.setHint("填写公司名称/手机号…");
                }else if(position==3){
                    inputSearch.setHint("填写代理账号…");
                }else {
                    inputSearch.setHint("填写手机号…");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initMagicIndicator() {
        orderMi.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip's width, not scrolling them.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title fades between the normal and selected colours as the pager scrolls.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                int padding = UIUtil.dip2px(context, 5);
                titleView.setPadding(padding, 0, padding, 0);
                titleView.setNormalColor(UiUtil.getColor(R.color.color_666666));
                titleView.setSelectedColor(UiUtil.getColor(R.color.color_0076FF));
                titleView.setText(tabs[index]);
                titleView.setTextSize(14);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a title moves the pager, and the pager then updates the strip
                        // through the ViewPagerHelper binding.
                        orderVp.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(UiUtil.getColor(R.color.color_0076FF));
                return indicator;
            }
        });
        orderMi.setNavigator(commonNavigator);
        // Without this binding the indicator would not follow pager swipes.
        ViewPagerHelper.bind(orderMi, orderVp);
    }
    @OnClick({R.id.left, R.id.tv_add, R.id.btn_add, R.id.tv_visit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.btn_add:
                changeAddClient();
                break;
            // Toggles the menu before opening the new screen, so the menu state flips along with
            // the navigation.
            case R.id.tv_add:
                changeAddClient();
                CreateClientActivity.start(this, null);
                break;
            case R.id.tv_visit:
                changeAddClient();
                CreateVisitActivity.start(this,null);
                break;
            default:
                break;
        }
    }
    /**
     * When mFlagOpen is true the panel becomes visible and the button rotates to 135°; when false
     * the panel becomes INVISIBLE and rotates back to 0°. The flag flips at the end, so calls
     * alternate between the two.
     */
    void changeAddClient(){
        ObjectAnimator animator;
        if(mFlagOpen){
            llAdd.setVisibility(View.VISIBLE);
            // ofFloat with a single value animates from the button's current rotation, so a toggle
            // during a running animation still ends at the right angle.
            animator = ObjectAnimator.ofFloat(btnAdd, "rotation", 135F);

        }else {
            llAdd.setVisibility(View.INVISIBLE);
            animator = ObjectAnimator.ofFloat(btnAdd, "rotation", 0F);
        }
        animator.setDuration(200);
        animator.start();
        mFlagOpen=!mFlagOpen;
    }
}
