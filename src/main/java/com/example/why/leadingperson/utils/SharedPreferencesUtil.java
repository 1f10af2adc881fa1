/*
 * Stores app settings in Android SharedPreferences in three ways. The user's token, name and
 * password go to the MMD_USER_SP file through a lazily created singleton whose constructor sets
 * the static preferences and editor that the instance methods share. Static BLE, flag and
 * heart-rate helpers each open a file named after their own key, write with commit and read back
 * with a fixed default. Generic put, get, remove, clear, contains and getAll work on the
 * cts_sp_data file, choose a typed setter or getter from a value's runtime type, and write through
 * SharedPreferencesCompat.
 */
package com.example.why.leadingperson.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * SharedPreferences数据存储
 */
@SuppressWarnings("ConstantConditions")
public class SharedPreferencesUtil {

    public static final String mTAG= "MMD_USER_SP";
    /**
     * These fields are static but are assigned only in the constructor, so getInstance must run
     * before setUser, the getters or removeUser are called.
     */
    private static SharedPreferences mPreferences;
    private static SharedPreferencesUtil mSharedPreferencesUtil;
    /**
     * One editor is kept for the life of the process; its pending edits build up until the next
     * commit in setUser or removeUser.
     */
    private static SharedPreferences.Editor mEditor;

    /**
     * Each of these constants is used as both the preferences file name and the key inside it, so
     * every setting below lives in its own file.
     */
    private static final String BLEDEVICE_NAME = "ble_device_name";
    private static final String BLEDEVICE_ADRESS = "ble_device_tv_address";

    private static final String SPORT = "sport";
    private static final String Agree = "agree";
    private static final String WARNING = "warning";
    private static final String PLAY_END = "play_end";
    private static final String Connection = "connection";
    private static final String Upper_Heart_Rate = "upper_heart_rate";
    private static final String Lower_Heart_Rate = "lower_heart_rate";
    private static final String Maximum_Heart_Rate = "maximum_heart_rate";

