// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): the animators an item plays when it first appears.
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
