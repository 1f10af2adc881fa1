/*
 * Shows a list of photo paths, each with a close button, and in edit mode adds an "add" cell after
 * them unless the list holds exactly count photos. getItemCount decides whether that cell exists,
 * and getItemViewType marks index photos.size() as the add cell only in edit mode. Binding loads
 * each path either as a local file or from a remote host. It forwards presses to one listener: the
 * photo's position for close, -1 for add.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

public class ApplicationPhotoRecyclerViewAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_ADD = 3;
    private Context ctx;
    private List<String> photos;
    private View headerView;
    private LayoutInflater mLayoutInflater;
    private OnRecyclerViewItemClick onItemClick;

    /**
     * Fixed at construction; decides whether an add cell can appear.
     */
    private boolean isEdit;
    /**
     * Photo limit: when photos.size() equals it in edit mode, the add cell is left out.
     */
    private int count;

    public ApplicationPhotoRecyclerViewAdapter(Context ctx, List<String> photos, boolean isEdit, int count) {
        this.ctx = ctx;
        mLayoutInflater = LayoutInflater.from(this.ctx);
        this.photos = photos;
        this.isEdit = isEdit;
        this.count = count;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_NORMAL:
                View view = mLayoutInflater.inflate(R.layout.item_recyclerview_edit_pinpai_photo, parent, false);
                return new MyHolder(view);
            case TYPE_ADD:
                headerView = mLayoutInflater.inflate(R.layout.item_recyclerview_edit_pinpai_photo_add, parent, false);
                return new AddHolder(headerView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof AddHolder) {
            if (onItemClick != null) {
                ((AddHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // -1 tells the listener the add cell was pressed rather than a photo's
                        // close button.
                        onItemClick.onItemClick(-1, false);
                    }
                });
            }
            // The return keeps the close-button wiring below from casting an add holder to
            // MyHolder.
            return;

        } else if (holder instanceof MyHolder) {

            // Paths starting with /storage go to Glide as local files; anything else is appended
            // to a fixed host string.
            if (photos.get(position).startsWith("/storage"))
                Glide.with(ctx.getApplicationContext()).load(photos.get(position)).into(((MyHolder) holder).iv_photo);
            else
                Glide.with(ctx.getApplicationContext()).load("http://img.example" + photos.get(position)).into(((MyHolder) holder).iv_photo);
        }

        // Reached only for photo cells, because the add branch returned.
        if (onItemClick != null) {
            ((MyHolder) holder).iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the index captured at bind time.
                    onItemClick.onItemClick(position, false);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (isEdit) {
            // Example with count 9 in edit mode: 3 photos give 4 cells, the last being add; 9
            // photos give 9 cells and no add cell.
            if (photos.size() == count) {
                return photos.size();
            } else {
                return photos.size() + 1;
            }
        } else {
            return photos.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isEdit) {
            // Matches getItemCount, which adds the extra index only in edit mode.
            if (position == photos.size()) {
                return TYPE_ADD;
            } else {
                return TYPE_NORMAL;
            }
        } else {
            return TYPE_NORMAL;
        }
    }

    public void setOnRecyclerViewItemClickListenler(OnRecyclerViewItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Only swaps the reference; the list on screen changes once the adapter is told its data
     * changed.
     */
    public void upDateData(List<String> photos) {
        this.photos = photos;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView iv_photo;
        @BindView(R.id.iv_close)
        ImageView iv_close;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class AddHolder extends RecyclerView.ViewHolder {
        public AddHolder(View itemView) {
            super(itemView);
        }
    }

}
