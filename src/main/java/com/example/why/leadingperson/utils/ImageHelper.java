/*
 * Turns the Uri returned by an image-picking Intent into a file-system path. For media documents,
 * the id becomes a MediaStore query. For download documents, the id is either a raw path or a
 * number appended to the public downloads Uri. Plain content Uris are queried directly, and file
 * Uris give their path. Every query ends in getImagePath, which reads the DATA column of the first
 * row.
 */
package com.example.why.leadingperson.utils;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 从相册选择图片的返回结果中取出图片的文件路径
 */
public class ImageHelper {

    public static String handleImageOnKitKat(Intent data, Context context) {
        String imagePath = null;
        Uri uri = data.getData();
        // A null Uri returns null before any provider is queried.
        if (uri == null) {
            return null;
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // document 类型的 Uri，通过 document id 处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document ids have the form type:id, for example image:42, so the part
                // after the colon is the MediaStore _ID.
                String id = docId.split(":")[1];
                imagePath = getImagePath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + " = ?", new String[]{id});
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Ids with the raw: prefix already hold a path after the four-character prefix.
                if (docId.startsWith("raw:")) {
                    imagePath = docId.substring(4);
                } else {
                    try {
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                Long.valueOf(docId));
                        imagePath = getImagePath(context, contentUri, null, null);
                    } catch (NumberFormatException e) {
                        imagePath = null;
                    }
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // content 类型的 Uri，直接查询
            imagePath = getImagePath(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // file 类型的 Uri，直接取路径
            imagePath = uri.getPath();
        }
        // Null when no branch matched or the query found no row.
        return imagePath;
    }

    private static String getImagePath(Context context, Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
        return path;
    }
}
