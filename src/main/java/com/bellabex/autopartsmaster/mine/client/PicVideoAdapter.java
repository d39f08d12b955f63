package com.bellabex.autopartsmaster.mine.client;

import com.bellabex.autopartsmaster.mine.crm.CrmWritePicAdapter;

import java.util.List;

/**
 * Picture and video grid of the client forms: an empty path is the add tile, any other path a
 * thumbnail with a delete button and, for video, a play icon. It binds rows exactly like the CRM
 * write screen's {@link CrmWritePicAdapter}.
 */
public class PicVideoAdapter extends CrmWritePicAdapter {

    public PicVideoAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }
}
