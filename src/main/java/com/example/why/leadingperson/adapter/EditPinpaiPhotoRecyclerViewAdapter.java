/*
 * Shows a grid of up to nine photo URLs loaded with Glide, plus a trailing add tile while fewer
 * than nine exist. Photos occupy positions 0 to size - 1, and position size is the add tile.
 * Clicks go to one optional listener: the add tile reports -1 and a tile's close icon reports its
 * position, both with false. The list can be replaced through upDateData, which does not refresh
 * the view by itself.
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

public class EditPinpaiPhotoRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mLayoutInflater;
    private Context ctx;
    private OnRecyclerViewItemClick onItemClick;
    /**
     * normal
     */
    public static final int TYPE_NORMAL = 1;
    /**
     * add button
     */
    public static final int TYPE_ADD = 3;

    private View headerView;
    /**
     * Positions in this list match adapter positions one to one. The add tile sits just past the
     * last index.
     */
    private List<String> photos;

    public EditPinpaiPhotoRecyclerViewAdapter(Context context, List<String> datas) {
        this.ctx = context;
        mLayoutInflater = LayoutInflater.from(this.ctx);
        this.photos = datas;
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
            default:
                return null;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddHolder) {
            // The listener is captured at bind time. If it is set after a row is bound, that row
            // gets no click handler until it is bound again.
            if (onItemClick != null) {
                ((AddHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick.onItemClick(-1,false);
                    }
                });
            }
            return;
        }
        // Photo rows always have a position below the photo count. Each loads its URL into the
        // image view.
        if (position != photos.size()) {
            if (holder instanceof MyHolder) {
                Glide.with(ctx).load(photos.get(position)).into(((MyHolder) holder).iv_photo);
            }
        }

        // Only photo rows reach this point, because the add tile returned earlier, so the cast
        // holds.
        if (onItemClick != null) {
            ((MyHolder) holder).iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onItemClick(position,false);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 photos give 4 items, with the add tile at position 3. At exactly 9 photos the
        // count equals the size, so no position reaches the add type and the add tile disappears.
        if (photos.size() == 9) {
            return photos.size();
        } else {
            return photos.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Matching against the current list size keeps the add tile last after the list grows or
        // shrinks.
        if (position == photos.size()) {
            return TYPE_ADD;
        }
        return TYPE_NORMAL;
    }

    public void setOnRecyclerViewItemClickListenler(OnRecyclerViewItemClick onItemClickListenler) {
        this.onItemClick = onItemClickListenler;
    }

    public void upDateData(List<String> list) {
        // Only the reference changes. The caller must trigger a notify call before the new photos
        // or count appear.
        photos = list;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView iv_photo;
        @BindView(R.id.iv_close)
        ImageView iv_close;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class AddHolder extends RecyclerView.ViewHolder {
        public AddHolder(View view) {
            super(view);
        }
    }
}
