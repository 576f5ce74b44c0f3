/*
 * A row with a left label, a right value and an optional arrow. The constructor reads leftHint,
 * rightHint and showArrow from XML, inflates simple_item into itself, binds the three views and
 * copies the read values into them. Callers may later change the right text and test whether it
 * shows an empty or zero amount.
 */
package com.zalbetor.six320.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbetor.six320.R;

public class SimpleItemLayout extends RelativeLayout {

  private Context context;

  @BindView(R.id.left_hint)
  TextView leftHintView;
  @BindView(R.id.right_hint)
  TextView rightHintView;
  @BindView(R.id.arrow_icon)
  ImageView arrowIcon;

  String leftHint;
  String rightHint;
  boolean arrowVisible;

  public SimpleItemLayout(Context context) {
    this(context, null);
  }

  public SimpleItemLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SimpleItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    TypedArray typedArray = context.obtainStyledAttributes(attrs,
        R.styleable.SimpleItemLayout, defStyleAttr, 0);
    // 属性顺序：左侧提示、右侧提示、是否显示箭头
    leftHint = typedArray.getString(R.styleable.SimpleItemLayout_leftHint);
    rightHint = typedArray.getString(R.styleable.SimpleItemLayout_rightHint);
    // showArrow defaults to true, so the arrow is visible unless the XML turns it off.
    arrowVisible = typedArray.getBoolean(R.styleable.SimpleItemLayout_showArrow, true);
    // The values are copied into fields before recycle, because the TypedArray must not be read
    // after it is recycled.
    typedArray.recycle();
    initViews();
  }

  private void initViews() {
    ButterKnife.bind(SimpleItemLayout.this, View.inflate(context, R.layout.simple_item, this));
    applyLeftHint();
    applyRightHint();
    updateArrowVisibility();
  }

  private void updateArrowVisibility() {
    arrowIcon.setVisibility(arrowVisible ? VISIBLE : GONE);
  }

  private void applyRightHint() {
    // A null or empty hint leaves the text that the simple_item layout already has.
    if (!TextUtils.isEmpty(rightHint)) {
      rightHintView.setText(rightHint);
    }
  }

  private void applyLeftHint() {
    if (!TextUtils.isEmpty(leftHint)) {
      leftHintView.setText(leftHint);
    }
  }

  /**
   * Only the view is updated: the rightHint field keeps its XML value, and a null or empty
   * argument cannot clear the text.
   */
  public void setRightHint(String rightHint) {
    if (!TextUtils.isEmpty(rightHint)) {
      rightHintView.setText(rightHint);
    }
  }

  /**
   * True for empty text or a zero amount with or without a unit, e.g. "0KB" or "0.00"; "0.5KB" and
   * "05" are not zero.
   */
  public boolean isRightHintEmptyOrZero() {
    // Reads the text currently shown, so the result reflects setRightHint or the layout's own text
    // rather than the rightHint field.
    return TextUtils.isEmpty(rightHintView.getText()) ||
        rightHintView.getText().toString().matches("0+([.,]0*)?\\D*");
  }

}
