/*
 * Counts a TextView up from 0 to a whole number. An ObjectAnimator calls setNumber on each frame
 * with an eased float, which is shown with grouping and two decimals. Once the animation ends, the
 * plain integer replaces it.
 */
package com.zalbetor.six320.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

public class RunTextView extends AppCompatTextView {

    private int duration; //滚动总时间
    private float number; //当前显示的数字


    public RunTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        duration = 1000;
    }

    public float getNumber() {
        return number;
    }

    /**
     * The animator finds this setter through the property name "number", so renaming it breaks the
     * animation.
     */
    public void setNumber(float number) {
        this.number = number;
        setText(String.format("%,.2f", number));
    }

    public void animateNumber(final int end) {
        // 通过属性 "number" 驱动 setNumber，从 0 滚动到 end
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "number", 0, end);
        animator.setDuration(duration);
        //setInterpolator 设置的是 ObjectAnimator 的效果，而不是 TextView 的效果。
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // 动画结束时显示未格式化的最终数值
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Example: for end 1234, the last frame shows "1,234.00" in the default locale,
                // and this line then shows "1234".
                setText(String.valueOf(end));
            }
        });
        animator.start();
    }
}
