/*
 * Shows the list of maintenance archives. onCreate builds a presenter that registers itself back
 * through setPresenter, then attaches an ArchivesAdapter. Every onResume asks the presenter to
 * reload, so records created on another screen appear on return. Tapping a row opens the detail
 * screen for that record, the bottom button opens the create screen, and the left header view
 * closes this screen. Results arrive through showArchives, which hands the list to the adapter.
 */
package com.bellabex.autopartsmaster.archives;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.archives.create.CreateArchivesActivity;
import com.bellabex.autopartsmaster.archives.detail.MaintainArchivesDetailActivity;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.MaintainArchivesEntity;

import java.util.List;

public class MaintainArchivesActivity extends BaseActivity implements MaintainArchivesContract.View {

    private MaintainArchivesContract.Presenter mPresenter;
    private ArchivesAdapter mAdapter;

    /**
     * Starts the screen with no extras.
     */
    public static void startMaintainArchivesActivity(Context context) {
        context.startActivity(new Intent(context, MaintainArchivesActivity.class));
    }

    protected int fetchLayoutId() {
        return R.layout.activity_maintain_archives;
    }

    /**
     * These fields are filled by MaintainArchivesActivity_ViewBinding and are used right after
     * super.onCreate, so binding must have happened by then.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.archives_rv)
    RecyclerView archivesRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("维保档案");
        right.setVisibility(View.VISIBLE);
        right.setText("搜索");
        // The presenter's constructor calls setPresenter on this activity, which is the only place
        // mPresenter is assigned.
        new MaintainArchivesPresenter(this);
        archivesRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ArchivesAdapter();
        mAdapter.setOnItemClickListener(new ArchivesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, final MaintainArchivesEntity data) {
                MaintainArchivesDetailActivity.start(MaintainArchivesActivity.this, data);
            }
        });
        archivesRv.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the list each time the screen comes
        // back to the foreground, for example after creating an archive.
        mPresenter.loadArchives();
    }

    @OnClick({R.id.left, R.id.right, R.id.bottom_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.bottom_btn:
                CreateArchivesActivity.startCreateArchivesActivity(MaintainArchivesActivity.this);
                break;
        }
    }

    @Override
    public void setPresenter(MaintainArchivesContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showArchives(List<MaintainArchivesEntity> datas) {
        mAdapter.setData(datas);
    }

    @Override
    public void showArchivesFailed(String msg) {
    }
}
