/*
 * Collects one CRM follow-up visit for a customer and submits it through CRMViewModel. start()
 * passes the customer id, uuid and a starting position as extras. onCreate then builds the form,
 * loads customer details and visit history, and starts continuous location updates that overwrite
 * the position and address. Photos and voice notes are uploaded one at a time as they are added,
 * and only their returned URLs are kept. The submit button becomes usable once a visit type is
 * chosen. A successful submit posts an EventBus event and closes the screen.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.CrmClientDetailsBean;
import com.bellabex.autopartsmaster.data.entity.CrmOtherEntity;
import com.bellabex.autopartsmaster.data.entity.CrmUserVisitBean;
import com.bellabex.autopartsmaster.data.entity.CrmVisitBean;
import com.bellabex.autopartsmaster.data.entity.ThreeBean;
import com.bellabex.autopartsmaster.dialog.LocationDialog;
import com.bellabex.autopartsmaster.dialog.SelectFlowTypeDialog;
import com.bellabex.autopartsmaster.mine.client.PhotoVideoActivity;
import com.bellabex.autopartsmaster.mine.client.bigpic.BigPicActivity;
import com.bellabex.autopartsmaster.mine.client.remark.AudioRemarkFragment;
import com.bellabex.autopartsmaster.util.TimeUtils;
import com.bellabex.autopartsmaster.widget.ConfirmDialogFragment;
import com.bellabex.autopartsmaster.widget.FlowTagAdapter;
import com.bellabex.autopartsmaster.widget.audio.MediaManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements AMapLocationListener so the location client started in initAmap delivers fixes
 * straight to onLocationChanged.
 */
