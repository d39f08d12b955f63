/*
 * Styles a part row as the closing row of a section, giving it rounded bottom corners and a 10 dp
 * bottom margin that separates it from the next section.
 */
package com.bellabex.autopartsmaster.archives.detail;

import android.view.View;
import android.view.ViewGroup;

import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.util.DensityUtil;

public class ArchivesFooterViewHolder extends ArchivesViewHolder {

    public ArchivesFooterViewHolder(View view) {
        super(view);
        view.setBackgroundResource(R.drawable.shape_white_bottom_corners5);
        ((ViewGroup.MarginLayoutParams)view.getLayoutParams()).bottomMargin = DensityUtil.dip2px(MainApplication.getAppContext(),10);

    }

}
