/*
 * An image view that loads pictures through Glide: a drawable resource set in XML is loaded when
 * the view is inflated, and setGlideImage loads a resource id or URL into the view in the same
 * way.
 */
package com.torrarex.www.xiangbc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.torrarex.www.xiangbc.R;

public class GlideGifImageView extends AppCompatImageView {

	public GlideGifImageView(Context context) {
		super(context);
	}

	public GlideGifImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public GlideGifImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(final Context context, AttributeSet attrs) {
		if(attrs != null) {
			final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GlideGifImageView);
			// Reads index 0 of the GlideGifImageView styleable array; the default 0 means no
			// resource was given, and the view keeps whatever the superclass set.
			int resId = ta.getResourceId(0, 0);
			ta.recycle();
			if(resId != 0) {
				Glide.with(context).load(resId).into(this);
			}
		}
	}

	public void setGlideImage(int resId) {
		Glide.with(getContext()).load(resId).into(this);
	}

	public void setGlideImage(String url) {
		Glide.with(getContext()).load(url).into(this);
	}

}
