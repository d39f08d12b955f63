/*
 * Shows one visit record that arrives as a serialized intent extra, filling the text fields, a
 * three-column grid of photos and videos, and a list of voice clips. Clip lengths are measured on
 * an io thread before the voice list is filled. Tapping a clip starts its icon animation and plays
 * it through MediaManager, with remote clips routed through the application's caching proxy.
 * Tapping a picture opens a large viewer over picPhoneList, and the delete icon removes entries
 * from that same list.
 */
package com.bellabex.autopartsmaster.mine.client.remark;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.RemarkListEntity;
import com.bellabex.autopartsmaster.data.entity.ThreeBean;
import com.bellabex.autopartsmaster.mine.client.PhotoVideoActivity;
import com.bellabex.autopartsmaster.mine.client.bigpic.BigPicActivity;
import com.bellabex.autopartsmaster.widget.audio.MediaManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VisitDetailActivity extends BaseActivity implements CacheListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_phone)
    TextView etPhone;
    private RemarkListEntity.RemarkDataListBean mClientEntity;
    @BindView(R.id.et_company)
    TextView etCompany;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.tv_car_town)
    TextView tvCarTown;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.et_remark)
    TextView etRemark;
    @BindView(R.id.rv_voice)
    RecyclerView rvVoice;

    private PicVideoShowAdapter adapter;
    private BaseQuickAdapter<ThreeBean<String, String,String>, BaseViewHolder> mVoiceAdapter;

    /**
     * Packs the entity as the "client" extra, which onCreate reads back with getSerializableExtra
     * under the same key, so the entity type must be Serializable.
     */
    public static void start(Context context, RemarkListEntity.RemarkDataListBean entity) {
        Intent intent = new Intent(context, VisitDetailActivity.class);
        intent.putExtra("client", entity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("拜访");
        // Null when the extra is missing; the view setup below still runs, and only the block that
        // fills the fields is skipped.
        mClientEntity = (RemarkListEntity.RemarkDataListBean) getIntent().getSerializableExtra("client");
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // The adapter starts on the empty picPhoneList field; once a record is present, setNewData
        // swaps in the record's own list.
        adapter = new PicVideoShowAdapter(R.layout.item_pic_video, picPhoneList);
        rvPic.setLayoutManager(layoutManager);
        rvPic.setAdapter(adapter);

        rvVoice.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the clip length from field one plus a seconds suffix; the delete icon is
        // hidden, and only the text view is wired for clicks.
        mVoiceAdapter = new BaseQuickAdapter<ThreeBean<String, String,String>, BaseViewHolder>(R.layout.item_visit_voice) {
            @Override
            protected void convert(BaseViewHolder helper, ThreeBean<String, String,String> item) {
                helper.setVisible(R.id.iv_voice_delete, false);
                helper.addOnClickListener(R.id.tv_voice_remark);
                helper.setText(R.id.tv_voice_remark, item.one + "秒");
            }
        };
        rvVoice.setAdapter(mVoiceAdapter);
        mVoiceAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.tv_voice_remark) {
                // Field two holds the clip path or URL that the loader below stored for this row.
                String second = mVoiceAdapter.getData().get(position).two;
                TextView textView = (TextView) view;
                // Expects the left compound drawable of the text to be an AnimationDrawable; the
                // completion callback sets play_anim again, which replaces the running animation.
                AnimationDrawable animationDrawable = (AnimationDrawable) textView.getCompoundDrawables()[0];
                animationDrawable.start();
                HttpProxyCacheServer proxy = MainApplication.getProxy(VisitDetailActivity.this);
                // Registers this activity for cache progress on the clip's URL before asking the
                // proxy for its local URL.
                proxy.registerCacheListener(VisitDetailActivity.this, second);
                String proxyUrl = proxy.getProxyUrl(second);
                // Local files play directly, remote ones through the caching proxy
                MediaManager.playSound(!second.startsWith("/") ? proxyUrl : second, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (textView != null)
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.play_anim, 0, 0, 0);
                    }
                });
            }
        });
        initListener();

        if (mClientEntity != null) {
            etName.setText(mClientEntity.full_name);
            etPhone.setText(mClientEntity.phone);
            etCompany.setText(mClientEntity.company);
            tvCity.setText(mClientEntity.city);
            etAddress.setText(mClientEntity.address);
            // Brands are joined with a full-width semicolon and no leading separator; for example,
            // the brands A and B become "A；B".
            StringBuilder stringBuilder = new StringBuilder();
            for (String car : mClientEntity.user_brands) {
                if (stringBuilder.length() != 0)
                    stringBuilder.append("；");
                stringBuilder.append(car);
            }
            tvCar.setText(stringBuilder.toString());
            tvCarTown.setText(mClientEntity.auto_parts_group);
            etRemark.setText(mClientEntity.user_remark);
            // picPhoneList now refers to the record's user_media list, so removals made in
            // initListener change that list as well.
            picPhoneList = mClientEntity.user_media;
            adapter.setNewData(picPhoneList);

            // Reading a sound's length may read it from the network, so the list is built on an io
            // thread and shown on the main thread.
            Observable.fromCallable(() -> {
                List<ThreeBean<String, String,String>> mAudioMsgList = new ArrayList<>();
                for (String sound : mClientEntity.user_sound) {
                    // The value from prepare is divided by 1000 with integer division, so 2500
                    // becomes 2 seconds in the row label.
                    int i = MediaManager.prepare(sound) / 1000;
                    ThreeBean<String, String,String> bean = new ThreeBean<>();
                    bean.one = String.valueOf(i);
                    bean.two = sound;
                    mAudioMsgList.add(bean);
                }
                return mAudioMsgList;
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mAudioMsgList -> mVoiceAdapter.setNewData(mAudioMsgList));
        }
    }

    /**
     * Backs the picture grid; onCreate replaces it with the record's user_media list when a record
     * is present.
     */
    private ArrayList<String> picPhoneList = new ArrayList<>();

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty string at position 0 acts as an add-media tile and opens
                // PhotoVideoActivity with request code 108; any other tap opens the large-picture
                // viewer at the tapped position.
                if (position == 0 && TextUtils.isEmpty((String) adapter.getItem(0))) {
                    Intent intent = new Intent(VisitDetailActivity.this, PhotoVideoActivity.class);
                    startActivityForResult(intent, 108);
                } else {
                    Intent intent = BigPicActivity.getBigPicIntent(VisitDetailActivity.this,picPhoneList,position);
                    startActivity(intent);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the tapped entry from picPhoneList, then hands the same list back to the
                // adapter so the grid redraws without it.
                if (view.getId() == R.id.img_del) {
                    picPhoneList.remove(position);
                    adapter.setNewData(picPhoneList);
                }
            }
        });
    }

    /**
     * Only the back control R.id.left is routed here, and it closes the activity.
     */
    @OnClick({R.id.left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:finish();break;
            default:break;
        }

    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_visit_detail;
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {

    }
}
