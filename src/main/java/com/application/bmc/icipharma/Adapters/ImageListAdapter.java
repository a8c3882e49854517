/*
 * Feeds a RecyclerView with one image tile per ImgView and loads each tile's file name through
 * Glide into the holder's ImageView. Taps and long presses on a tile are passed as adapter
 * positions to the optional listeners that callers assign to the public fields. While a field is
 * null, that gesture does nothing beyond the default handling. The images list is held by
 * reference, so changes callers make to it show up only after the adapter is notified.
 */
package com.application.bmc.icipharma.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.application.bmc.icipharma.Models.ImgView;
import com.application.bmc.icipharma.R;

import java.util.List;

public final class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    /**
     * Callers assign this after construction; while it is null, taps do nothing.
     */
    public ImageClickListener itemClickListener;
    public ImageLongClickListener itemLongClickListener;
    public final List<ImgView> images;

    public interface ImageClickListener {
        void onItemClick(int position);
    }

    public interface ImageLongClickListener {
        void onItemLongClick(int position);
    }


    public ImageListAdapter(Activity activity, List<ImgView> images) {
        this.activity = activity;
        this.images = images;

        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View imageView = LayoutInflater.from(activity).inflate(R.layout.list_img_view_item, parent, false);
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageHolder = (ImageViewHolder) holder;
        ImgView image = images.get(position);

        // With an empty file name no Glide request is made for this position, and the ImageView is
        // left as it was.
        if (image.getImagefilename().length() > 0) {
            RequestBuilder<Drawable> request = Glide.with(activity).load(image.getImagefilename());

            // dontTransform tells Glide to skip its transformations, including one derived from
            // the ImageView's scale type, so the image is drawn as decoded.
            request.dontTransform();
            request.into(imageHolder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imgView);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // getAdapterPosition gives the item's current position in the data, which can be
                // RecyclerView.NO_POSITION (-1) if the item was removed before the click is
                // handled.
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (itemLongClickListener != null) {
                itemLongClickListener.onItemLongClick(getAdapterPosition());
            }
            // Returning true consumes the long press, so no ordinary click follows it, even when
            // no listener is set.
            return true;
        }
    }
}
