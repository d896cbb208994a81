/*
 * Feeds the ViewPager of WallpaerPagerActivity one ImageView per URL. It creates each page when
 * the pager asks for it and removes it when the pager drops it. Glide fills each view
 * asynchronously.
 */
package com.fennovia.skyscraper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Pages of WallpaerPagerActivity: one full-screen image per URL, over a plain background until or
 * unless the image arrives.
 */
public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    Context context;
    ArrayList<String> allImageList;

    public PagerAdapter(Context context, ArrayList<String> allImageList) {
        this.context = context;
        this.allImageList = allImageList;
    }

    @Override
    public int getCount() {
        return allImageList.size();
    }

    /**
     * The page object that instantiateItem returns is the ImageView itself, so identity is the
     * whole match.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false because the adapter adds the view itself two lines below. The cast
        // needs item_pager's root to be an ImageView.
        ImageView imageView = (ImageView) LayoutInflater.from(context)
                .inflate(R.layout.item_pager, container, false);
        Glide.with(context).load(allImageList.get(position)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
