/*
 * A draggable image view that stays inside its parent and snaps to the nearer side edge when
 * released. Setup runs through setScreenHW, which the constructors and every onMeasure call; it
 * only acts once the parent has a nonzero width, then installs the touch listener and sets the
 * first position, guarded by isInitLocation so it happens once. During a drag the view moves with
 * layout() inside the parent's bounds. On release the position is committed as RelativeLayout
 * margins and setImageViewNearEdge animates it to an edge, storing the final margins in
 * lastPosition.
 */
package com.torrarex.www.xiangbc.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.util.DensityUtils;

// 可拖动并自动贴边的imageview
public class FloatImageView extends AppCompatImageView {

	private Context context;
	private ViewGroup rlRoot;
	/**
	 * Parent width and height in pixels, -1 until a parent is found; the drag clamps against these
	 * values.
	 */
	private int mScreenWidth = -1;
	private int mScreenHeight = -1;
	
	/**
	 * True when the last gesture moved more than 5 px. The touch listener returns it, so a release
	 * after a drag is consumed and the view's own click handling never sees it.
	 */
	private boolean isIntercept = false;
	/**
	 * Gap to the side edge in dp, converted through DensityUtils.dp2px each time it is used.
	 */
	private float mBtnMargin = 15;
	/**
	 * Left and top margins recorded after the last edge snap; {0, 0} means no snap has happened
	 * yet.
	 */
	private int[] lastPosition;
	private boolean isInitLocation = false;
	/**
	 * Raw screen coordinates of the last processed touch event, used to compute per-event drag
	 * offsets.
	 */
	private int relativeMoveX;
	private int relativeMoveY;
	/**
	 * Raw coordinates of ACTION_DOWN, used on release to tell a tap from a drag.
	 */
	private int startDownX;
	private int startDownY;

	public FloatImageView(Context context) {
		super(context);
		this.context = context;
		floatDragView(null);
	}

