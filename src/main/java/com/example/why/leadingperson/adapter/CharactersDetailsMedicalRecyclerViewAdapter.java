/*
 * Binds each medical item to a title and three labelled lines (purpose, precautions, content). The
 * adapter keeps the list reference it was given and has no method to replace it, so changes to
 * that same list plus a notify call are the only way to refresh. Each holder looks up its four
 * text views once and reuses them when recycled.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.Characteris;

import java.util.List;

//特色服务详情里的体检项目
public class CharactersDetailsMedicalRecyclerViewAdapter extends RecyclerView.Adapter<CharactersDetailsMedicalRecyclerViewAdapter.MyHolder> {

    private Context ctx;
    private List<Characteris.DataBean.CourseBean.MedicalBean> datas;

    public CharactersDetailsMedicalRecyclerViewAdapter(Context ctx, List<Characteris.DataBean.CourseBean.MedicalBean> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_recyclerview_medical, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        Characteris.DataBean.CourseBean.MedicalBean bean = datas.get(position);
        holder.tv_title.setText(bean.getTitle());
        // String concatenation shows a null field as the literal "null" after the label.
        holder.tv_purpose.setText("检查目的：" + bean.getPurpose());
        holder.tv_attention.setText("注意事项：" + bean.getAttention());
        holder.tv_content.setText("检查内容：" + bean.getContent());
    }

    @Override
    public int getItemCount() {
        // A null list shows zero items.
        return datas == null ? 0 : datas.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_purpose;
        TextView tv_attention;
        TextView tv_content;

        public MyHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_purpose = itemView.findViewById(R.id.tv_purpose);
            tv_attention = itemView.findViewById(R.id.tv_attention);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
