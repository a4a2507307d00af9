/*
 * Image view whose measured height is forced to equal its measured width. onMeasure lets the
 * normal measure run first, then overwrites the result, so a view measured 300 wide becomes 300 by
 * 300 whatever height the layout asked for.
 */
package com.norvivel.online.money.daily.controller;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView as tall as it is wide.
 */
public class SquareImageView extends AppCompatImageView
{
    public SquareImageView(Context context)
    {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Must run first so that getMeasuredWidth holds this pass's width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }
}
