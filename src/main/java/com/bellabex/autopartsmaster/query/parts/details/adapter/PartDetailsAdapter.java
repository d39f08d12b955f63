/*
 * Renders a part's detail screen as one mixed RecyclerView list, where each PartDetailsEntity's
 * item type picks a layout and a binding branch. The constructor maps each type constant to a
 * layout. convert switches on the holder's view type and casts the item to the entity class that
 * matches it. Header rows, base info, prices, alternative part numbers, brand articles, components
 * and vehicle rows are filled this way. Taps on the registered child views go back through the
 * adapter's child-click mechanism, so the screen that owns the data handles expanding sections and
 * navigating.
 */
package com.bellabex.autopartsmaster.query.parts.details.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.PartDetailsBaseEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailsComponentEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailsEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailsPriceEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailsTitleEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailstGeneracarsEntity;
import com.bellabex.autopartsmaster.data.entity.PartsArticlesEntity;
import com.bellabex.autopartsmaster.data.entity.PartsReplaceBean;

import java.util.List;

/**
 * 配件详情适配器
 */
public class PartDetailsAdapter extends BaseMultiItemQuickAdapter<PartDetailsEntity, BaseViewHolder> {

    /**
     * Negative values mark section title and empty rows, and positive values mark content rows.
     * The data entities must report these same numbers as their item type, or a row gets no layout
     * and no branch.
     */
    private final static int TYPE_REPLACE_TITLE = -2;
    private final static int TYPE = -1;
    private final static int TYPE1 = 1;
    private final static int TYPE2 = 2;
    private final static int TYPE3 = 3;
    private final static int TYPE4 = 4;
    private final static int TYPE5 = 5;
    private final static int TYPE6 = 6;
    private final static int TYPE7 = 7;

