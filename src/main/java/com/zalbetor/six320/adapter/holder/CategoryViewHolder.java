/*
 * Drives a row of four image tiles and a countdown. bind sets the countdown's hours, minutes and
 * seconds from TimeUtil, loads the tile images from the settings bean, and keeps the context for
 * the click handlers. Three tiles run a network check and then open a listing activity with a
 * keyword extra; the fourth switches a tab on the hosting MainActivity. bind must run before any
 * tap, since every handler uses the stored context.
 */
package com.zalbetor.six320.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbetor.six320.R;
import com.zalbetor.six320.act.MainActivity;
import com.zalbetor.six320.act.Special99Activity;
import com.zalbetor.six320.act.SpecialActivity;
import com.zalbetor.six320.bean.HomeTrade2Bean;
import com.zalbetor.six320.common.ImageLoader;
import com.zalbetor.six320.util.AppUtil;
import com.zalbetor.six320.util.TimeUtil;
import com.zalbetor.six320.view.EasyCountDownTextureView;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_category_nine)
    ImageView categoryNine;
    @BindView(R.id.item_category_fans)
    ImageView categoryFans;
    @BindView(R.id.item_category_recommend)
    ImageView categoryRecommend;
    @BindView(R.id.item_category_notice)
    ImageView categoryNotice;
    @BindView(R.id.count_timer)
    EasyCountDownTextureView timer;
    Context context;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Context context, HomeTrade2Bean.DataBean.AppSettingBean data) {
        this.context = context;
        timer.setTimeHour(TimeUtil.getHoursToNextSlot());
        timer.setTimeMinute(TimeUtil.getMinutesRemaining());
        timer.setTimeSecond(TimeUtil.getSecondsRemaining());
        // A null settings bean leaves the tile images as they were, although the countdown above
        // is still reset.
        if (data != null) {
            ImageLoader.loadImageOrPlaceholder(context, data.getBaoyou(), categoryNine);
            ImageLoader.loadImageOrPlaceholder(context, data.getTop(), categoryFans);
            ImageLoader.loadImageOrPlaceholder(context, data.getRecommend(), categoryRecommend);
            ImageLoader.loadImageOrPlaceholder(context, data.getTopic(), categoryNotice);
        }
    }

    @OnClick(R.id.item_category_nine)
    void clickNine() {
        // With no network, the handler shows a long toast and returns without starting any
        // activity.
        if (!AppUtil.isNetworkAvailable()) {
            Toast.makeText(context, "无网络环境,请检查.", Toast.LENGTH_LONG).show();
            return;
        }
        com.b.a.b.a(context, "homePage_daE");
        // Special99Activity is opened here, while the other two network-checked tiles open
        // SpecialActivity. Each tile passes a different value under the extra key keyword.
        Intent intent = new Intent(context, Special99Activity.class);
        intent.putExtra("keyword", "9.9包邮");
        context.startActivity(intent);
    }

    @OnClick(R.id.item_category_fans)
    void clickFan() {
        if (!AppUtil.isNetworkAvailable()) {
            Toast.makeText(context, "无网络环境,请检查.", Toast.LENGTH_LONG).show();
            return;
        }
        com.b.a.b.a(context, "homePage_shiShi");
        Intent intent = new Intent(context, SpecialActivity.class);
        intent.putExtra("keyword", "实时热卖");
        context.startActivity(intent);
    }

    @OnClick(R.id.item_category_recommend)
    void clickRecommend() {
        if (!AppUtil.isNetworkAvailable()) {
            Toast.makeText(context, "无网络环境,请检查.", Toast.LENGTH_LONG).show();
            return;
        }
        com.b.a.b.a(context, "homePage_daE");
        Intent intent = new Intent(context, SpecialActivity.class);
        intent.putExtra("keyword", "大额优惠");
        context.startActivity(intent);
    }
    /**
     * The context must be a MainActivity, or the cast throws ClassCastException. Unlike the other
     * tiles, this one does no network check.
     */
    @OnClick(R.id.item_category_notice)
    void clickNotice() {
        ((MainActivity) context).selectAdvanceTab(2);
    }
}
