/*
 * Shows a group's albums in a two-column grid and reloads them each time the screen comes to the
 * front. The album list is fetched in onResume, so it also runs right after onCreate and again
 * after returning from creating an album or viewing photos. Tapping an album passes its id, name,
 * cover and the group id to the photo screen.
 */
package com.example.why.leadingperson.activity.portsgroup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.GroupAlbumListRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.Album;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.google.gson.Gson;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团相册：团的相册列表；点相册看照片，可创建新相册。回到本页时重新加载（相册和照片数可能已变）
 */
public class GroupAlbumListActivity extends BaseActivity {

    private MyOkHttp myOkHttp;
    private GroupAlbumListRecyclerViewAdapter adapter;
    /**
     * Reassigned to the parsed list on every successful load; the click handler reads this field
     * at tap time, so it indexes the latest list.
     */
    private List<Album.DataBean.AlbumBean> albums = new ArrayList<>();
    private int group_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_album_list);
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        // Defaults to 0 when the caller passed no group_id, and 0 is then sent to the server and
        // forwarded to the create and photo screens.
        group_id = getIntent().getIntExtra("group_id", 0);
        ((TextView) findViewById(R.id.tv_title)).setText("团相册");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Coming back from the create screen triggers onResume, which reloads the list so a new
        // album appears.
        findViewById(R.id.tv_create_album).setOnClickListener(v ->
                startActivity(new Intent(this, CreateAblumActivity.class).putExtra("group_id", group_id)));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new GroupAlbumListRecyclerViewAdapter(this, albums);
        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isLongClick) {
                // The position indexes the same list that was last handed to the adapter through
                // setNewData.
                Album.DataBean.AlbumBean album = albums.get(position);
                Intent intent = new Intent(GroupAlbumListActivity.this, AblumPhotoListActivity.class);
                intent.putExtra("alb_id", album.getAlb_id());
                intent.putExtra("title", album.getName());
                intent.putExtra("cover", album.getCover());
                intent.putExtra("group_id", group_id);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so repeated returns each start a new request; a non-1 status
        // only shows the server message and keeps the old grid.
        getAlbumList();
    }

    private void getAlbumList() {
        myOkHttp.post()
                .url("https://server.example/Home/sports/album_list")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("group_id", String.valueOf(group_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(GroupAlbumListActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            if (response.getInt("status") == 1) {
                                Album.DataBean data = new Gson().fromJson(response.getJSONObject("data").toString(), Album.DataBean.class);
                                // Replaces the list rather than copying into it, so the adapter
                                // must be given the new instance on the next line.
                                albums = data.getAlbum();
                                adapter.setNewData(albums);
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showMessage(GroupAlbumListActivity.this, response.getString("msg"));
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(GroupAlbumListActivity.this, e.getMessage());
                        }
                    }
                });
    }
}
