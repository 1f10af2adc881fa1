/*
 * Client-side calls to the server's activity, user and sports-group endpoints. Most methods fill
 * form fields on the shared ItHeiMaHttp instance and post them to Constans.HTTPURL plus an
 * endpoint path; createSportsGroup instead sends a multipart upload through a fresh MyOkHttp. Each
 * response is a JSON envelope whose status field is compared with the string "1" and whose data
 * field is mapped into ActiveInfo, UserInfo, GroupDetails or SportsCat beans. Results and errors
 * go back through the OnDataRequest or OnMyOkhttpRequest callback the caller passes in.
 */
package com.example.why.leadingperson.utils;

import android.content.Context;

import com.example.why.leadingperson.bean.ActiveInfo;
import com.example.why.leadingperson.bean.GroupDetails;
import com.example.why.leadingperson.bean.SportsCat;
import com.example.why.leadingperson.bean.UserInfo;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.builder.UploadBuilder;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import itheima.okhttp3utils.ItHeiMaHttp;
import itheima.okhttp3utils.WSCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataRequest {
    private Context context;

    /**
     * 获取活动列表
     */
    public void getActiveList(String key, String cat_id, String group_id, String p, final OnDataRequest onDataRequest) {
        // The object from getInstance carries the form fields; every addParam call here comes
        // before post, which sends them along with the callback.
        ItHeiMaHttp instance = ItHeiMaHttp.getInstance();
        // group_id is already a String, so String.valueOf only changes a null into the text
        // "null".
        instance.addParam("group_id", String.valueOf(group_id));
        instance.addParam("cat_id", cat_id);
        instance.addParam("p", p);
        instance.addParam("key", key);
        instance.post(Constans.HTTPURL + "/Home/activity/activity_list", new WSCallBack<String>() {
            @Override
            public void onFailure(Call call, Exception e) {
                // Transport errors reach the caller unchanged, as the exception handed over by the
                // HTTP layer.
                onDataRequest.onFailure(e);
            }

            @Override
            public void onSuccess(String s) {


                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getString throws when the status key is absent, which lands in the catch
                    // block and is reported through onFailure.
                    String status = jsonObject.getString("status");
                    // Only a status of exactly "1" produces a result; for any other status neither
                    // onSuccess nor onFailure is called.
                    if (status.equals("1")) {
                        List<ActiveInfo> list = new ArrayList<>();
                        JSONArray data = jsonObject.getJSONArray("data");
                        // Every element must carry all the keys read below; one missing key throws
                        // JSONException, the partial list is dropped and onFailure gets the
                        // exception.
                        for (int i = 0; i < data.length(); i++) {
                            ActiveInfo info = new ActiveInfo();
                            JSONObject jsonObject1 = data.getJSONObject(i);
                            // getInt needs a value that can be read as a number; anything else
                            // throws JSONException.
                            info.setActivity_id(jsonObject1.getInt("activity_id"));
                            info.setName(jsonObject1.getString("name"));
                            info.setCover(jsonObject1.getString("cover"));
                            info.setCat_id(jsonObject1.getInt("cat_id"));
                            info.setPrice(jsonObject1.getInt("price"));
                            info.setAddress(jsonObject1.getString("address"));
                            info.setScope_start_time(jsonObject1.getString("scope_start_time"));
                            info.setScope_end_time(jsonObject1.getString("scope_end_time"));
                            info.setSpecific_start_time(jsonObject1.getString("specific_start_time"));
                            info.setSpecific_end_time(jsonObject1.getString("specific_end_time"));
                            info.setGroup_id(jsonObject1.getInt("group_id"));
                            info.setStatus(jsonObject1.getInt("status"));
                            info.setCat_name(jsonObject1.getString("cat_name"));
                            info.setGroup_name(jsonObject1.getString("group_name"));
                            info.setCount(jsonObject1.getInt("count"));
                            // head_img is a JSON array of strings copied in order into a plain
                            // list, e.g. ["a.png","b.png"] becomes a two-item list.
                            JSONArray head_img = jsonObject1.getJSONArray("head_img");
                            List<String> data1 = new ArrayList<>();
                            for (int j = 0; j < head_img.length(); j++) {
                                data1.add(head_img.getString(j));
                            }
                            info.setHead_img(data1);
                            list.add(info);
                        }
                        // An empty data array yields an empty list rather than a failure.
                        onDataRequest.onSuccess(list);
                    }
                } catch (JSONException e) {
                    // 失败回调
                    onDataRequest.onFailure(e);
                }
            }
        });
    }

    /**
     * 发布活动
     */
    public void releaseActivities(String key, String group_id, String file, String name, String scope_start_time,
                                  String scope_end_time, String specific_start_time, String specific_end_time, String address,
                                  String scale, String visible_city, String price, String content, String img, final OnDataRequest onDataRequest) {
        // All fourteen fields travel as plain form strings, including file and img, which are
        // passed as text values and not as file parts.
        ItHeiMaHttp instance = ItHeiMaHttp.getInstance();
        instance.addParam("key", key);
        instance.addParam("group_id", group_id);
        instance.addParam("file", file);
        instance.addParam("name", name);
        instance.addParam("scope_start_time", scope_start_time);
        instance.addParam("scope_end_time", scope_end_time);
        instance.addParam("specific_start_time", specific_start_time);
        instance.addParam("specific_end_time", specific_end_time);
        instance.addParam("address", address);
        instance.addParam("scale", scale);
        instance.addParam("visible_city", visible_city);
        instance.addParam("price", price);
        instance.addParam("content", content);
        instance.addParam("img", img);
        // Same envelope handling as getActiveList: status "1" means success and a parse error
        // becomes onFailure.
        instance.post(Constans.HTTPURL + "/Home/activity/add_activity", new WSCallBack<String>() {
            @Override
            public void onFailure(Call call, Exception e) {
                onDataRequest.onFailure(e);
            }

            @Override
            public void onSuccess(String s) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if (status.equals("1")) {
                        // The caller receives null on success; nothing in the response beyond
                        // status is read.
                        onDataRequest.onSuccess(null);
                    }
                } catch (JSONException e) {
                    // 失败回调
                    onDataRequest.onFailure(e);
                }
            }
        });
    }


    /**
     * Fetches a profile for the given key and maps the response's data object into one UserInfo.
     */
    public void getUserInfo(String key, final OnDataRequest onDataRequest) {
        ItHeiMaHttp instance = ItHeiMaHttp.getInstance();
        instance.addParam("key", key);

        instance.post(Constans.HTTPURL + "/Home/user/get_info", new WSCallBack<String>() {

            @Override
            public void onFailure(Call call, Exception e) {
                onDataRequest.onFailure(e);
            }

            @Override
            public void onSuccess(String s) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if (status.equals("1")) {
                        UserInfo info = new UserInfo();
                        // Here data is a single object, not an array, and every key read below is
                        // required or the JSONException path runs.
                        JSONObject data = jsonObject.getJSONObject("data");
                        info.setUser_id(data.getInt("user_id"));
                        info.setUser_name(data.getString("user_name"));
                        info.setHead_img(data.getString("head_img"));
                        info.setSex_id(data.getInt("sex_id"));
                        info.setYear(data.getString("year"));
                        info.setCs(data.getString("cs"));
                        info.setIntroduce(data.getString("introduce"));
                        info.setIdentity(data.getInt("identity"));
                        onDataRequest.onSuccess(info);
                    }
                } catch (JSONException e) {
                    // 失败回调
                    onDataRequest.onFailure(e);
                }
            }
        });
    }


    /**
     * 创建运动小组
     */
    public void createSportsGroup(String key, String name, String slogan, String address, int cat_id, String longitude, String latitude, String filePath,
                                  final OnMyOkhttpRequest onMyOkhttpRequest) {

        // A new MyOkHttp is created per call; its upload builder sends the file at filePath as the
        // multipart part "file" with the text fields alongside, and a null filePath makes new File
        // throw NullPointerException before anything is sent.
        MyOkHttp myOkHttp = new MyOkHttp();
        myOkHttp.upload()
                .addFile("file", new File(filePath))

                .addParam("key", key)
                .addParam("name", name)
                .addParam("slogan", slogan)
                .addParam("address", address)
                .addParam("cat_id", String.valueOf(cat_id))
                .addParam("longitude", longitude)
                .addParam("latitude", latitude)
                .url(Constans.HTTPURL + "/Home/sports/add_team")
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // HTTP or transport failures pass on the status code and message supplied
                        // by JsonResponseHandler.
                        onMyOkhttpRequest.onFailure(statusCode, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);

                        try {
                            String status = response.getString("status");
                            // msg is read before status is checked, so a response lacking msg goes
                            // to the catch block even when status is "1".
                            String msg = response.getString("msg");
                            // Unlike the ItHeiMaHttp-based methods, a non-"1" status here is
                            // reported through onFailure with the server's msg and the HTTP status
                            // code.
                            if (status.equals("1")) {
                                JSONObject data = response.getJSONObject("data");
                                GroupDetails details = new GroupDetails();
                                // Only group_id, name and cover are copied from the returned data
                                // into GroupDetails.
                                details.setGroup_id(data.getInt("group_id"));
                                details.setName(data.getString("name"));
                                details.setCover(data.getString("cover"));
                                onMyOkhttpRequest.onSuccess(statusCode, details, msg);
                            } else {
                                onMyOkhttpRequest.onFailure(statusCode, msg);
                            }
                        } catch (JSONException e) {
                            // A JSONException is only printed here; the caller gets neither
                            // onSuccess nor onFailure.
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 获取小组详情
     */
    public void getGroupDetails(String key, int group_id, OnMyOkhttpRequest onMyOkhttpRequest) {

    }


    /**
     * 获取运动小组成员
     */
    public void groupUserList(String key, int group_id, int p, final OnDataRequest onDataRequest) {
        ItHeiMaHttp instance = ItHeiMaHttp.getInstance();
        instance.addParam("key", key);
        // Both integer arguments are sent as decimal text, e.g. group_id 7 and p 2 become "7" and
        // "2".
        instance.addParam("group_id", String.valueOf(group_id));
        instance.addParam("p", String.valueOf(p));
        instance.post(Constans.HTTPURL + "/Home/sports/group_user_list", new WSCallBack<String>() {
            @Override
            public void onFailure(Call call, Exception e) {
                onDataRequest.onFailure(e);
            }

            @Override
            public void onSuccess(String s) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if (status.equals("1")) {
                        // data is read as one object carrying group_id, name and cover, mapped the
                        // same way as in createSportsGroup.
                        JSONObject object = jsonObject.getJSONObject("data");
                        GroupDetails details = new GroupDetails();
                        details.setGroup_id(object.getInt("group_id"));
                        details.setName(object.getString("name"));
                        details.setCover(object.getString("cover"));
                        onDataRequest.onSuccess(details);
                    }
                } catch (JSONException e) {
                    // 失败回调
                    onDataRequest.onFailure(e);
                }
            }
        });
    }

    /**
     * 获取运动种类
     */
    public void getSportCat(String key, final OnDataRequest onDataRequest) {
        ItHeiMaHttp instance = ItHeiMaHttp.getInstance();
        instance.addParam("key", key);
        // Sends only key and follows the same status and error handling as getActiveList.
        instance.post(Constans.HTTPURL + "/Home/sports/get_sport_cat", new WSCallBack<String>() {
            @Override
            public void onFailure(Call call, Exception e) {
                onDataRequest.onFailure(e);
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if (status.equals("1")) {
                        List<SportsCat> list = new ArrayList<>();
                        JSONArray data = jsonObject.getJSONArray("data");
                        // Each category needs cat_id, cat_name and cat_pic; list order follows the
                        // server's array order.
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jsonObject1 = data.getJSONObject(i);
                            SportsCat cat = new SportsCat();
                            cat.setCat_id(jsonObject1.getInt("cat_id"));
                            cat.setCat_name(jsonObject1.getString("cat_name"));
                            cat.setCat_pic(jsonObject1.getString("cat_pic"));
                            list.add(cat);
                        }
                        onDataRequest.onSuccess(list);
                    }
                } catch (JSONException e) {
                    // 失败回调
                    onDataRequest.onFailure(e);
                }

            }
        });
    }

}
