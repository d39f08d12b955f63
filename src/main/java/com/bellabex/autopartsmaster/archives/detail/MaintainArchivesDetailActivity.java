/*
 * Shows one maintenance archive: owner name, phone, VIN, vehicle title and the dated groups of
 * parts. It first fills the screen from the entity passed in the intent, then on each resume asks
 * the presenter for a fresh copy and redraws from it. The entity it holds is what the edit link
 * and bottom button pass on to the edit and create screens, so after a reload they use the
 * server's data.
 */
package com.bellabex.autopartsmaster.archives.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.archives.create.CreateArchivesActivity;
import com.bellabex.autopartsmaster.archives.edit.EditArchivesActivity;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.MaintainArchivesEntity;
import com.bellabex.autopartsmaster.util.ToastMaker;

public class MaintainArchivesDetailActivity extends BaseActivity implements MaintainArchivesDetailContract.View {

    /**
     * The extra key must match the one onCreate reads back.
     */
    public static void start(Context context, MaintainArchivesEntity entity) {
        Intent starter = new Intent(context, MaintainArchivesDetailActivity.class);
        starter.putExtra("entity", entity);
        context.startActivity(starter);
    }

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.vin_number_tv)
    TextView vinNumberTv;
    @BindView(R.id.car_model_tv)
    TextView carModelTv;
    @BindView(R.id.maintain_rv)
    RecyclerView maintainRv;
    @BindView(R.id.bottom_btn)
    Button bottomBtn;
    private MaintainArchivesDetailContract.Presenter mPresenter;
    private MaintainArchivesEntity mEntity;
    private MaintainArchivesDetailAdapter mAdapter;

    @Override
    protected int fetchLayoutId() {
        // Layout whose IDs the bound fields and the click handler refer to.
        return R.layout.activity_maintain_archives_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter registers itself through setPresenter
        new MaintainArchivesDetailPresenter(this);
        title.setText("维保档案详情");
        // Read from the intent right away so the screen is filled before the network reply
        // arrives.
        mEntity = (MaintainArchivesEntity) getIntent().getSerializableExtra("entity");

        nameTv.setText(mEntity.name);
        phoneTv.setText(mEntity.phone);
        vinNumberTv.setText(mEntity.vin);
        carModelTv.setText(mEntity.title);

        maintainRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MaintainArchivesDetailAdapter();
        maintainRv.setAdapter(mAdapter);

        // Each element becomes one dated section in the adapter.
        mAdapter.setData(mEntity.items);
    }

    @Override
    protected void onResume() {
        // mPresenter was set while onCreate built the presenter, and this also runs after
        // returning from the edit or create screen, so saved changes show up.
        super.onResume();
        //Activity可见时请求数据
        mPresenter.loadDetail(mEntity.object_id);
    }

    @OnClick({R.id.edit_tv, R.id.left, R.id.bottom_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.edit_tv:
                EditArchivesActivity.startEditArchivesActivity(this,mEntity.object_id,mEntity.name,mEntity.phone,mEntity.car_num,mEntity.vin);
                break;
            case R.id.bottom_btn:
                if(mEntity!=null){
                    CreateArchivesActivity.startCreateArchivesActivity(this,mEntity.object_id,mEntity.name,mEntity.phone,mEntity.car_num,mEntity.vin);
                }else{
                    ToastMaker.show("当前网络不给力哦~");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(MaintainArchivesDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onLoadDetail(MaintainArchivesEntity entity) {
       // Replacing mEntity means the next edit or create launch and the next reload use the
       // returned object_id and fields.
       mEntity = entity;
       nameTv.setText(entity.name);
       phoneTv.setText(entity.phone);
       vinNumberTv.setText(entity.vin);
       carModelTv.setText(entity.title);
       mAdapter.setData(entity.items);
    }

}