public class CRMWriteFlowActivity extends BaseActivity implements AMapLocationListener {
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_me_address)
    TextView tvMeAddress;
    @BindView(R.id.tv_client_address)
    TextView tvClientAddress;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.rcy_pic)
    RecyclerView rcyPic;
    @BindView(R.id.rcy_voice)
    RecyclerView rcyVoice;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.rcy_history)
    RecyclerView rcyHistory;

    /**
     * Grid adapter over picList; picAdapter and picList must stay in step, so every change to the
     * list is followed by setNewData.
     */
    private CrmWritePicAdapter picAdapter;
    private CRMWriteVoiceAdapter voiceAdapter;
    /**
     * Slot 0 holds "" as the add-photo button while there are fewer than nine photos; uploaded
     * photo URLs are appended after it. The list never holds more than nine entries.
     */
    private List<String> picList = new ArrayList<>();
    /**
     * One entry per recorded voice note: one is the time string from the recorder, two is the
     * local file path used for playback, three is the URL returned by the upload and sent on
     * submit.
     */
    private List<ThreeBean<String,String,String>> voiceList = new ArrayList<>();
    /**
     * Rebuilt from the third element of each voiceList entry on every submit, so removed notes are
     * never sent.
     */
    private List<String> soundList = new ArrayList<>();
    /**
     * Backs historyAdapter; item clicks index into this list, so it must match what the adapter
     * shows.
     */
    private List<CrmUserVisitBean.UserVisitListBean> historyList = new ArrayList<>();
    private String id;
    private String customer_uuid;
    /**
     * Starts as the intent extra and is replaced by the device position each time a location fix
     * succeeds; submit sends whichever value is latest.
     */
    private String latitude;
    private String longitude;
    /**
     * Only set by a successful location fix, so it stays null until the first one arrives.
     */
    private String address;
    private CRMViewModel mViewModel;
    public AMapLocationClient mlocationClient;

    public AMapLocationClientOption mLocationOption = null;
    /**
     * Requested once when the form opens; the voice button checks RECORD_AUDIO again before
     * recording.
     */
    private String[] mPermissionList = new String[]{Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE, Permission.CAMERA, Permission.RECORD_AUDIO};

    /**
     * The customer uuid is stored under the key "uuid"; initView reads the same four keys back.
     */
    public static void start(Context context, String id,String customer_uuid, String latitude, String longitude) {
        Intent intent = new Intent(context, CRMWriteFlowActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("uuid", customer_uuid);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        context.startActivity(intent);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_c_r_m_write_flow;
    }

    /**
     * initView must run first: it reads id and customer_uuid from the intent and creates the
     * adapters that initData and initListener use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initListener();
    }

    /**
     * onGranted does nothing. Only a permanent denial is acted on, by offering to open the app's
     * permission settings page.
     */
    private void initPermissions() {
        XXPermissions.with(this).permission(mPermissionList)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // A plain denial is left alone. Only "don't ask again" shows the dialog,
                        // because the system will no longer prompt.
                        if (doNotAskAgain) {
                            // 弹窗询问是否打开权限
                            ConfirmDialogFragment fragment = (ConfirmDialogFragment) getSupportFragmentManager().findFragmentByTag("crm");
                            // Reuses a dialog already registered under the "crm" tag and builds a
                            // new one only when none exists.
                            if (fragment == null) {
                                fragment = ConfirmDialogFragment.newInstance(0);
                                fragment.setMessage("零零汽需要获取权限");
                                fragment.setCancelable(false);
                                fragment.setOnConfirmClickListener(() -> XXPermissions.startPermissionActivity(CRMWriteFlowActivity.this, permissions));
                                fragment.setOnCancelClickListener(() -> {
                                });
                            }
                            fragment.show(getSupportFragmentManager(), "crm");
                        }
                    }

                });
    }

    private TimePickerView pvTime;

    /**
     * Wires three LiveData streams: customer details fill the header and enable submitting, visit
     * history fills the list, and a true write result ends the screen.
     */
    private void initData() {
        mViewModel = new ViewModelProvider(this).get(CRMViewModel.class);
        // The position from the intent is turned into strings with "" +, so any value, missing or
        // not, is passed as text.
        mViewModel.getCustomerDetails(customer_uuid,id, "" + latitude, "" + longitude);
        // Until this fires, customerDataBean is null and the submit and change-address actions do
        // nothing.
        mViewModel.crmDetailsData.observe(this, new Observer<CrmClientDetailsBean.UserCustomerDataBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onChanged(CrmClientDetailsBean.UserCustomerDataBean data) {
                tvCompany.setText(data.getCompany());
                tvName.setText(data.getFull_name() + data.getPhone());
                customerDataBean = data;
                tvClientAddress.setText("客户地址："+data.getAddress());
            }
        });
        // The customer's earlier follow-ups, listed under the form; a tap opens one.
        mViewModel.getUserVisitList(id);
        // A null list is treated as empty, so the history list is cleared rather than left stale.
        mViewModel.visitListBeanMutableLiveData.observe(this, new Observer<List<CrmUserVisitBean.UserVisitListBean>>() {
            @Override
            public void onChanged(List<CrmUserVisitBean.UserVisitListBean> visits) {
                historyList.clear();
                if (visits != null) {
                    historyList.addAll(visits);
                }
                historyAdapter.setNewData(historyList);
            }
        });
        // Only true acts. The "addFlow" string event lets other screens refresh their follow-up
        // lists before this one finishes.
        mViewModel.writeData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean myClient) {
                if (myClient) {
                    EventBus.getDefault().post("addFlow");
                    finish();
                }
            }
        });
    }

    /**
     * Must run after initView, because every adapter used here is created there.
     */
    private void initListener() {
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CRMFlowDetailsActivity.start(CRMWriteFlowActivity.this,historyList.get(position));
            }
        });
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only slot 0 can be the add button, and only while it holds "". Any other tap
                // opens the full-size viewer at that index.
                if (position == 0 && TextUtils.isEmpty((String) adapter.getItem(0))) {
                    Intent intent = new Intent(CRMWriteFlowActivity.this, PhotoVideoActivity.class);
                    startActivityForResult(intent, 108);
                } else {
                    // The viewer gets picList as it is, including a leading "", so the tapped
                    // position lines up with the same list.
                    Intent intent = BigPicActivity.getBigPicIntent(CRMWriteFlowActivity.this, (ArrayList<String>) picList, position);
                    startActivity(intent);
                }
            }
        });
        // Deleting restores the add button when the grid was full. For example, nine photos with
        // photo 5 tapped: "" is inserted at 0, position becomes 5, and removing it leaves "" plus
        // eight photos.
        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.img_del) {
                    //列表已满时删除后恢复第0个位置的添加按钮
                    if (picList.size() == 9 && !TextUtils.isEmpty(picList.get(0))) {
                        picList.add(0, "");
                        //插入添加按钮后，被点击的图片后移一位
                        position++;
                    }
                    picList.remove(position);
                    adapter.setNewData(picList);
                    jude();
                }
            }
        });
        voiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()){
                    case R.id.tv_voice_remark:
                        // Plays the local path, not the uploaded URL. The compound drawable at
                        // index 0 must be an AnimationDrawable or the cast fails.
                        String url = voiceAdapter.getData().get(position).two;
                        TextView textView = (TextView) view;
                        AnimationDrawable anim = (AnimationDrawable) textView.getCompoundDrawables()[0];
                        anim.start();
                        HttpProxyCacheServer proxy = MainApplication.getProxy(CRMWriteFlowActivity.this);
                        proxy.registerCacheListener(new CacheListener() {
                            @Override
                            public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
                            }
                        }, url);
                        // Remote sources are streamed through the app's cache proxy. A path
                        // starting with "/" is a local file and skips the proxy below.
                        String videoUrl = proxy.getProxyUrl(url);
                        //本地文件直接播放，不走缓存代理
                        if (url.startsWith("/")){
                            videoUrl = url;
                        }
                        // On completion the play_anim drawable is set again, replacing the running
                        // animation so the icon stops.
                        MediaManager.playSound(videoUrl, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (textView != null) {
                                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.play_anim, 0, 0, 0);
                                }
                            }
                        });
                        break;
                    case R.id.rl_del:
                        // Removing from voiceList alone is enough; the next submit rebuilds
                        // soundList from what remains.
                        voiceList.remove(position);
                        voiceAdapter.setNewData(voiceList);
                        break;
                }
            }
        });
    }

    private FlowTagAdapter flowTagAdapter;
    private TagFlowLayout tagFlowLayout;
    private List<CrmOtherEntity> otherEntityList = new ArrayList<>();
    private List<String> tagList = new ArrayList<>();
    private ArrayList<String> data;

    /**
     * Also requests permissions, builds the reason tags, three lists and their adapters, and
     * starts location. Reads the intent extras into fields before anything uses them.
     */
    private void initView() {
        initPermissions();
        // These starting values are replaced by the first successful location fix.
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");

        data = new ArrayList<String>();
        data.add("价格贵/用的少");
        data.add("用竞品");
        data.add("售后回访");
        data.add("改行/联系不到");
        data.add("不好用");
        data.add("客户考虑中继续跟进");
        tagFlowLayout = (TagFlowLayout) this.findViewById(R.id.tfl_other);
        flowTagAdapter = new FlowTagAdapter(this, data);
        tagFlowLayout.setAdapter(flowTagAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Each tap toggles the tag in tagList, kept in tap order. The remark box is then
                // rewritten with the selected tags, each followed by a space: tapping the 2nd then
                // the 5th tag gives "用竞品 不好用 ".
                if (tagList.contains(data.get(position))) {
                    tagList.remove(data.get(position));
                } else {
                    tagList.add(data.get(position));
                }
                String s = "";

                // When the last tag is deselected, the text is left as it was.
                if (tagList.size() > 0) {
                    for (int i = 0; i < tagList.size(); i++) {
                        s = s + tagList.get(i) + " ";
                    }
                    input.setText(s);
                }
                return true;
            }
        });
        // No type is chosen yet, so this starts the submit button in its disabled look.
        jude();

        //隐私合规检查
        AMapLocationClient.updatePrivacyAgree(this, true);
        AMapLocationClient.updatePrivacyShow(this, true, true);
        // Read here, before initData uses them for the detail and history requests.
        id = getIntent().getStringExtra("id");
        customer_uuid = getIntent().getStringExtra("uuid");
        // Photos show three per row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.isAutoMeasureEnabled();
        rcyPic.setLayoutManager(linearLayoutManager);
        // Adds the "" add-button slot so an empty form still shows the add tile.
        picAdapter = new CrmWritePicAdapter(R.layout.crm_details_pic_item, picList);
        rcyPic.setAdapter(picAdapter);
        //第0个位置为添加按钮
        picList.add("");
        picAdapter.setNewData(picList);

        LinearLayoutManager voiceLayoutManager = new LinearLayoutManager(this);
        voiceLayoutManager.setSmoothScrollbarEnabled(true);
        voiceLayoutManager.isAutoMeasureEnabled();
        rcyVoice.setLayoutManager(voiceLayoutManager);
        voiceAdapter = new CRMWriteVoiceAdapter(R.layout.crm_voice_item, voiceList);
        rcyVoice.setAdapter(voiceAdapter);
        voiceAdapter.setNewData(voiceList);

        LinearLayoutManager voiceHistoryManager = new LinearLayoutManager(this);
        voiceHistoryManager.setSmoothScrollbarEnabled(true);
        voiceHistoryManager.isAutoMeasureEnabled();
        rcyHistory.setLayoutManager(voiceHistoryManager);
        historyAdapter = new CRMWriteHistoryAdapter(R.layout.crm_history_item, historyList);
        rcyHistory.setAdapter(historyAdapter);

        rcyPic.setHasFixedSize(true);
        rcyPic.setNestedScrollingEnabled(false);
        rcyHistory.setHasFixedSize(true);
        rcyHistory.setNestedScrollingEnabled(false);
        rcyVoice.setHasFixedSize(true);
        rcyVoice.setNestedScrollingEnabled(false);
        // Runs last, so location callbacks that write into tvMeAddress only start once the view
        // setup above is complete.
        initAmap();
    }

    private CrmClientDetailsBean.UserCustomerDataBean customerDataBean;
    private CRMWriteHistoryAdapter historyAdapter;

    /**
     * Repeats a high-accuracy fix every 2000 ms until onDestroy stops the client. If the client
     * can't be built, it returns early and mlocationClient stays null, which onDestroy checks.
     */
    private void initAmap() {
        try {
            //初始化client
            mlocationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // Fixes arrive on onLocationChanged.
        mlocationClient.startLocation();
    }

    /**
     * Butter Knife routes all six clicks here; each case handles one control.
     */
    @OnClick({R.id.rl_voice, R.id.left, R.id.rl_client_location, R.id.rl_time, R.id.rl_type, R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.rl_time:
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                // Calendar months are 0-based. The range is 1 Jan 2016 to 31 Dec of the current year.
                startDate.set(2016, 0, 1);
                // Month 11 is December.
                endDate.set(endDate.get(Calendar.YEAR), 11, 31);
                pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The Date is converted to epoch seconds for TimeUtils and shown as
                        // yyyy-MM-dd; the picker's setType shows only year, month and day.
                        String format = TimeUtils.getFormatTime(date.getTime() / 1000, "yyyy-MM-dd");
                        tvTime.setText(format);
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确认")//确认按钮文字
                        .setContentTextSize(17)//滚轮文字大小
                        .setTitleSize(14)//标题文字大小
                        .setSubCalSize(14)
                        .setItemVisibleCount(6)
                        .setTitleText("选择时间")
                        .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(false)//是否循环滚动
                        .setTitleColor(Color.BLACK)//标题文字颜色
                        .setSubmitColor(0xFF0076FF)//确定按钮文字颜色
                        .setCancelColor(Color.GRAY)//取消按钮文字颜色
                        .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                        .setBgColor(Color.WHITE)//滚轮背景颜色 Night mode
                        .setDate(selectedDate)
                        .setDividerColor(0xFFDDDDDD)
                        .setTextColorOut(0x33000000)
                        .setTextColorCenter(0xFF0076FF)
                        .setRangDate(startDate, endDate)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false)
                        .isDialog(false)//是否显示为对话框样式
                        .build();
                pvTime.show();
                break;
            case R.id.rl_client_location:
                LocationDialog locationDialog = new LocationDialog(this);
                // Shows the device's current address; it stays null until a location fix has
                // arrived.
                locationDialog.setContent(address);
                locationDialog.setCallback(new LocationDialog.ButtonClickCallback() {
                    @Override
                    public void clickConfirm() {
                        //更换地址
                        if (customerDataBean == null) {
                            return;
                        }
                        // Changes only the local copy of the customer's address and its label. The
                        // change is not sent on its own; it goes out only when the visit is saved.
                        customerDataBean.setAddress(address);
                        tvClientAddress.setText("客户地址:"+address);
                    }
                });
                locationDialog.show();
                break;
            case R.id.rl_type:
                SelectFlowTypeDialog selectFlowTypeDialog = new SelectFlowTypeDialog(this);
                selectFlowTypeDialog.setButtonCallBack(new SelectFlowTypeDialog.ButtonClickCallback() {
                    @Override
                    public void clickConfirm(String title) {
                        tvType.setText(title);
                        jude();
                    }
                });
                selectFlowTypeDialog.show();
                break;
            case R.id.rl_voice:
                //判断版本是否大于等于23（Android6.0）
                if (Build.VERSION.SDK_INT >= 23) {
                    //创建一个字符类型的数组
                    String[] mPermissionList = new String[]{
                            Manifest.permission.RECORD_AUDIO//录音权限
                    };
                    String recordAudio = Manifest.permission.RECORD_AUDIO;
                    //检查当前需要的权限是否还有没有给的，利用一个checkSelfPermission()来检查
                    int selfPermission = ContextCompat.checkSelfPermission(this, recordAudio);
                    // When the permission is missing, this tap only asks for it and does not open
                    // the recorder.
                    if (selfPermission != PackageManager.PERMISSION_GRANTED) {//当没有申请的就申请
                        //重新申请，并回调给onRequestPermissionsResult()
                        requestPermissions(mPermissionList, 0x190);
                    } else {
                        //权限都已经给了就直接执行一个函数
                        showAudio();
                    }
                } else {
                    showAudio();
                }
                break;
            case R.id.tv_btn:
                // Nothing is submitted until customer details have loaded, because most visit
                // fields come from customerDataBean.
                if (customerDataBean == null) {
                    break;
                }
                String remark = input.getText().toString().trim();
                String crmType = tvType.getText().toString().trim();
                // Cleared first so repeated taps don't add the same URLs twice.
                soundList.clear();
                for (int i = 0; i < voiceList.size(); i++) {
                    soundList.add(voiceList.get(i).three);
                }
                // Removes the add-button "" so only uploaded photo URLs are sent; it is not added
                // back afterwards.
                if (picList.size() > 0) {
                    picList.remove("");
                }
                CrmVisitBean clientBean = new CrmVisitBean();
                clientBean.customer_id = customerDataBean.getId();
                clientBean.agency_full_name = customerDataBean.getCurrent_agency_full_name();
                clientBean.full_name = customerDataBean.getFull_name();
                clientBean.son_uid = customerDataBean.getYc_id();
                clientBean.company = customerDataBean.getCompany();
                clientBean.city = "";
                clientBean.address = address;
                clientBean.auto_parts_group = customerDataBean.getUser_group();
                clientBean.user_brands = customerDataBean.getUser_brands();
                clientBean.phone = customerDataBean.getPhone();
                clientBean.user_media = picList;
                clientBean.user_sound = soundList;
                clientBean.user_remark = remark;
                clientBean.visit_type = crmType;
                // Sends the latest fix from onLocationChanged, or the intent's values if no fix
                // has arrived.
                clientBean.lat = latitude;
                clientBean.lng = longitude;
                // Completion is reported through writeData, observed in initData.
                mViewModel.createVisit(clientBean);
                String s = tvTime.getText().toString().trim();
                // The follow-up date is saved by a separate call, made only when a date was
                // picked, and without waiting for the visit result.
                if (!TextUtils.isEmpty(s)) {
                    mViewModel.setUserNote(id,customer_uuid, s);
                }

                break;

        }
    }

    /**
     * Once recording finishes, the file is uploaded as a multipart "file" part. The voice note is
     * added only after the upload returns its URL, so a failed upload adds nothing.
     */
    private void showAudio() {
        AudioRemarkFragment audioRemarkFragment = AudioRemarkFragment.newInstance();
        audioRemarkFragment.setListener(new AudioRemarkFragment.OnConfirmListener() {
            @Override
            public void onAudioFinish(String time, String path) {
                showLoading();
                //创建文件
                File file = new File(path);
                //构建body
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                //创建参数
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                //上传音频获取返回地址
                mViewModel.uploadAvatar(part).observe(CRMWriteFlowActivity.this, new Observer<String>() {
                    @Override
                    public void onChanged(String url) {
                        hideLoading();
                        // Keeps both the local path for playback and the URL for submission.
                        ThreeBean<String,String,String> threeBean = new ThreeBean<>();
                        threeBean.one = time;
                        threeBean.two = path;
                        threeBean.three = url;
                        voiceList.add(threeBean);
                        //添加语音
                        voiceAdapter.setNewData(voiceList);
                    }
                });
            }
        });
        audioRemarkFragment.show(getSupportFragmentManager(), "audio");
    }

    /**
     * Handles the result of the PhotoVideoActivity launched with request code 108 from the add
     * tile. Only the first returned path is uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 108 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            ArrayList<String> picList = data.getStringArrayListExtra("picList");
            if (picList.isEmpty()) {
                return;
            }
            // The first path of the returned list is uploaded; any others are ignored.
            String headFile = picList.get(0);
            //创建文件
            File file = new File(headFile);
            //构建body
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            //创建参数
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

            //上传图片
            mViewModel.uploadAvatar(part).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    // The URL is appended after existing photos. At ten entries with "" in front,
                    // the button is dropped: eight photos plus "" plus one upload gives nine
                    // photos and no add tile.
                    hideLoading();
                    //上传回调返回文件地址
                    CRMWriteFlowActivity.this.picList.add(s);
                    //添加图片
                    if (CRMWriteFlowActivity.this.picList.size() == 10 && CRMWriteFlowActivity.this.picList.get(0).equals("")) {
                        CRMWriteFlowActivity.this.picList.remove("");
                    }
                    picAdapter.setNewData(CRMWriteFlowActivity.this.picList);
                    jude();
                }
            });
            showLoading();
        }
    }

    /**
     * Submission requires a visit type. The button stays unclickable and grey while tvType is
     * blank, and is re-checked after type selection and photo changes.
     */
    private void jude() {
        if (TextUtils.isEmpty(tvType.getText().toString().trim())) {
            tvBtn.setClickable(false);
            tvBtn.setBackgroundResource(R.drawable.bg_crm_btn_no);
        } else {
            tvBtn.setClickable(true);
            tvBtn.setBackgroundResource(R.drawable.selector_light_green_corner);
        }
    }

    /**
     * Stops the repeating location requests before the activity goes, so no further fixes write
     * into its views.
     */
    @Override
    protected void onDestroy() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                aMapLocation.getAccuracy();//获取精度信息

                latitude = "" + aMapLocation.getLatitude();
                longitude = "" + aMapLocation.getLongitude();
                address = aMapLocation.getAddress();
                tvMeAddress.setText("当前地址: " + address);
            } else {

                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }
}