    private final static int TYPE_GENERA_TITLE = -22;
    private final static int TYPE_GENERA_EMPTY = -23;
    /**
     * Each addItemType call ties a type to its layout before any row is bound. TYPE4 and TYPE7
     * share one brand layout and are bound by the same branch.
     */
    public PartDetailsAdapter(List<PartDetailsEntity> data) {
        super(data);

        addItemType(TYPE_REPLACE_TITLE, R.layout.part_second_title_item);
        addItemType(TYPE, R.layout.part_details_title_item);
        addItemType(TYPE1, R.layout.part_details_head_item);
        addItemType(TYPE2, R.layout.part_details_price_item);
        addItemType(TYPE3, R.layout.part_details_other_price_item);
        addItemType(TYPE4, R.layout.part_details_brand_item);
        addItemType(TYPE7, R.layout.part_details_brand_item);
        addItemType(TYPE5, R.layout.part_details_widget_item);
        addItemType(TYPE6, R.layout.part_details_vehicle_item);

        addItemType(TYPE_GENERA_TITLE, R.layout.genra_second_title_item);
        addItemType(TYPE_GENERA_EMPTY, R.layout.genra_empty_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartDetailsEntity item) {

        // Each cast below depends on the row's item type matching its entity class. For example, a
        // row of type 3 must be a PartsReplaceBean.PidBean, or the cast throws ClassCastException.
        switch (helper.getItemViewType()) {
            case TYPE_GENERA_TITLE:
                // The genera title reads isGenraShow, while the plain title at TYPE reads isShow.
                // The two kinds of section track their expanded state in separate flags.
                PartDetailsTitleEntity titleGenra = (PartDetailsTitleEntity) item;
                helper.setText(R.id.tv_title, titleGenra.title);
                // Makes the whole title row a child-click target, so the listener can flip the
                // flag and refresh the list. This adapter only draws the arrow.
                helper.addOnClickListener(R.id.ll_genra_title);
                ImageView imageGenraView = helper.getView(R.id.img_up_down);
                if (titleGenra.isGenraShow) {
                    imageGenraView.setImageResource(R.drawable.ic_down);
                } else {
                    imageGenraView.setImageResource(R.drawable.ic_up);
                }
                break;
            // The empty placeholder has a static layout, so there is nothing to bind.
            case TYPE_GENERA_EMPTY:

                break;
            case TYPE:
                PartDetailsTitleEntity title = (PartDetailsTitleEntity) item;
                helper.setText(R.id.tv_title, title.title);
                helper.addOnClickListener(R.id.ll_title);
                ImageView imageView = helper.getView(R.id.img_up_down);
                if (title.isShow) {
                    imageView.setImageResource(R.drawable.ic_down);
                } else {
                    imageView.setImageResource(R.drawable.ic_up);
                }
                break;
            case TYPE1:
                PartDetailsBaseEntity baseEntity = (PartDetailsBaseEntity) item;
                // The label can contain a literal break tag. Replacing it with a newline and
                // trimming turns one tagged string into two display lines.
                helper.setText(R.id.tv_part_name, baseEntity.label.replace("<Br \\>", "\n").trim());
                helper.setText(R.id.tv_pid, baseEntity.pid);
                // The remark is cleaned of two spellings of the break tag, first "<Br/>" and then
                // "<Br \>".
                helper.setText(R.id.tv_remark, baseEntity.remark.replace("<Br/>", "\n").replace("<Br \\>", "\n").trim());
                helper.setText(R.id.tv_price, baseEntity.app_sale_price);
                helper.setText(R.id.tv_time, baseEntity.updatetime);

                RelativeLayout rlEngName = helper.getView(R.id.rl_engpid);
                // The English part number row collapses when engpid is null or empty. This way no
                // blank line is left in the head card.
                if (TextUtils.isEmpty(baseEntity.engpid)) {
                    rlEngName.setVisibility(View.GONE);
                } else {
                    rlEngName.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_engpid, baseEntity.engpid);
                }

                RelativeLayout standard_label = helper.getView(R.id.rl_standard_name);
                if (TextUtils.isEmpty(baseEntity.standard_label)) {
                    standard_label.setVisibility(View.GONE);
                } else {
                    standard_label.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_part_standard_name, baseEntity.standard_label);
                }
                break;
            case TYPE2:
                PartDetailsPriceEntity priceEntity = (PartDetailsPriceEntity) item;
                helper.setText(R.id.tv_manufacturers, priceEntity.mill);
                helper.setText(R.id.tv_remark, priceEntity.remark);
                helper.setText(R.id.tv_update_time, priceEntity.update_date);
                helper.setText(R.id.tv_price_exclusive_tax, priceEntity.eot_price);
                helper.setText(R.id.tv_price_including_tax, priceEntity.cost_price);
                helper.setText(R.id.tv_price, priceEntity.sale_price);
                break;
            case TYPE3:
                PartsReplaceBean.PidBean pidBean = (PartsReplaceBean.PidBean) item;
                helper.setText(R.id.tv_brand, pidBean.brandcn);
                helper.setText(R.id.tv_pid, pidBean.pid);
                // Concatenating with "" turns prices into a String whatever its field type, so
                // setText receives text rather than a number.
                helper.setText(R.id.tv_price, "" + pidBean.prices);

                TextView tv_pid = helper.getView(R.id.tv_new);
                if (pidBean.isNew) {
                    tv_pid.setVisibility(View.VISIBLE);
                } else {
                    tv_pid.setVisibility(View.GONE);
                }

                // Only the part number text is clickable, which lets the listener open that
                // alternative part.
                helper.addOnClickListener(R.id.tv_pid);

                break;
            case TYPE4:
            case TYPE7:
                PartsArticlesEntity partsArticlesEntity = (PartsArticlesEntity) item;
                ImageView brand_logo = helper.getView(R.id.img_logo);

                // The logo URL is image_host, a slash and logo_url. For example, host "h" and logo
                // "a.png" give "h/a.png".
                Glide.with(mContext).load(partsArticlesEntity.supplier_detail.image_host + "/"
                        + partsArticlesEntity.supplier_detail.logo_url).into(brand_logo);
                helper.setText(R.id.tv_brand, partsArticlesEntity.supplier_detail.name_cn);
                helper.setText(R.id.tv_part_name, partsArticlesEntity.label);
                helper.setText(R.id.tv_oe, partsArticlesEntity.normalize_article_number);
                helper.setText(R.id.tv_model, partsArticlesEntity.Status);
                // The description is written only when it is non-empty. Otherwise tv_remark is not
                // written during this bind.
                if (!TextUtils.isEmpty(partsArticlesEntity.description)) {
                    helper.setText(R.id.tv_remark, partsArticlesEntity.description);
                }

                ImageView imageView1 = helper.getView(R.id.img);
                if (partsArticlesEntity.images != null && partsArticlesEntity.images.size() > 0) {
                    Glide.with(mContext).load(partsArticlesEntity.supplier_detail.image_host + "/"
                            + partsArticlesEntity.images.get(0)).into(imageView1);

                } else {
                    // Clearing first stops any load still pending for this reused view, so it
                    // cannot replace the default icon set next.
                    Glide.clear(imageView1);
                    imageView1.setImageResource(R.drawable.icon_part_default);
                }
                helper.addOnClickListener(R.id.tv_oe);
                break;
            case TYPE5: //组件
                PartDetailsComponentEntity componentEntity = (PartDetailsComponentEntity) item;
                helper.setText(R.id.tv_part_name, componentEntity.label);
                helper.setText(R.id.tv_oe, componentEntity.pid);
                helper.setText(R.id.tv_remark, componentEntity.remark);
                helper.setText(R.id.tv_count, componentEntity.num);
                helper.setText(R.id.tv_model, componentEntity.model);
                break;
            case TYPE6:
                PartDetailstGeneracarsEntity generaCarsEntity = (PartDetailstGeneracarsEntity) item;
                helper.setText(R.id.tv_market, generaCarsEntity.brandname);
                helper.setText(R.id.tv_year, generaCarsEntity.year);
                helper.setText(R.id.tv_model, generaCarsEntity.cars_model);
                helper.setText(R.id.tv_marker, generaCarsEntity.market);

                ImageView right = helper.getView(R.id.img_right);
                // Only rows whose from equals 10 show the right arrow and register rl_generacars
                // for clicks. Every other value hides the arrow and adds no click target.
                if (generaCarsEntity.from == 10) {
                    right.setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.rl_generacars);
                } else {
                    right.setVisibility(View.GONE);
                }
                break;
        }
    }
}
