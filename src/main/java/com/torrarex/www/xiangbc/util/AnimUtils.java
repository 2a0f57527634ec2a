/*
 * Prepares animations for a single view. Three methods load XML animator resources, bind each to
 * the view and return them unstarted, so the caller must start the animators itself, for example
 * together in one set. hideView and showView instead run a fade at once and switch visibility.
 * They do nothing for a null view or one already in the target state.
 */
package com.torrarex.www.xiangbc.util;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.torrarex.www.xiangbc.R;

public class AnimUtils {

    /**
     * The first animator comes from obj_anim_in_to_left and the second from
     * obj_anim_int_alpha_0_1, both targeting the same view.
     */
    public static Animator[] getAnimatorListToLeft(View view, Context context) {
        //设置动画
        Animator animator = AnimatorInflater.loadAnimator(context, R.animator.obj_anim_in_to_left);
        animator.setTarget(view);
        Animator animator1 = AnimatorInflater.loadAnimator(context, R.animator.obj_anim_int_alpha_0_1);
        animator1.setTarget(view);
        return new Animator[]{animator, animator1};
    }

    public static Animator[] getAnimatorListToTop(View view, Context context) {
        //设置动画
        Animator animator = AnimatorInflater.loadAnimator(context, R.animator.obj_anim_in_to_top);
        animator.setTarget(view);
        Animator animator1 = AnimatorInflater.loadAnimator(context, R.animator.obj_anim_int_alpha_0_1);
        animator1.setTarget(view);
        return new Animator[]{animator, animator1};
    }

    public static Animator[] getAnimatorListAlpha(View view, Context context) {
        Animator animator1 = AnimatorInflater.loadAnimator(context, R.animator.obj_anim_int_alpha_0_1);
        animator1.setTarget(view);
        return new Animator[]{animator1};
    }

    /**
     * 隐藏控件
     */
    public static void hideView(View v) {
        // Uses a 500 ms fade.
        hideView(v, 500);
    }

    /**
     * 隐藏控件
     */
    public static void hideView(View v, int time) {
        if (null == v) {
            return;
        }
        if (v.getVisibility() == View.GONE) {
            return;
        }
        Animation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        alphaAnimation.setDuration(time);
        v.startAnimation(alphaAnimation);
        // Visibility is set to GONE as soon as the fade starts, not when it ends, so getVisibility
        // already reports GONE during the fade.
        v.setVisibility(View.GONE);
    }

    /**
     * 显示控件
     */
    public static void showView(View v) {
        showView(v, 500);
    }

    /**
     * 显示控件
     */
    public static void showView(View v, int time) {
        if (null == v) {
            return;
        }
        if (v.getVisibility() == View.VISIBLE) {
            return;
        }
        Animation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setDuration(time);
        v.startAnimation(alphaAnimation);
        v.setVisibility(View.VISIBLE);
    }
}
