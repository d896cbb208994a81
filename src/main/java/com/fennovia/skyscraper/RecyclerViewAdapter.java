/*
 * Binds each grid cell of SecongPage to one URL. On a tap it hands the whole list and the tapped
 * index to WallpaerPagerActivity, so the pager opens at that image. The list reference is kept as
 * given, and getItemCount reads its size each time.
 */
package com.fennovia.skyscraper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Grid cells of SecongPage: each loads its URL, over a plain background until or unless the image
 * arrives. A tap runs the interstitial helper, then opens the pager at that cell.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    Context context;
    ArrayList<String> imgArrylist;

    public RecyclerViewAdapter(Context context, ArrayList<String> imgArrylist) {
        this.context = context;
        this.imgArrylist = imgArrylist;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wallpaper, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Cells are recycled, so both the image load and the click listener are set again on every
        // bind. A reused cell thus never keeps an earlier position's URL or listener.
        Glide.with(context).load(imgArrylist.get(position)).into(holder.imageWallpaper);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // context must be the SecongPage that built this adapter, or the cast inside throws.
            // The interstitial helper runs before the pager intent is built.
            @Override
            public void onClick(View v) {
                ((SecongPage) context).showInterstitial();
                Intent intent = new Intent(context, WallpaerPagerActivity.class);
                intent.putStringArrayListExtra("list", imgArrylist);
                // The position is read at tap time rather than captured at bind, so a cell that
                // has moved still opens the image it now shows.
                intent.putExtra("pos", holder.getAdapterPosition());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imgArrylist.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageWallpaper;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageWallpaper = itemView.findViewById(R.id.imageWallpaper);
        }
    }
}
