/*
 * Serves a fixed list of DetailsImageView pages to a ViewPager and uses each view itself as the
 * page key. instantiateItem adds the view and returns it, isViewFromObject compares by identity,
 * and destroyItem removes that same view.
 */
package com.zalbetor.six320.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zalbetor.six320.view.DetailsImageView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private List<DetailsImageView> images;

    //构造函数
    public ImagePagerAdapter(List<DetailsImageView> images) {
        this.images = images;
    }

    //获取图片的总个数
    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    //判断页面视图是否与该对象对应
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    //销毁一个页卡，这里就是从ViewPager中移除一个图片视图
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(images.get(position));
    }

    //创建一个页卡，这里就是向ViewPager中添加一个现有的图片视图
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so this relies on the pager destroying a page before
        // asking for it again.
        container.addView(images.get(position));
        return images.get(position);
    }
}
