/*
 * Shows the details of one CRM visit record passed in through the intent: a header, a remark, a
 * four-column grid of pictures and a list of voice clips. onCreate builds the views and adapters
 * first and only then attaches listeners, because initListener uses the adapters that initView
 * creates. Tapping a picture opens the full-screen viewer over the whole picture list. Tapping a
 * voice clip animates its icon and plays the clip through MediaManager, using a local path as it
 * is and sending a remote one through the shared HTTP cache proxy.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.CrmUserVisitBean;
import com.bellabex.autopartsmaster.mine.client.bigpic.BigPicActivity;
import com.bellabex.autopartsmaster.widget.audio.MediaManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CRMFlowDetailsActivity extends BaseActivity {

    @BindView(R.id.rcy_voice)
    RecyclerView rcyVoice;
    @BindView(R.id.rcy_pic)
    RecyclerView rcyPic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_der)
    TextView tvDer;
    @BindView(R.id.tv_desc_title)
    TextView tvDescTitle;
    /**
     * Visit record read from the "client" extra in initView; every header field is taken from it.
     */
    private CrmUserVisitBean.UserVisitListBean client;
    /**
     * Voice clip paths; the voice adapter is built over this list, so filling it and calling
     * setNewData keeps the adapter data and this list the same.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Picture paths shared with the picture adapter in the same way; the picture viewer also
     * receives this list.
     */
    private List<String> listPic = new ArrayList<>();
    private CRMFlowDetailsVoiceAdapter voiceAdapter;
    private CrmDetailsShowPicAdapter picAdapter;

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_c_r_m_flow_details;
    }


    /**
     * Stores the record as the "client" extra, which initView reads back with getSerializableExtra
     * and casts, so the record type must stay Serializable.
     */
    public static void start(Context context, CrmUserVisitBean.UserVisitListBean client) {
        Intent intent = new Intent(context, CRMFlowDetailsActivity.class);
        intent.putExtra("client", client);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        initListener();


    }

    private void initListener() {
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the whole picture list with the tapped position, so the viewer can page
                // through every picture; the cast holds because listPic is created as an
                // ArrayList.
                Intent picIntent = BigPicActivity.getBigPicIntent(CRMFlowDetailsActivity.this, (ArrayList<String>) listPic, position);
                startActivity(picIntent);
            }
        });
        voiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the duration label, which CRMFlowDetailsVoiceAdapter registers as a child
                // click target, starts playback here.
                if (view.getId() == R.id.tv_voice_remark) {
                    String path = voiceAdapter.getData().get(position);
                    TextView animal = (TextView) view;
                    // The label's left compound drawable is taken as an animation and started, so
                    // the icon animates while the clip plays.
                    AnimationDrawable drawable = (AnimationDrawable) animal.getCompoundDrawables()[0];
                    drawable.start();
                    HttpProxyCacheServer proxy = MainApplication.getProxy(CRMFlowDetailsActivity.this);
                    proxy.registerCacheListener(new CacheListener() {
                        @Override
                        public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {

                        }
                    }, path);
                    String proxyUrl = proxy.getProxyUrl(path);
                    // Paths starting with "/" are treated as local files and played directly; any
                    // other path is played through the proxy URL so the download is cached. The
                    // completion callback puts back the play_anim drawable, which resets the icon.
                    MediaManager.playSound(path.startsWith("/") ? path : proxyUrl, mediaPlayer -> {
                        if (animal != null) {
                            animal.setCompoundDrawablesWithIntrinsicBounds(R.drawable.play_anim, 0, 0, 0);
                        }
                    });
                }
            }
        });
        voiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap anywhere on the row follows the same playback steps as the label click
                // above.
                String path = voiceAdapter.getData().get(position);
                TextView animal = (TextView) view;
                AnimationDrawable drawable = (AnimationDrawable) animal.getCompoundDrawables()[0];
                drawable.start();
                HttpProxyCacheServer proxy = MainApplication.getProxy(CRMFlowDetailsActivity.this);
                proxy.registerCacheListener(new CacheListener() {
                    @Override
                    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {

                    }
                }, path);
                String proxyUrl = proxy.getProxyUrl(path);
                MediaManager.playSound(path.startsWith("/") ? path : proxyUrl, mediaPlayer -> {
                    if (animal != null) {
                        animal.setCompoundDrawablesWithIntrinsicBounds(R.drawable.play_anim, 0, 0, 0);
                    }
                });
            }
        });
    }


    private void initView() {
        client = (CrmUserVisitBean.UserVisitListBean) getIntent().getSerializableExtra("client");
        // The four-column grid is set on the picture list, so pictures are laid out four per row.
        GridLayoutManager layoutManagerVoice = new GridLayoutManager(CRMFlowDetailsActivity.this, 4);
        rcyPic.setLayoutManager(layoutManagerVoice);

        // The title reads as the agency name, a full-width comma, then the creation time.
        tvTitle.setText(client.getAgency_full_name() + "，" + client.getCreate_time());
        tvCompany.setText(client.getCompany());
        tvName.setText(client.getAgency_full_name());
        tvDer.setText(client.getUser_remark());
        picAdapter = new CrmDetailsShowPicAdapter(R.layout.crm_details_pic_item, listPic);
        rcyPic.setAdapter(picAdapter);

        listPic.addAll(client.getUser_media());
        // Removes the first empty-string entry, if there is one, so a blank path does not appear
        // as a picture tile.
        listPic.remove("");
        picAdapter.setNewData(listPic);


        voiceAdapter = new CRMFlowDetailsVoiceAdapter(R.layout.crm_details_voice_item, list);
        rcyVoice.setAdapter(voiceAdapter);
        list.addAll(client.getUser_sound());
        voiceAdapter.setNewData(list);
        // The description heading is shown when there is a remark or at least one voice clip, and
        // is hidden only when both are missing.
        if (TextUtils.isEmpty(client.getUser_remark()) && list.isEmpty()) {
            tvDescTitle.setVisibility(View.GONE);
        } else {
            tvDescTitle.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.left)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.left) {
            finish();
        }
    }
}
