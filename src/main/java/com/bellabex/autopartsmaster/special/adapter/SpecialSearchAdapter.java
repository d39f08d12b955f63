/*
 * Fills each search-result row from a PartCarEntity: label, pid, remark, main group, subgroup,
 * figure number and an HTML link line. A tap on the link line is handed to the owning screen as a
 * child click, while the copy icon handles its own tap.
 */
package com.bellabex.autopartsmaster.special.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.PartCarEntity;
import com.bellabex.autopartsmaster.util.CopyUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.util.List;

public class SpecialSearchAdapter extends BaseQuickAdapter<PartCarEntity, BaseViewHolder> {
    public SpecialSearchAdapter(int layoutResId, List<PartCarEntity> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper,  PartCarEntity item) {
        helper.setText(R.id.parts_position,item.label);
        helper.setText(R.id.parts_no,item.pid);
        TextView parts_remark = helper.getView(R.id.parts_remark);
        TextView parts_next = helper.getView(R.id.parts_next);
        TextView tv_main = helper.getView(R.id.tv_main);
        TextView tv_struct = helper.getView(R.id.tv_struct);
        TextView tv_tu = helper.getView(R.id.tv_tu);
        // Turns the break tags in remark into newlines so each remark line shows on its own row; a
        // null remark throws a NullPointerException here.
        parts_remark.setText("备注："+item.remark.replace("<br/>", "\n").replace("<br/>", "\n").replace("<br /\\>", "\n"));
        tv_main.setText("主组："+item.num+" "+item.maingroup_label);
        tv_struct.setText("分组："+item.subgroup+" "+ item.struct_label);
        tv_tu.setText("图号："+item.mid);
        // Html.fromHtml renders the font tag, so only "分解图" appears in blue (#0076FF) after the
        // group number and name.
        parts_next.setText(Html.fromHtml(item.num + " " + item.maingroupname + "→(" + item.num + "_  <font color='#0076FF'>  分解图" + "</font>"));
        // Registers parts_next for child clicks, so the adapter's item-child-click listener, set
        // outside this class, receives the tap.
        helper.addOnClickListener(R.id.parts_next);
        ImageView imageView=helper.getView(R.id.iv_copy);
        // A new listener is set on every bind, so a recycled row always copies the pid of the item
        // it currently shows.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CopyUtil.copyText(item.pid);
                ToastMaker.show("复制成功");
            }
        });
    }
}