	public FloatImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		floatDragView(attrs);
	}

	public FloatImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		floatDragView(attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The parent usually reports width 0 on early passes, so setup is retried on each measure
		// until a real width is available.
		setScreenHW();
	}

	@SuppressLint("ClickableViewAccessibility")
	private void floatDragView(AttributeSet attrs) {
		if(attrs != null) {
			final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AppCompatImageView);
			// Reads the resource id at index 1 of the AppCompatImageView styleable array; 0 means
			// it is absent and nothing is loaded.
			int imgSrc = ta.getResourceId(1, 0);
			if(imgSrc != 0) {
				Glide.with(context).load(imgSrc).into(this);
			}
			ta.recycle();
		}
		// Inside a constructor the view has no parent yet, so this call returns early and setup
		// waits for onMeasure.
		setScreenHW();
		setClickable(true);
		setFocusable(true);

		lastPosition = new int[]{0, 0};
	}

	private void setScreenHW() {
		ViewGroup parent = ((ViewGroup) getParent());
		rlRoot = parent;
		if (rlRoot == null) {
			return;
		}

		mScreenWidth = rlRoot.getWidth();
		mScreenHeight = rlRoot.getHeight();
		if(rlRoot.getWidth() > 0 && !isInitLocation) {
			setFloatDragViewTouch();
			setFloatDragViewParams();
			isInitLocation = true;
		}
	}

	private void setFloatDragViewParams() {
		// With no stored position, the view is hidden and placed at the bottom-left (20 px left
		// margin, 218 px bottom margin) after 500 ms, then shown again only if it was visible
		// before.
		if(lastPosition[0] == 0 && lastPosition[1] == 0) {
			final View floatDragView = this;
			boolean isVisibility = (getVisibility() == View.VISIBLE);
			if(isVisibility) {
				setVisibility(GONE);
			}
			int delay = 500;
			boolean finalIsVisibility = isVisibility;
			postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						if (floatDragView != null) {
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
							params.setMargins(20, 0, 0, 218);
							params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
							params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
							floatDragView.setLayoutParams(params);
							if(finalIsVisibility) {
								setVisibility(VISIBLE);
							}
						}
					} catch (Exception e) {
					}
				}
			}, delay);
		} else {
			RelativeLayout.LayoutParams newLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			newLayoutParams.setMargins(lastPosition[0], lastPosition[1], 0, 0);
			setLayoutParams(newLayoutParams);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	private void setFloatDragViewTouch() {
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						isIntercept = false;
						relativeMoveX = (int) event.getRawX();
						relativeMoveY = (int) event.getRawY();
						startDownX = relativeMoveX;
						startDownY = relativeMoveY;
						break;

					case MotionEvent.ACTION_MOVE:
						// Offsets are taken from the previous event's raw coordinates, not from
						// the down point. Raw values are used because the view itself moves under
						// the finger.
						int offsetX = (int) event.getRawX() - relativeMoveX;
						int offsetY = (int) event.getRawY() - relativeMoveY;

						int newLeft = v.getLeft() + offsetX;
						int newTop = v.getTop() + offsetY;
						int newRight = v.getRight() + offsetX;
						int newBottom = v.getBottom() + offsetY;

						// Clamping keeps the width fixed. For example, with a parent 1080 wide and
						// a view 150 wide, a computed left of 1000 gives right 1150, which is
						// clamped to right 1080 and left 930.
						if (newLeft < 0) {
							newLeft = 0;
							newRight = newLeft + v.getWidth();
						}
						if (newRight > mScreenWidth) {
							newRight = mScreenWidth;
							newLeft = newRight - v.getWidth();
						}

						if (newTop < 0) {
							newTop = 0;
							newBottom = newTop + v.getHeight();
						}

						if (newBottom > mScreenHeight) {
							newBottom = mScreenHeight;
							newTop = newBottom - v.getHeight();
						}
						// layout() moves the view without changing its layout params, so a later
						// layout pass would undo the move; ACTION_UP commits the position as
						// margins.
						v.layout(newLeft, newTop, newRight, newBottom);
						relativeMoveX = (int) event.getRawX();
						relativeMoveY = (int) event.getRawY();
						break;
					case MotionEvent.ACTION_UP:
						// A release counts as a drag when either axis moved more than 5 px from
						// the down point.
						int distanceX = Math.abs((int) event.getRawX() - startDownX);
						int distanceY = Math.abs((int) event.getRawY() - startDownY);
						if (5 < distanceX || 5 < distanceY) {
							isIntercept = true;
						} else {
							isIntercept = false;
						}
						
						RelativeLayout.LayoutParams floatParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						// Without alignment rules, RelativeLayout places the view at its left and
						// top margins, which keeps the dragged position through the next layout.
						floatParams.setMargins(v.getLeft(), v.getTop(), 0, 0);
						v.setLayoutParams(floatParams);
						setImageViewNearEdge(v);
				}
				return isIntercept;
			}
		});
	}
	
	private void setImageViewNearEdge(View v) {
		// Views whose left edge is in the left half of the parent go left, all others go right.
		if (v.getLeft() < rlRoot.getWidth()/2) {
			//切换至左侧
			TranslateAnimation translateAnimation = new TranslateAnimation(0f, -v.getLeft() + DensityUtils.dp2px(context, mBtnMargin), 0, 0);
			translateAnimation.setDuration(300);
			translateAnimation.setRepeatCount(0);
			translateAnimation.setFillAfter(true);
			translateAnimation.setRepeatMode(0);
			translateAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override public void onAnimationStart(Animation animation) { }

				@Override
				public void onAnimationEnd(Animation animation) {
					v.clearAnimation();

					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					params.setMargins(DensityUtils.dp2px(context, mBtnMargin), v.getTop(), 0, 0);
					v.setLayoutParams(params);

					v.postInvalidateOnAnimation();

					lastPosition[0] = DensityUtils.dp2px(context, mBtnMargin);
					lastPosition[1] = v.getTop();
				}

				@Override public void onAnimationRepeat(Animation animation) { }
			});

			v.startAnimation(translateAnimation);

		} else {
			//切换至右侧
			TranslateAnimation translateAnimation = new TranslateAnimation(0f,
					rlRoot.getWidth() -  v.getLeft() - v.getWidth() - DensityUtils.dp2px(context, mBtnMargin), 0, 0);
			translateAnimation.setDuration(300);
			translateAnimation.setRepeatCount(0);
			translateAnimation.setRepeatMode(0);
			translateAnimation.setFillAfter(true);
			translateAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override public void onAnimationStart(Animation animation) { }

				@Override
				public void onAnimationEnd(Animation animation) {
					v.clearAnimation();

					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					params.setMargins(rlRoot.getWidth() - v.getWidth() - DensityUtils.dp2px(context, mBtnMargin), v.getTop(),  DensityUtils.dp2px(context, mBtnMargin), 0);
					v.setLayoutParams(params);

					v.postInvalidateOnAnimation();

					// Records the left position as parent width minus view width, with the current
					// top.
					lastPosition[0] = rlRoot.getWidth() - v.getWidth();
					lastPosition[1] = v.getTop();
				}

				@Override public void onAnimationRepeat(Animation animation) { }
			});

			v.startAnimation(translateAnimation);
		}
	}
}
