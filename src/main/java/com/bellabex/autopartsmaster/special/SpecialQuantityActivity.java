/*
 * Shows stock quantities for one part. The part id and VIN from the launching intent drive a
 * SpecialViewModel request, and its SpecialQuantityBean result fills a RecyclerView: direct stock
 * rows come first, then replacement rows. Above the rows sits a header holding a stock total, the
 * replacement numbers and a WebView. A second view-model stream of JSON text is pushed into that
 * page through a JavaScript call, and the page calls back through the js_android bridge. Those
 * callbacks travel over EventBus to the main thread, where they open a city dialog; registration
 * happens in onCreate and is undone in onDestroy.
 */
package com.bellabex.autopartsmaster.special;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.dialog.QuantityCityDialog;
import com.bellabex.autopartsmaster.dialog.SpecialBigPicDialog;
import com.bellabex.autopartsmaster.special.adapter.SpecialQuantityAdapter;
import com.bellabex.autopartsmaster.special.bean.QuantityCityBean;
import com.bellabex.autopartsmaster.special.bean.QuantityEntity;
import com.bellabex.autopartsmaster.special.bean.SpecialQuantityBean;
import com.bellabex.autopartsmaster.util.StatusBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 库存数量 列表
 */
public class SpecialQuantityActivity extends BaseActivity {
    @BindView(R.id.rcy)
    RecyclerView rcy;
    private SpecialQuantityAdapter quantityAdapter;
    private String pid;
    private String vin;
    /**
     * Backing list handed to the adapter; each result clears and refills this same object instead
     * of replacing it, and the collapse toggle swaps it back in.
     */
    private List<SpecialQuantityBean.DataBean> list = new ArrayList<>();
    private SpecialViewModel viewModel;
    @BindView(R.id.title)
    TextView title;
    private TextView tvContent;
    private TextView tvManufacturers;
    /**
     * True while the header body and rows are expanded; the arrow click flips it.
     */
    private boolean isShow = true;

    /**
     * Configures the status bar as a side effect, then returns the layout resource.
     */
    @Override
    protected int fetchLayoutId() {
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(false);
        return R.layout.activity_special_quantity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Either extra is null if the caller left it out; pid becomes the title and both go into
        // the request.
        pid = getIntent().getStringExtra("pid");
        vin = getIntent().getStringExtra("vin");
        // title is a bound field, so view binding must already have run inside super.onCreate.
        title.setText(pid);

        viewModel = ViewModelProviders.of(this).get(SpecialViewModel.class);
        // The request starts before the observer is attached; LiveData still hands its latest
        // value to an observer added later, so no result is lost.
        viewModel.specialQuantity(pid, vin);
        quantityAdapter = new SpecialQuantityAdapter(R.layout.special_quantity_item, list);
        rcy.setAdapter(quantityAdapter);

        viewModel.specialQuantityValue.observe(this, new Observer<SpecialQuantityBean>() {
            @Override
            public void onChanged(SpecialQuantityBean specialQuantityBean) {

                list.clear();
                list.addAll(specialQuantityBean.data);

                // The total counts only direct rows, because it is summed before replace_info is
                // appended; stocks of 3 and 5 show as "8".
                int total = 0;
                for (int i = 0; i < list.size(); i++) {
                    total += list.get(i).total_quantity_of_stock;
                }
                // Replacement rows are flagged so the adapter can tell them apart from direct
                // stock rows.
                for (int i = 0; i < specialQuantityBean.replace_info.size(); i++) {
                    specialQuantityBean.replace_info.get(i).isReplace = true;
                }
                list.addAll(specialQuantityBean.replace_info);

                quantityAdapter.setNewData(list);

                tvManufacturers.setText(total + "");
                // Joins the replacement part numbers with a comma after each one, and the trailing
                // comma is cut below; ["A1","B2"] becomes "A1,B2," and then "A1,B2".
                String value = "";
                for (int i = 0; i < specialQuantityBean.replace_list.size(); i++) {
                    value += specialQuantityBean.replace_list.get(i) + ",";
                }
                // The row shows only when the joined text is longer than three characters; one
                // two-character number gives "AB," of length 3 and hides the row, as does an empty
                // list.
                if (value.length() > 3) {
                    tvContent.setVisibility(View.VISIBLE);
                    value = value.substring(0, value.length() - 1);
                    tvContent.setText("替换件号 " + value);
                } else {
                    tvContent.setVisibility(View.GONE);
                }

            }
        });

        /**
         * 加载HeadView
         */
        View view = View.inflate(this, R.layout.special_head, null);
        // These header views are kept in fields or finals because the observers and click handlers
        // write to them later; LiveData delivers nothing until the activity starts, so tvContent
        // and tvManufacturers are set before the first onChanged runs.
        final WebView webview = view.findViewById(R.id.webview);
        ImageView imgQr = view.findViewById(R.id.img_qr);
        tvContent = view.findViewById(R.id.tv_content);
        tvManufacturers = view.findViewById(R.id.tv_manufacturers);

        final ImageView imgUpDown = view.findViewById(R.id.img_up_down);

        final LinearLayout llAll = view.findViewById(R.id.ll_all);

        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        WebSettings settings = webview.getSettings();

        settings.setJavaScriptEnabled(true);

        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // A plain WebViewClient keeps page navigation inside this WebView instead of handing it to
        // another app.
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient());
        // Exposes touch_car_quantity_data to page scripts under the name js_android.
        webview.addJavascriptInterface(new DemoJavaScriptInterface(),
                "js_android");
        // This second cache mode replaces the LOAD_NO_CACHE set above, so the page loads from
        // cache when it can.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webview.loadUrl("https://quantity.example/zxj.html");

