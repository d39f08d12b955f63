/*
 * Shows the user's orders as six swipeable tabs, each an OrderFragment filtered by one status
 * code, with a MagicIndicator tab strip bound to the ViewPager. start opens the screen on a chosen
 * tab index. onCreate builds one fragment per entry of status, hands them to the pager adapter,
 * sets up the indicator from tabs, then selects the requested tab. The tabs and status arrays are
 * read by position, so tab i's title names the list loaded with status[i].
 */
package com.bellabex.autopartsmaster.mall.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.util.UiUtil;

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

/**
 * 描述:我的订单界面
 */
public class MyOrderActivity extends BaseActivity {

    /**
     * Tab titles (all, awaiting payment, awaiting shipment, shipped, finished, after-sales). The
     * array must keep the same length and order as status, because the indicator counts tabs while
     * the pager's pages come from status.
     */
    private static final String[] tabs = new String[]{"全部", "待付款", "待发货", "已发货", "订单结束", "售后"};
    /**
     * Status value passed to each tab's OrderFragment, matched by index to tabs; the first tab
     * passes an empty string. The codes 1, 2, 21, 5 and 6 are the ones OrderAdapter maps to the
     * same labels as these tabs.
     */
    private static final String[] status = new String[]{"", "1", "2", "21", "5", "6"};

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.order_mi)
    MagicIndicator orderMi;
    @BindView(R.id.order_vp)
    ViewPager orderVp;

    /**
     * 我的订单界面，当前选择了地几个订单状态的fragment
     *
     * @param index
     */
    public static void start(Context context, int index) {
        // The index travels as the "index" extra that onCreate reads, so callers pass a tab
        // position from 0 to 5; for example, 2 opens the awaiting-shipment tab.
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("我的订单");
        Intent intent = getIntent();
        // A missing extra falls back to 0, the first tab.
        int defaultSelectIndex = intent.getIntExtra("index", 0);

        ArrayList<Fragment> fragments = new ArrayList<>();
        // One fragment is built per status code, in array order, so page i of the pager is tab i
        // of the indicator.
        for (int i = 0; i < status.length; i++) {
            fragments.add(OrderFragment.newInstance(status[i]));
        }

        OrderFragmentPagerAdapter adapter = new OrderFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        orderVp.setAdapter(adapter);
        // With six pages, a limit of 6 keeps every page within range of any current page, so all
        // six fragments are created, and load their lists, up front and none is torn down while
        // swiping.
        orderVp.setOffscreenPageLimit(6);

        // The indicator is bound before the jump below, so its selection follows the pager to the
        // default tab.
        initMagicIndicator();

        orderVp.setCurrentItem(defaultSelectIndex);
    }

    private void initMagicIndicator() {
        orderMi.setBackgroundColor(Color.WHITE);
        // CommonNavigator asks the adapter below for one title view per tab and for a single
        // shared indicator line.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colors as
                // the pager scrolls.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // 15dp of horizontal padding, converted to pixels for the screen density.
                int padding = UIUtil.dip2px(context, 15);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setNormalColor(UiUtil.getColor(R.color.color_666666));
                simplePagerTitleView.setSelectedColor(UiUtil.getColor(R.color.color_0076FF));
                simplePagerTitleView.setText(tabs[index]);
                simplePagerTitleView.setTextSize(12);
                // Tapping a title moves the pager, and the indicator follows through the
                // ViewPagerHelper binding. Because index is final, each listener keeps its own
                // tab's position.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderVp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the underline to the title's content width rather than
                // the whole tab.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(UiUtil.getColor(R.color.color_0076FF));
                return linePagerIndicator;
            }
        });
        orderMi.setNavigator(commonNavigator);
        // ViewPagerHelper.bind forwards the pager's scroll and selection callbacks to the
        // indicator, which keeps the tab strip in step with swipes.
        ViewPagerHelper.bind(orderMi, orderVp);
    }

    @OnClick({R.id.left})
    public void onViewClicked(View view) {
        // Only the back button (R.id.left) is routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
        }
    }
}
