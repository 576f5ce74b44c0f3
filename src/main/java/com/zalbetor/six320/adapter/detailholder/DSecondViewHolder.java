/*
 * Fills one product-summary row from a ProDetbean.SecondBean and opens the bean's coupon link
 * through AlibcNavigator when the buy button is tapped. bind must run before the click can do
 * anything, because it stores the context and couponLink that buying reads. Until then couponLink
 * is null and the tap is ignored.
 */
package com.zalbetor.six320.adapter.detailholder;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbetor.six320.R;
import com.zalbetor.six320.bean.ProDetbean;
import com.zalbetor.six320.util.AlibcNavigator;

public class DSecondViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_d_second_by)
    TextView baoyouFlag;
    @BindView(R.id.item_d_second_name)
    TextView    name;
    @BindView(R.id.item_d_second_price)
    TextView    price;
    @BindView(R.id.item_d_second_oriprice)
    TextView    oriPrice;
    @BindView(R.id.item_d_second_count_and_evaluate)
    TextView    sellCount;
    @BindView(R.id.item_d_second_counprice)
    TextView    couponPrice;
    @BindView(R.id.item_d_second_tb)
    ImageView   flag;
    @BindView(R.id.item_d_second_limit_time)
    TextView    limitTime;
    Context context;
    /**
     * Copied from the bean on each bind. It stays null if the bean has no link, and buying checks
     * for that.
     */
    String couponLink;

    public DSecondViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Context context, ProDetbean.SecondBean bean) {
        this.context = context;
        couponLink = bean.getCouponLink();
        // The platform badge uses a drawable for Tmall items and a mipmap for every other item.
        if (bean.isTmall()) {
            flag.setBackgroundResource(R.drawable.tmall);
        } else {
            flag.setBackgroundResource(R.mipmap.taobao);
        }
        baoyouFlag.setVisibility(bean.isBaoyou() ? View.VISIBLE : View.GONE);
        name.setText(bean.getName());
        price.setText(bean.getPrice());
        oriPrice.setText("原价¥" + bean.getOriPrice());
        // setFlags replaces all of the paint's flags with strike-through alone, so the original
        // price is drawn crossed out.
        oriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        sellCount.setText(bean.getSellCount() + "人购买");
        couponPrice.setText("一键优惠" + bean.getCounprice() + "元");
        // An empty or null limit time hides the label instead of showing it blank.
        if (TextUtils.isEmpty(bean.getLimitime())) {
            limitTime.setVisibility(View.GONE);
        } else {
            limitTime.setVisibility(View.VISIBLE);
            limitTime.setText(bean.getLimitime());
        }
    }

    @OnClick(R.id.item_d_second_buying)
    void buying() {
        if (couponLink != null)
            AlibcNavigator.openTradePage(context, couponLink);
    }
}