        // The header sits outside the data list, so it stays visible when the rows are swapped for
        // the empty list.
        quantityAdapter.addHeaderView(view);

        imgUpDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShow) {
                    imgUpDown.setImageResource(R.drawable.ic_down);
                    llAll.setVisibility(View.GONE);
                    // Collapsing shows the separate empty list instead of clearing list, so
                    // expanding restores the rows without refetching.
                    quantityAdapter.setNewData(empty);
                } else {
                    imgUpDown.setImageResource(R.drawable.ic_up);
                    llAll.setVisibility(View.VISIBLE);
                    quantityAdapter.setNewData(list);
                }
                isShow = !isShow;
            }
        });

        // Each string from the view model goes to the page's get_car_quantity_data function; text
        // that is not valid JSON is dropped instead of being spliced into the script URL.
        viewModel.data.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                String json;
                try {
                    json = toJsonLiteral(s);
                } catch (JsonParseException e) {
                    return;
                }
                webview.loadUrl("javascript:get_car_quantity_data(" + json + ")");
            }
        });

        imgQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpecialBigPicDialog dialog = new SpecialBigPicDialog(SpecialQuantityActivity.this);
                dialog.show();
            }
        });

    }

    /**
     * Never filled; serves as the adapter data while collapsed.
     */
    List<SpecialQuantityBean.DataBean> empty = new ArrayList<>();

    /**
     * Parses the text into a Gson tree and writes it back out, so only well-formed JSON leaves
     * here; malformed text throws JsonParseException, and a null tree becomes the literal null.
     */
    private static String toJsonLiteral(String s) {
        Gson gson = new Gson();
        JsonElement element = gson.fromJson(s, JsonElement.class);
        return element == null ? "null" : gson.toJson(element);
    }

    /**
     * Only the back arrow acts here, by closing the activity.
     */
    @OnClick({R.id.left, R.id.tv_all})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.left) {
            finish();
        }
    }

    /**
     * JavaScrip交互类
     */
    public class DemoJavaScriptInterface {
        /**
         * Page script calls this on a WebView background thread, so it only posts the raw string
         * to EventBus and touches no views.
         */
        @JavascriptInterface
        public void touch_car_quantity_data(String data) {
            EventBus.getDefault().post(new QuantityEntity(data));
        }

    }

    /**
     * ThreadMode.MAIN delivers the bridge event on the main thread, where the dialog can be shown;
     * the string is parsed into a QuantityCityBean for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quantity_data(QuantityEntity quantityEntity) {
        String city = quantityEntity.data;
        Gson gson = new Gson();
        QuantityCityBean quantityCityBean = gson.fromJson(city, QuantityCityBean.class);
        QuantityCityDialog dialog = new QuantityCityDialog(SpecialQuantityActivity.this, quantityCityBean);
        dialog.show();

    }

    /**
     * Matches the register in onCreate, so no events reach a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
