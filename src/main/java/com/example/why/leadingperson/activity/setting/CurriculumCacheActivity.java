/*
 * Lists cached course videos, stored as plain files in the app-private course_cache directory.
 * loadCache() rescans that directory and replaces the adapter's data. It runs on every onResume
 * and after each delete, so the list always matches what is on disk. Tapping a row passes the
 * file's absolute path as "url" to VodPlayActivity. Long-pressing asks for confirmation and then
 * deletes the file.
 */
package com.example.why.leadingperson.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.live.VodPlayActivity;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 课程缓存：列出缓存在本机的课程视频（应用私有目录 course_cache 下的文件），
 * 点击用点播播放器播放，长按删除
 */
public class CurriculumCacheActivity extends BaseActivity {
    /**
     * Holds the current scan result. Item clicks read the File from its data by position.
     */
    private BaseQuickAdapter<File, BaseViewHolder> adapter;
    private TextView tv_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curriculum_cache);
        ((TextView) findViewById(R.id.tv_title)).setText("课程缓存");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tv_empty = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Uses the platform two-line list item, with the name in text1 and the size in text2.
        adapter = new BaseQuickAdapter<File, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            @Override
            protected void convert(BaseViewHolder holder, File item) {
                holder.setText(android.R.id.text1, item.getName())
                        .setText(android.R.id.text2, Formatter.formatFileSize(CurriculumCacheActivity.this, item.length()));
                // The listener is set in convert, so each bound row captures its own File.
                holder.itemView.setOnLongClickListener(v -> {
                    new AlertDialog.Builder(CurriculumCacheActivity.this)
                            .setMessage("删除缓存“" + item.getName() + "”？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("删除", (dialog, which) -> {
                                // delete() returns false if the file is already gone or can't be
                                // removed. In that case no toast is shown, but the list is still
                                // reloaded.
                                if (item.delete()) {
                                    ToastUtils.showMessage(CurriculumCacheActivity.this, "已删除");
                                }
                                loadCache();
                            })
                            .show();
                    // Returning true consumes the long press, so it doesn't also fire the item
                    // click.
                    return true;
                });
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> startActivity(new Intent(this, VodPlayActivity.class)
                .putExtra("url", adapter.getData().get(position).getAbsolutePath())));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rescanning here picks up files that were added or removed while another screen was in
        // front.
        loadCache();
    }

    private void loadCache() {
        // Only regular files are listed and subdirectories are skipped. listFiles returns null
        // when the directory doesn't exist or can't be read.
        File[] files = new File(getFilesDir(), "course_cache").listFiles(File::isFile);
        // A null result becomes an empty list, which shows tv_empty instead of failing. Copying
        // into an ArrayList gives the adapter a list it can change.
        List<File> list = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        adapter.setNewData(list);
        tv_empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
