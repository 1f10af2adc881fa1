/*
 * Lists a course's people in a RecyclerView, one row per PersonBean with a round head image, a
 * name and an introduction. Views come from Butter Knife through MyHolder, and taps go to an
 * optional OnRecyclerViewItemClick along with the row position.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.CourseIntroduction;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;

import java.util.List;

public class CoursePersonListRecyclerviewAdapter extends RecyclerView.Adapter<CoursePersonListRecyclerviewAdapter.MyHolder> {

    private Context ctx;
    private List<CourseIntroduction.PersonBean> datas;
    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    public CoursePersonListRecyclerviewAdapter(Context ctx, List<CourseIntroduction.PersonBean> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_course_person, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Reads the list given to the constructor or to setNewData directly, so that list must not
        // be null.
        CourseIntroduction.PersonBean personBean = datas.get(position);
        holder.tv_person_name.setText(personBean.getUser_name());
        holder.tv_person_info.setText(personBean.getIntroduce());
        // The server's head image path is appended to a fixed media host, and the full address
        // goes to ImageUtil.loadCirclePic together with the application context rather than ctx
        // itself.
        ImageUtil.loadCirclePic(ctx.getApplicationContext(), "http://media.example" + personBean.getHead_img(), holder.iv_person_icon);

        // A listener is attached only if one was registered before this row was bound; it reports
        // the bound position, and always false as the second argument.
        if (onRecyclerViewItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRecyclerViewItemClick.onItemClick(position, false);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    /**
     * Replaces the list read by getItemCount and onBindViewHolder; it does not notify the
     * RecyclerView itself.
     */
    public void setNewData(List<CourseIntroduction.PersonBean> datas) {
        this.datas = datas;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_person_icon)
        ImageView iv_person_icon;
        @BindView(R.id.tv_person_name)
        TextView tv_person_name;
        @BindView(R.id.tv_person_info)
        TextView tv_person_info;

        public MyHolder(View view) {
            super(view);
            // ButterKnife.bind fills the three @BindView fields through the matching
            // MyHolder_ViewBinding constructor, which throws if any of the ids is missing from the
            // row layout.
            ButterKnife.bind(this, view);
        }
    }
}
