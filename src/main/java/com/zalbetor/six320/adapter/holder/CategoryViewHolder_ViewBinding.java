/*
 * Connects a CategoryViewHolder to its layout. The countdown is looked up by type, and each of the
 * four tiles is found once, cast into its ImageView field, and given a debounced click listener
 * that calls the matching handler. The tile views are also kept here so unbind can detach those
 * listeners. unbind clears the holder's fields and then the listeners, and throws if the bindings
 * were already cleared.
 */
package com.zalbetor.six320.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.six320.R;
import com.zalbetor.six320.view.EasyCountDownTextureView;

public class CategoryViewHolder_ViewBinding<T extends CategoryViewHolder> implements Unbinder {
  protected T target;

  /**
   * One reference per tile, needed only to remove its click listener in unbind.
   */
  private View nineView;
  private View fansView;
  private View recommendView;
  private View noticeView;

  @UiThread
  public CategoryViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.timer = Utils.findRequiredViewAsType(source, R.id.count_timer, "field 'timer'", EasyCountDownTextureView.class);
    // findRequiredView fetches the view once, so the same instance serves as both the field and
    // the click source. castView then checks that it is an ImageView and fails with the quoted
    // description otherwise.
    view = Utils.findRequiredView(source, R.id.item_category_nine, "field 'categoryNine' and method 'clickNine'");
    target.categoryNine = Utils.castView(view, R.id.item_category_nine, "field 'categoryNine'", ImageView.class);
    nineView = view;
    // DebouncingOnClickListener ignores further clicks until it resets on the next frame, so a
    // fast double tap yields one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNine();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_category_fans, "field 'categoryFans' and method 'clickFan'");
    target.categoryFans = Utils.castView(view, R.id.item_category_fans, "field 'categoryFans'", ImageView.class);
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFan();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_category_recommend, "field 'categoryRecommend' and method 'clickRecommend'");
    target.categoryRecommend = Utils.castView(view, R.id.item_category_recommend, "field 'categoryRecommend'", ImageView.class);
    recommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRecommend();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_category_notice, "field 'categoryNotice' and method 'clickNotice'");
    target.categoryNotice = Utils.castView(view, R.id.item_category_notice, "field 'categoryNotice'", ImageView.class);
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNotice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timer = null;
    target.categoryNine = null;
    target.categoryFans = null;
    target.categoryRecommend = null;
    target.categoryNotice = null;

    nineView.setOnClickListener(null);
    nineView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;

    this.target = null;
  }
}
