package com.norvivel.online.money.daily.services;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.norvivel.online.money.daily.R;

/**
 * A full-screen popup showing one image: the bitmap when given, else the url loaded with Glide.
 * The layout holds an ImageView with id image and a close button with id ib_close.
 */
public class PhotoFullPopupWindow extends PopupWindow
{
    Context context;
    ImageView imageView;
    View closeButton;

    public PhotoFullPopupWindow(Context context, int layout, View anchor, String imageUrl, Bitmap bitmap)
    {
        // Inflating with a null root drops the layout's own root parameters; the window fills the
        // screen instead.
        super(LayoutInflater.from(context).inflate(layout, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        View view = getContentView();
        imageView = (ImageView) view.findViewById(R.id.image);
        closeButton = view.findViewById(R.id.ib_close);
        closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });

        // A given bitmap wins, and imageUrl is then ignored.
        if (bitmap != null)
        {
            imageView.setImageBitmap(bitmap);
        }
        else
        {
            Glide.with(context).load(imageUrl).into(imageView);
        }
        // The popup shows as soon as it is built. The anchor only lends its window, so it must
        // already be attached.
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
