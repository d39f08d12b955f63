/*
 * Drives a search screen made of a text box, a history list of past searches, a scan button that
 * starts OCR, and a WebView showing a 3D model. The text box filters car brands, or sends a
 * 17-character entry to the view model as a VIN lookup. initView must run first: it registers with
 * EventBus, builds both adapters over the shared list and history fields, configures the WebView,
 * starts the brand and history loads, then attaches observers and listeners. Every path that
 * yields a VIN (lookup result, history tap, demo tap, OCR result or EventBus event) ends by
 * opening SpecialBuyActivity with a vin extra. WebView assets are cached on disk through downUrl.
 */
package com.bellabex.autopartsmaster.special;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseFragment;
import com.bellabex.autopartsmaster.data.entity.CarsBrandEntity;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.dialog.PermissionInfoDialog;
import com.bellabex.autopartsmaster.jpush.ExampleUtil;
import com.bellabex.autopartsmaster.ocr.OcrBDActivity;
import com.bellabex.autopartsmaster.special.adapter.SpecialBrandAdapter;
import com.bellabex.autopartsmaster.special.adapter.SpecialHistoryAdapter;
import com.bellabex.autopartsmaster.special.bean.ScanVinImageEntity;
import com.bellabex.autopartsmaster.special.bean.SpecialHistoryBean;
import com.bellabex.autopartsmaster.util.DownloadManager;
import com.bellabex.autopartsmaster.util.Engine;
import com.bellabex.autopartsmaster.util.FileUtil;
import com.bellabex.autopartsmaster.util.MD5;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecialFragment extends BaseFragment {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_input)
    RelativeLayout rlInput;
    @BindView(R.id.ll_demo)
    LinearLayout llDemo;
    @BindView(R.id.rcy_brand)
    RecyclerView rcyBrand;
    @BindView(R.id.rcy_history)
    RecyclerView rcyHistory;
    @BindView(R.id.webview)
    WebView webView;
    private SpecialViewModel viewModel;
    private SpecialBrandAdapter adapter;
    /**
     * Full brand list, refilled in place by the observer. The brand adapter starts out over this
     * same object, and the whole list is passed to the model query screen.
     */
    private ArrayList<CarsBrandEntity> list = new ArrayList<>();
    /**
     * Reused buffer for filtered brands, cleared and refilled on each non-VIN text change, then
     * handed to the adapter.
     */
    private List<CarsBrandEntity> listSelect = new ArrayList<>();
    /**
     * History entries, refilled in place by the observer and indexed by position in the history
     * click handler.
     */
    private List<SpecialHistoryBean> history = new ArrayList<>();
    private SpecialHistoryAdapter historyAdapter;

    @Override
    protected int fetchLayoutId() {
        return R.layout.fragment_special;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the start of initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so this guard keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewModel = ViewModelProviders.of(this).get(SpecialViewModel.class);
        // The brand adapter begins over list itself; text filtering later switches it to
        // listSelect.
        adapter = new SpecialBrandAdapter(R.layout.item_special_item, list);
        rcyBrand.setAdapter(adapter);
        historyAdapter = new SpecialHistoryAdapter(R.layout.item_special_history, history);
        rcyHistory.setAdapter(historyAdapter);

        // WebView的相关配置
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true); // 开启DOM storage
        settings.setSupportZoom(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true); // 将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setDisplayZoomControls(false); // 隐藏缩放按钮
        // Overridden below by LOAD_CACHE_ELSE_NETWORK; the later call is the one in effect.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Replaced later by the intercepting client, because only the last setWebViewClient call
        // takes effect.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        DemoJavaScriptInterface hyJavascriptInterface = new DemoJavaScriptInterface();
        // Page scripts reach this object as js_android; its only exposed method, mounted, has an
        // empty body.
        webView.addJavascriptInterface(hyJavascriptInterface, "js_android");

        //窗口加载策略，有缓存时优先使用缓存，否则请求网络
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // 拦截模型和脚本资源：已缓存到本地则直接返回本地文件，否则后台下载
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Called for each resource the page requests, on a WebView worker thread rather
                // than the main thread. Returning a response serves the resource locally;
                // returning the super result lets the WebView fetch it.
                String path = request.getUrl().toString();
                if (path.contains(".gltf") && !path.contains("?file=https://")) {
                    String substring = path.substring(path.lastIndexOf("."));
                    String fileName = MD5.md5String(path) + substring;
                    File targetFile = FileUtil.getTargetParentFile();
                    File htmlFile = new File(targetFile, fileName);
                    if (htmlFile.exists()) {
                        try {
                            WebResourceResponse webResourceResponse = new WebResourceResponse("application/json", "utf-8", new FileInputStream(htmlFile));
                            // The wildcard CORS header lets the page's cross-origin reads accept
                            // the locally served model.
                            webResourceResponse.setResponseHeaders(Collections.singletonMap("Access-Control-Allow-Origin", "*"));
                            return webResourceResponse;
                        } catch (IOException e) {
                            // If the file can't be opened, control falls through to the script
                            // check and then to the network.
                            e.printStackTrace();
                        }
                    } else {
                        String substring2 = path.substring(path.lastIndexOf("."));
                        String fileName2 = MD5.md5String(path) + substring2;
                        // The download runs in the background while this request still goes to the
                        // network; only later requests find the cached file.
                        downUrl(path, fileName2);
                    }
                }
                // Scripts and icons are cached the same way, but are served without the CORS
                // header and always as text/javascript, including .ico files.
                if (path.contains(".min.js") || path.contains(".ico")) {
                    String substring = path.substring(path.lastIndexOf("."));
                    String fileName = MD5.md5String(path) + substring;
                    File targetFile = FileUtil.getTargetParentFile();
                    File htmlFile = new File(targetFile, fileName);
                    if (htmlFile.exists()) {
                        try {
                            FileInputStream fileInputStream = new FileInputStream(htmlFile);
                            return new WebResourceResponse("text/javascript", "utf-8", fileInputStream);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        String substring2 = path.substring(path.lastIndexOf("."));
                        String fileName2 = MD5.md5String(path) + substring2;
                        downUrl(path, fileName2);
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }
        });

        //加载需要显示的网页
        webView.loadUrl("https://viewer.example/3d/three.html?file=https://viewer.example/3d/special.gltf");

        // The loads are started before the observers attach, but LiveData hands each new observer
        // its latest value, so results that arrive first are not lost.
        viewModel.carBrand();
        viewModel.specialSearchHistory();
        onObserve();
        initListener();

        // Checked once at setup; the WebView's visibility does not follow later connectivity
        // changes.
        if (!ExampleUtil.isConnected(getContext())) {
            webView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.VISIBLE);
        }
    }

    public class DemoJavaScriptInterface {
        @JavascriptInterface
        public void mounted() {

        }
    }

    private void onObserve() {
        // Refills list in place, so both the adapter built over this object and the filter loop
        // see the new brands.
        viewModel.mBrandData.observe(getViewLifecycleOwner(), new Observer<List<CarsBrandEntity>>() {
            @Override
            public void onChanged(List<CarsBrandEntity> specialBrandEntities) {
                list.clear();
                list.addAll(specialBrandEntities);
            }
        });
        viewModel.historyData.observe(getViewLifecycleOwner(), new Observer<List<SpecialHistoryBean>>() {
            @Override
            public void onChanged(List<SpecialHistoryBean> specialHistoryBeans) {
                history.clear();
                history.addAll(specialHistoryBeans);
                // Passes the same history object the adapter already holds, which refreshes the
                // displayed rows.
                historyAdapter.setNewData(history);
            }
        });
        viewModel.fuzzyResultValue.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    // A missing code reads as -1, and any code other than 1 is ignored without
                    // feedback.
                    int code = object.optInt("code", -1);
                    String data = object.optString("data");
                    if (code == 1) {
                        // data is itself a JSON string. On success it must hold a VIN key;
                        // otherwise getString throws and the catch only logs.
                        JSONObject object2 = new JSONObject(data);
                        String vin = object2.getString("VIN");
                        Intent intent = new Intent(getContext(), SpecialBuyActivity.class);
                        intent.putExtra("vin", vin);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initListener() {
        // Opens the purchase screen with a fixed sample VIN.
        llDemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SpecialBuyActivity.class);
                intent.putExtra("vin", "LFV3A24K4K3122016");
                startActivity(intent);
            }
        });
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Entries with no VIN are model searches and reopen with query, brandCode and
                // code; all other entries reopen by VIN.
                if (TextUtils.isEmpty(history.get(position).vin)) {
                    //型号 具体页面
                    Intent intent = new Intent(getContext(), SpecialBuyActivity.class);
                    intent.putExtra("query", history.get(position).query);
                    intent.putExtra("brandCode", history.get(position).brandCode);
                    intent.putExtra("code", history.get(position).code);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), SpecialBuyActivity.class);
                    intent.putExtra("vin", history.get(position).vin);
                    startActivity(intent);
                }
                rcyHistory.setVisibility(View.GONE);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //品牌
                Intent intent = new Intent(getContext(), SpecialModelQueryActivity.class);
                // position indexes the list the adapter currently shows. The full list
                // is passed as "brand".
                CarsBrandEntity brand = (CarsBrandEntity) adapter.getItem(position);
                intent.putExtra("brandCn", brand.brandCn);
                // The brandCode extra carries brandEn, not a separate code field.
                intent.putExtra("brandCode", brand.brandEn);
                intent.putExtra("from", 2);
                // putParcelableArrayListExtra requires CarsBrandEntity to be Parcelable. The full
                // list is sent whatever the current filter is.
                intent.putParcelableArrayListExtra("brand", list);
                startActivity(intent);
            }
        });
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rcyHistory.setVisibility(View.VISIBLE);
                } else {
                    //隐藏
                    etSearch.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rcyHistory.setVisibility(View.GONE);
                        }
                    }, 100);
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text swaps the brand results back out for the history list.
                if (TextUtils.isEmpty(s)) {
                    rcyBrand.setVisibility(View.GONE);
                    rcyHistory.setVisibility(View.VISIBLE);
                } else {
                    rcyBrand.setVisibility(View.VISIBLE);
                    rcyHistory.setVisibility(View.GONE);
                    // 17位视为VIN码，否则按品牌名过滤
                    if (s.length() == 17) {
                        // For example, typing the 17th character of a lowercase VIN sends its
                        // uppercase form to modelFuzzy, and the answer comes back through
                        // fuzzyResultValue.
                        viewModel.modelFuzzy(s.toString().toUpperCase());
                    } else {
                        rcyBrand.setVisibility(View.VISIBLE);
                        String string = s.toString();
                        listSelect.clear();
                        for (int i = 0; i < list.size(); i++) {
                            // Case-sensitive substring match on either the Chinese or the English
                            // name: "BM" matches brandEn "BMW", but "bm" does not.
                            if (list.get(i).brandCn.contains(string) || list.get(i).brandEn.contains(string)) {
                                listSelect.add(list.get(i));
                            }
                        }
                        // From here on the adapter shows listSelect, not list, so brand click
                        // positions index the filtered rows.
                        adapter.setNewData(listSelect);
                    }
                }
            }
        });
    }

    @OnClick(R.id.img_scan)
    public void onViewClicked() {
        scan();
    }

    private PermissionInfoDialog dialog;

    private void scan() {
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // The decision rests on camera permission alone. When it is missing, all three permissions
        // are requested, the explanation dialog is shown, and OCR is not started on this tap.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permissions, 200);
            dialog = new PermissionInfoDialog(getContext(),
                    "摄像头用于拍照、录制视频、扫一扫及实名认证中的校验等场景。\n存储用于读取本地图片下载图片和视频以及ocr识别等场景中读取和写入相册和文件内容",
                    "相机权限使用说明,存储权限使用说明");
            dialog.show();
        } else {
            requestAllFilesAccess();
        }
    }

    /**
     * Runs on the main thread for each posted ScanVinImageEntity while the fragment is registered,
     * which is from initView until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVinImage(ScanVinImageEntity entity) {
        String vin = entity.vin;
        Intent intent = new Intent(getContext(), SpecialBuyActivity.class);
        intent.putExtra("vin", vin);
        startActivity(intent);
    }


    /**
     * Opens the OCR screen in VIN mode; its result arrives in onActivityResult under request code
     * 101.
     */
    private void requestAllFilesAccess() {
        Intent intent = new Intent(getContext(), OcrBDActivity.class);
        intent.putExtra("type", "vin");
        intent.putExtra("from", 11);
        startActivityForResult(intent, 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null result intent ends handling before the request code is checked, so results that
        // carry no data are skipped.
        if (intent == null) return;
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            String vin = intent.getStringExtra("vin");
            Intent intent2 = new Intent(getContext(), SpecialBuyActivity.class);
            intent2.putExtra("vin", vin);
            startActivity(intent2);
        }
    }

    private void downUrl(String url, String fileName) {
        // The download starts only when addUrl returns true; both the error and success callbacks
        // then call removeUrl with the same URL.
        if (DownloadManager.getInstance().addUrl(url)) {
            Engine.getInstance().getDownloadApi()
                    .downloadFile(url)
                    .subscribeOn(Schedulers.newThread())
                    .map(new Function<ResponseBody, File>() {
                        @Override
                        public File apply(ResponseBody responseBody) throws Exception {
                            // The body is written under the same MD5-based name that
                            // shouldInterceptRequest later looks up.
                            File file = FileUtil.saveTargetParentFile(responseBody, fileName);
                            return file;
                        }
                    })
                    .subscribe(new BaseObserver<File>() {
                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            DownloadManager.getInstance().removeUrl(url);
                        }

                        @Override
                        public void onNext(File file) {
                            DownloadManager.getInstance().removeUrl(url);
                        }
                    });
        }
    }
}
