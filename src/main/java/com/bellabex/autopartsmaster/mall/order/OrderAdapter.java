/*
 * Renders the order list for OrderFragment. setData replaces or extends the backing list by page
 * number. Each row's holder shows the first goods item and buttons that depend on the order's
 * status, and clicks are routed to OnItemClickListener. The status code picks both the labels in
 * updateUi and the callback in onClick, so the two branches must stay in step: status 1 offers
 * cancel and pay, 2 a refund request, 21 receipt confirmation, and any other status only the
 * invoice button.
 */
package com.bellabex.autopartsmaster.mall.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.OrderEntity;

import java.util.List;

/**
 * 描述:订单列表适配器
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

    /**
     * Backing list. It is null until the first setData, and getItemCount reports 0 in that case.
     */
    private List<OrderEntity> mData;

    private OnItemClickListener mListener;

    /**
     * Page 1 swaps in the given list as is. Later pages append to it, so they expect page 1 to
     * have set a list first. An empty or null later page changes nothing but still triggers a
     * redraw.
     */
    public void setData(List<OrderEntity> data, int page) {
        if (page == 1) {
            mData = data;
        } else {
            if (data != null && !data.isEmpty()) {
                mData.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        // The position comes from getItemCount over the same mData, so it is in range here.
        holder.updateUi(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Implemented by OrderFragment. Each callback gets the row position and that row's order.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, OrderEntity bean);

        void onCancelClick(int position, OrderEntity bean);

        void onPayClick(int position, OrderEntity bean);

        void onRejectedClick(int position, OrderEntity bean);

        void onReceiveClick(int position, OrderEntity bean);

        void onInvoiceClick(int position, OrderEntity bean);
    }

    class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView orderStatusTv;
        ImageView partIv;
        TextView partNameTv;
        TextView priceTv;
        TextView countTv;
        TextView timeTv;
        TextView allPriceTv;
        TextView cancelTv;
        TextView actionTv;

        public OrderViewHolder(View itemView) {
            super(itemView);
            orderStatusTv = itemView.findViewById(R.id.order_status_tv);
            partIv = itemView.findViewById(R.id.part_iv);
            partNameTv = itemView.findViewById(R.id.part_name_tv);
            priceTv = itemView.findViewById(R.id.price_tv);
            countTv = itemView.findViewById(R.id.count_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
            allPriceTv = itemView.findViewById(R.id.all_price_tv);
            cancelTv = itemView.findViewById(R.id.cancel_tv);
            actionTv = itemView.findViewById(R.id.action_tv);
            // One listener serves the whole row and both buttons, and onClick tells them apart by
            // view id.
            itemView.setOnClickListener(this);
            cancelTv.setOnClickListener(this);
            actionTv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A click on a row that was removed, or whose data changed before layout, reports
            // NO_POSITION and is dropped rather than reading a stale index.
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            OrderEntity bean = mData.get(pos);
            if (mListener != null) {
                switch (v.getId()) {
                    // The left button means cancel for unpaid orders (status 1) and invoice for
                    // every other status, matching the label set in updateUi.
                    case R.id.cancel_tv:
                        if (bean.status == 1) {
                            mListener.onCancelClick(pos, bean);
                        } else {
                            mListener.onInvoiceClick(pos, bean);
                        }
                        break;
                    // Statuses without a branch here get no callback; updateUi hides this button
                    // for them.
                    case R.id.action_tv:
                        if (bean.status == 1) {
                            mListener.onPayClick(pos, bean);
                        } else if (bean.status == 2) {
                            mListener.onRejectedClick(pos, bean);
                        } else if (bean.status == 21) {
                            mListener.onReceiveClick(pos, bean);
                        }
                        break;
                    // Any other clicked view, which is the row itself, opens the order.
                    default:
                        mListener.onItemClick(pos, bean);
                }
            }
        }

        public void updateUi(OrderEntity bean) {
            String orderStatus = getOrderStatus(bean);

            // Only the first goods entry of an order is shown in the row.
            OrderEntity.GoodsBean goodsBean = bean.goods.get(0);

            orderStatusTv.setText(orderStatus);
            Glide.with(partIv.getContext()).load(goodsBean.img).placeholder(R.drawable.icon_part_default).into(partIv);
            partNameTv.setText(goodsBean.title);
            // Example: goods_price 12.5 and unit 个 give "¥12.5/个(含税)", the tax-inclusive unit
            // price.
            priceTv.setText("¥" + goodsBean.goods_price + "/" + goodsBean.unit + "(含税)");
            countTv.setText("x" + goodsBean.goods_nums);
            timeTv.setText(bean.create_time);
            allPriceTv.setText(bean.payable_amount);
            // Example: status 21 shows "申请开票" (request invoice) on the left button and "确认收货"
            // (confirm receipt) on the right.
            cancelTv.setText(bean.status == 1 ? "取消订单" : "申请开票");
            if (bean.status == 1) {
                actionTv.setText("立即付款");
                actionTv.setVisibility(View.VISIBLE);
            } else if (bean.status == 2) {
                actionTv.setText("申请退款");
                actionTv.setVisibility(View.VISIBLE);
            } else if (bean.status == 21) {
                actionTv.setText("确认收货");
                actionTv.setVisibility(View.VISIBLE);
            } else {
                // Any other status, such as 5 (finished), leaves only the left invoice button.
                actionTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps a status code to its label, and a code not listed returns an empty string. Example: 6
     * gives "售后" (after-sales).
     */
    private String getOrderStatus(OrderEntity bean) {
        String orderStatus = "";
        switch (bean.status) {
            case 1:
                orderStatus = "待支付";
                break;
            case 2:
                orderStatus = "待发货";
                break;
            case 21:
                orderStatus = "已发货";
                break;
            case 4:
                orderStatus = "作废";
                break;
            case 5:
                orderStatus = "订单结束";
                break;
            case 6:
                orderStatus = "售后";
                break;
            case 7:
                orderStatus = "售后结束";
                break;
            case 3:
                orderStatus = "取消订单";
                break;
        }
        return orderStatus;
    }
}
