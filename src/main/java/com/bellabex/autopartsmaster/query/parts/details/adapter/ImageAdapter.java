/*
 * Feeds a banner carousel with the picture list of one part, one page per PartsDetailsPicsEntity,
 * and loads each picture with Glide into a holder built from item_banner. The owner passes the
 * list and a Context to the constructor and may register a ButtonClickCallback through
 * setCallback. Each page's delete icon then reports that picture's id to the callback.
 */
package com.bellabex.autopartsmaster.query.parts.details.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.PartsDetailsPicsEntity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<PartsDetailsPicsEntity, ImageAdapter.BannerViewHolder> {
    private Context context;
    /**
     * Receives delete clicks from every page; it stays null until setCallback is called.
     */
    private ImageAdapter.ButtonClickCallback callback;

    public ImageAdapter(List<PartsDetailsPicsEntity> datas, Context context) {
        super(datas);
        this.context = context;
    }


    public interface ButtonClickCallback {
        void clickConfirm(String id);
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_banner, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, final PartsDetailsPicsEntity data, int position, int size) {

        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // img_source equal to 1 shows the rl_source overlay; any other value hides it, so a
        // recycled holder never keeps an earlier page's state.
        if (data.img_source == 1) {
            holder.rlSource.setVisibility(View.VISIBLE);
        } else {
            holder.rlSource.setVisibility(View.GONE);
        }
        // The delete icon is shown only when is_me equals 1. Any other value hides it.
        if (data.is_me == 1) {
            holder.imgDel.setVisibility(View.VISIBLE);
        } else {
            holder.imgDel.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, so the click always carries the id of the picture
        // bound most recently, not of an earlier one shown in a reused holder.
        holder.imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                callback.clickConfirm(data.id);
            }
        });
        // The same default part icon serves as placeholder while loading and as fallback when
        // loading fails. For example, a null or broken pic shows that icon instead of an empty
        // frame.
        Glide.with(context).load(data.pic).placeholder(R.drawable.icon_part_default).error(R.drawable.icon_part_default).into(holder.imageView);
    }

    public void setCallback(ImageAdapter.ButtonClickCallback callback) {
        this.callback = callback;
    }

    /**
     * Looks up the three views once per inflated page so onBindView only changes their state.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView imgDel;
        RelativeLayout rlSource;

        public BannerViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imageView);
            imgDel = (ImageView) view.findViewById(R.id.img_del);
            rlSource = (RelativeLayout) view.findViewById(R.id.rl_source);
        }
    }
}
