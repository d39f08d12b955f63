/*
 * Lists document entries passed in the launching intent and opens a web screen at the tapped
 * entry. start packs the list as the "doc" parcelable extra. onCreate reads it back into mDoc and
 * gives it to a DocumentAdapter, with this activity as the click listener. onItemClick passes the
 * whole list and the tapped position to ShowWebActivity. The back view finishes the activity.
 */
package com.bellabex.autopartsmaster.car.model.document;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.DocumentEntity;
import com.bellabex.autopartsmaster.listener.SimpleOnItemClickListener;
import com.bellabex.autopartsmaster.web.ShowWebActivity;

import java.util.ArrayList;

public class DocumentActivity extends BaseActivity implements View.OnClickListener,
    SimpleOnItemClickListener {
  private ArrayList<DocumentEntity.WxdocBean> mDoc;

  public static void start(Context context, ArrayList<DocumentEntity.WxdocBean> doc) {
    Intent intent = new Intent(context, DocumentActivity.class);
    // The key "doc" must match the key read in onCreate.
    intent.putParcelableArrayListExtra("doc", doc);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_document);

    findViewById(R.id.left).setOnClickListener(this);
    TextView title = findViewById(R.id.title);
    title.setText("维修文档");
    // If the extra is missing, mDoc is null; the adapter then shows no rows, so onItemClick is
    // never reached.
    mDoc = getIntent().getParcelableArrayListExtra("doc");
    RecyclerView docRv = findViewById(R.id.doc_rv);
    docRv.setLayoutManager(new LinearLayoutManager(this));
    DocumentAdapter documentAdapter = new DocumentAdapter(mDoc, this);
    docRv.setAdapter(documentAdapter);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.left) {
      finish();
    }
  }

  @Override
  public void onItemClick(int position) {
    ShowWebActivity.startWeb(this, mDoc, position);
  }
}
