/*
 * Lists an album's photos followed, outside edit mode, by an extra "add" cell; in edit mode that
 * cell is dropped and each photo shows a checkbox. getItemCount and getItemViewType decide the
 * cells together: the count adds one when not editing, and the index equal to the photo count maps
 * to the add type. Checkbox states go into a map keyed by position that callers read through
 * getSelectMap. setEdit and upDateData only change fields, so the display follows once the adapter
 * is refreshed.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.AblumPhotos;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumPhotoRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids shared by getItemViewType and onCreateViewHolder.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_ADD = 3;
    private Context ctx;
    private List<AblumPhotos.DataBean> photos;
    private View headerView;
    private LayoutInflater mLayoutInflater;
    private OnRecyclerViewItemClick onItemClick;
    /**
     * Position-to-checked map filled by checkbox changes; positions never toggled are absent, and
     * binding shows them as unchecked.
     */
    private Map<Integer, Boolean> isCheck = new HashMap<>();
    private boolean isEdit = false;

    public AlbumPhotoRecyclerViewAdapter(Context ctx, List<AblumPhotos.DataBean> photos) {
        this.ctx = ctx;
        mLayoutInflater = LayoutInflater.from(this.ctx);
        this.photos = photos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_NORMAL:
                View view = mLayoutInflater.inflate(R.layout.item_recyclerview_album_photo_manage, parent, false);
                return new MyHolder(view);
            case TYPE_ADD:
                // headerView keeps a reference to the most recently inflated add cell.
                headerView = mLayoutInflater.inflate(R.layout.item_recyclerview_edit_pinpai_photo_add, parent, false);
                return new AddHolder(headerView);
        }
        // Reached only for a view type other than the two above, which getItemViewType does not
        // produce.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof AddHolder) {
            if (onItemClick != null) {
                ((AddHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // -1 tells the listener the add cell was pressed rather than a photo.
                        onItemClick.onItemClick(-1, false);
                    }
                });
            }

        } else if (holder instanceof MyHolder) {

            // The photo path is appended to a fixed host string; the application context ties the
            // load to the app rather than to an activity.
            Glide.with(ctx.getApplicationContext()).load("http://img.example" + photos.get(position).getImg()).into(((MyHolder) holder).iv_photo);

            if (isEdit) {
                ((MyHolder) holder).cbSelect.setVisibility(View.VISIBLE);
                ((MyHolder) holder).cbSelect.setOnCheckedChangeListener(null);
                // A null entry means the box was never toggled; it is shown unchecked.
                Boolean checked = isCheck.get(position);
                ((MyHolder) holder).cbSelect.setChecked(checked != null && checked);
                ((MyHolder) holder).cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Stored under the position captured at bind time, so the map records
                        // which photo indexes are selected.
                        isCheck.put(position, isChecked);
                    }
                });
            } else {
                ((MyHolder) holder).cbSelect.setVisibility(View.GONE);
                ((MyHolder) holder).cbSelect.setChecked(false);
            }

        }


    }

    @Override
    public int getItemCount() {
        if (isEdit) {
            // Example: with 4 photos the count is 4 while editing, and 5 otherwise with index 4
            // being the add cell.
            return photos.size();
        } else {
            return photos.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // While editing, no position reaches photos.size(), so every cell is a photo.
        if (position == photos.size()) {
            return TYPE_ADD;
        } else {
            return TYPE_NORMAL;
        }
    }

    public void setOnRecyclerViewItemClickListenler(OnRecyclerViewItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void upDateData(List<AblumPhotos.DataBean> photos) {
        this.photos = photos;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView iv_photo;
        @BindView(R.id.cb_select)
        CheckBox cbSelect;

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


    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * Returns the adapter's own map, so changes made through it affect later binds.
     */
    public Map<Integer, Boolean> getSelectMap() {
        return isCheck;
    }
}