    /**
     * The constructor is public and overwrites the static fields, so building another instance
     * rebinds the preferences and editor that the singleton also uses.
     */
    public SharedPreferencesUtil(Context context) {
        mPreferences = context.getSharedPreferences(mTAG, Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();
    }

    /**
     * Only the first call's Context is used; later calls return the cached instance and ignore
     * their argument.
     */
    public static SharedPreferencesUtil getInstance(Context context) {
        if (mSharedPreferencesUtil == null) {
            mSharedPreferencesUtil = new SharedPreferencesUtil(context);
        }
        return mSharedPreferencesUtil;
    }
    /**
     * 保存用户信息
     *
     * @param id
     * @param name
     * @param pwd
     */
    public void setUser(String id, String name, String pwd) {
        // The id argument is stored under "token", which is the key getToken reads.
        mEditor.putString("token", id);
        mEditor.putString("name", name);
        mEditor.putString("pwd", pwd);
        // The three puts are applied together by this single synchronous commit.
        mEditor.commit();
    }

    /**
     * 获取用户唯一身份码
     */
    public String getToken() {
        // Missing values read as an empty string, not null, in this getter and the two below.
        return mPreferences.getString("token", "");
    }

    /**
     * 获取用户名
     */
    public String getName() {
        return mPreferences.getString("name", "");
    }

    /**
     * 获取用户密码
     */
    public String getPwd() {
        return mPreferences.getString("pwd", "");
    }

    /**
     * 清除所有用户信息
     */
    public void removeUser() {
        // clear marks every key in MMD_USER_SP for removal, not only the three user keys, and
        // commit then applies it.
        mEditor.clear();
        mEditor.commit();
    }

    public static void saveBleName(Context context, String name) {
        // The file and key are both ble_device_name, so saveBleName and getBleName must use the
        // same constant to meet.
        SharedPreferences settings = context.getSharedPreferences(BLEDEVICE_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(BLEDEVICE_NAME, name);
        editor.commit();
    }

    public static String getBleName(Context context) {
        SharedPreferences settings = context.getSharedPreferences(BLEDEVICE_NAME, Activity.MODE_PRIVATE);
        // Returns "" until a name has been saved.
        String name = settings.getString(BLEDEVICE_NAME,"");
        return name;
    }
    public static void saveBleAddress(Context context, String address) {
        SharedPreferences settings = context.getSharedPreferences(BLEDEVICE_ADRESS, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(BLEDEVICE_ADRESS, address);
        editor.commit();
    }

    public static String getBleAddress(Context context) {
        SharedPreferences settings = context.getSharedPreferences(BLEDEVICE_ADRESS, Activity.MODE_PRIVATE);
        String address = settings.getString(BLEDEVICE_ADRESS,"");
        return address;
    }

    /**
     * Like the other flag and number savers below, this commits synchronously on the calling
     * thread.
     */
    public static void saveSport(Context context, boolean sport) {
        SharedPreferences settings = context.getSharedPreferences(SPORT, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(SPORT, sport);
        editor.commit();
    }
    public static boolean getSport(Context context) {
        SharedPreferences settings = context.getSharedPreferences(SPORT, Activity.MODE_PRIVATE);
        // Sport defaults to false when nothing has been saved.
        boolean sport = settings.getBoolean(SPORT, false);
        return sport;
    }

    /**
     * The value passed as sport is stored under the agree key and read back by getAgree.
     */
    public static void saveAgree(Context context, boolean sport) {
        SharedPreferences settings = context.getSharedPreferences(Agree, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(Agree, sport);
        editor.commit();
    }
    public static boolean getAgree(Context context) {
        SharedPreferences settings = context.getSharedPreferences(Agree, Activity.MODE_PRIVATE);
        boolean sport = settings.getBoolean(Agree, false);
        return sport;
    }

    public static void saveWarning(Context context, boolean warning) {
        SharedPreferences settings = context.getSharedPreferences(WARNING, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(WARNING, warning);
        editor.commit();
    }
    public static boolean getWarning(Context context) {
        SharedPreferences settings = context.getSharedPreferences(WARNING, Activity.MODE_PRIVATE);
        // Warning defaults to true, so it stays on until saveWarning(context, false) is called.
        boolean warning = settings.getBoolean(WARNING, true);
        return warning;
    }
    public static void savePlayEnd(Context context, boolean playend) {
        SharedPreferences settings = context.getSharedPreferences(PLAY_END, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PLAY_END, playend);
        editor.commit();
    }
    public static boolean getPlayEnd(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PLAY_END, Activity.MODE_PRIVATE);
        // Play-end also defaults to true when unset.
        boolean playend = settings.getBoolean(PLAY_END, true);
        return playend;
    }
    public static void saveConnection(Context context, boolean connection) {
        SharedPreferences settings = context.getSharedPreferences(Connection, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(Connection, connection);
        editor.commit();
    }
    public static boolean getConnection(Context context) {
        SharedPreferences settings = context.getSharedPreferences(Connection, Activity.MODE_PRIVATE);
        // Connection defaults to false.
        boolean connection = settings.getBoolean(Connection, false);
        return connection;
    }

    public static void saveUpperHeart(Context context, int heart) {
        SharedPreferences settings = context.getSharedPreferences(Upper_Heart_Rate, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(Upper_Heart_Rate, heart);
        editor.commit();
    }
    public static int getUpperHeart(Context context) {
        SharedPreferences settings = context.getSharedPreferences(Upper_Heart_Rate, Activity.MODE_PRIVATE);
        // Returns 175 until saveUpperHeart stores a value; after saveUpperHeart(ctx, 180) this
        // returns 180.
        int heart = settings.getInt(Upper_Heart_Rate, 175);
        return heart;
    }

    public static void saveLowerHeart(Context context, int heart) {
        SharedPreferences settings = context.getSharedPreferences(Lower_Heart_Rate, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(Lower_Heart_Rate, heart);
        editor.commit();
    }
    public static int getLowerHeart(Context context) {
        SharedPreferences settings = context.getSharedPreferences(Lower_Heart_Rate, Activity.MODE_PRIVATE);
        // Returns 60 when no lower value has been saved.
        int heart = settings.getInt(Lower_Heart_Rate, 60);
        return heart;
    }
    public static void saveMaximumHeart(Context context, int heart) {
        SharedPreferences settings = context.getSharedPreferences(Maximum_Heart_Rate, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(Maximum_Heart_Rate, heart);
        editor.commit();
    }
    public static int getMaximumHeart(Context context) {
        SharedPreferences settings = context.getSharedPreferences(Maximum_Heart_Rate, Activity.MODE_PRIVATE);
        // Returns 168 when no maximum value has been saved.
        int heart = settings.getInt(Maximum_Heart_Rate, 168);
        return heart;
    }

    /**
     * Used only by the generic put, get, remove, clear, contains and getAll methods, separate from
     * the files above.
     */
    public static final String FILE_NAME = "cts_sp_data";

    /**
     * 保存数据到 SharedPreferences
     *
     * @param context 上下文环境
     * @param key     存储节点名称
     * @param object  存储节点内容（可以存储基本数据类型）
     */
    public static void put(Context context, String key, Object object) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // The runtime type picks the setter: put(ctx, "n", 5) calls putInt. A Double 1.5 matches
        // no branch and is stored as the String "1.5". A null object also matches no branch and
        // then fails at toString with a NullPointerException.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        // Written asynchronously when apply is available, otherwise through commit.
        SharedPreferencesCompat.apply(editor);
    }


    /**
     * 读取 SharedPreferences 中存储的数据
     *
     * @param context       上下文
     * @param key           存储节点名称
     * @param defaultObject 默认内容
     * @return 返回存储节点内容
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        // The default's type decides which getter is used, so it must match the stored type.
        // get(ctx, "n", 0) calls getInt; if "n" holds a String, SharedPreferences throws
        // ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        // A null default or any other type, such as Double, returns null without reading the file.
        // A value that put stored through toString must be read with a String default.
        return null;
    }


    /**
     * 删除 SharedPreferences 单个节点
     *
     * @param context 上下文
     * @param key     存储节点名称
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removing a key that is absent leaves the file unchanged.
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }


    /**
     * 清除 FILE_NAME 中所有的数据
     *
     * @param context 上下文
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Only cts_sp_data is emptied; the user file and the per-setting files stay as they are.
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }


    /**
     * 判断当前 FILE_NAME 中是否有当前 key
     *
     * @param context 上下文
     * @param key     存储节点名称
     * @return 是否存在
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        return sp.contains(key);
    }

    /**
     * 得到 SharedPreferences 存储 FILE_NAME 中所有的数据
     *
     * @param context 上下文
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        // The returned map holds every entry of cts_sp_data with values boxed in their stored
        // types.
        return sp.getAll();
    }

    /**
     * 通过反射调用 apply，不可用时回退到 commit
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once when the nested class is first used, and reused for every write.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                // If Editor has no public apply method, NoSuchMethodException is caught and null
                // is returned, which selects the commit path.
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }

        /**
         * apply is tried through reflection and returns early on success, so commit never runs
         * after a successful apply.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when sApplyMethod is null or when the reflective call threw one of the three
            // caught exceptions; commit then writes synchronously.
            editor.commit();
        }
    }

}
