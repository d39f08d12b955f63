package com.bellabex.autopartsmaster.mine.client;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CrmOptionBean;

import java.util.List;

/**
 * Filter chips for the client list. Each chip shows a filter's key and is drawn selected while the
 * filter's isSelected flag is set; the caller toggles the flags and refreshes.
 */
public class SelectTypeAdapter extends BaseQuickAdapter<CrmOptionBean.AppCrmOptionsDataBean.UserListFilterBean, BaseViewHolder> {

    public SelectTypeAdapter(int layoutResId, List<CrmOptionBean.AppCrmOptionsDataBean.UserListFilterBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CrmOptionBean.AppCrmOptionsDataBean.UserListFilterBean item) {
        helper.setText(R.id.tv_type, item.key);
        // Set on every bind, since recycled chips keep the previous state.
        helper.getView(R.id.tv_type).setSelected(item.isSelected);
    }

    /**
     * Returns the value of the first selected filter, or "" when none is selected.
     */
    public String getSelect() {
        for (CrmOptionBean.AppCrmOptionsDataBean.UserListFilterBean bean : getData()) {
            if (bean.isSelected) {
                return TextUtils.isEmpty(bean.value) ? "" : bean.value;
            }
        }
        return "";
    }
}
