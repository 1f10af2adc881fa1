/*
 * Stand-in for the phone's gallery and camera, used by the phone console (Phone.java) and the tests:
 * the media store (authority "media") that the album screen lists and that an ACTION_PICK reply points
 * into, holding the pictures put into it (the console's `photo FILE`). A pick or a camera intent is
 * answered with the newest of them, as the phone's gallery or camera app would.
 */
package phone;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

public class Gallery extends ContentProvider {

    private static final List<File> pictures = new ArrayList<>();

    /** Puts the gallery in place of the phone's media store, empty. */
    public static void install() {
        pictures.clear();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** Copies a picture into the phone's camera folder and lists it in the gallery; returns the copy. */
    public static File add(File picture) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        dir.mkdirs();
        File copy = new File(dir, picture.getName());
        Files.copy(picture.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        pictures.remove(copy);
        pictures.add(copy);
        return copy;
    }

    /** Whether the intent asks the gallery or the camera for a picture. */
    public static boolean answers(Intent intent) {
        String action = String.valueOf(intent.getAction());
        return action.equals(Intent.ACTION_PICK) || action.equals(Intent.ACTION_GET_CONTENT)
                || action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
    }

    /**
     * What the gallery or camera returns for the intent: the newest picture's address (a pick), or the
     * picture written where EXTRA_OUTPUT points (the camera); null when the gallery is empty (cancelled).
     */
    public static Intent answer(Context context, Intent intent) throws IOException {
        if (pictures.isEmpty()) {
            return null;
        }
        File newest = pictures.get(pictures.size() - 1);
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
            return new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    pictures.size()));
        }
        Uri out = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Without EXTRA_OUTPUT, a phone's camera hands back a small Bitmap in the "data" extra;
        // this answer then carries no picture and no data at all.
        if (out != null) {
            try (OutputStream os = "file".equals(out.getScheme()) ? Files.newOutputStream(new File(out.getPath()).toPath())
                    : context.getContentResolver().openOutputStream(out)) {
                Files.copy(newest.toPath(), os);
            }
        }
        return new Intent().setData(out);
    }

    /** The result code that goes with an answer. */
    public static int resultCode(Intent answer) {
        return answer == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The pictures (images only; the video table is empty), or the one the address names. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Selection, selection arguments and sort order are ignored, so every picture is listed in
        // the order it was added. The real media store filters and sorts by them.
        String[] columns = projection != null ? projection
                : new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        boolean images = uri.getPath() != null && uri.getPath().contains("/images/");
        for (int i = 0; images && i < pictures.size(); i++) {
            if (isList(uri) || ContentUris.parseId(uri) == i + 1) {
                File f = pictures.get(i);
                Object[] row = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    row[c] = value(columns[c], i + 1, f);
                }
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    private static boolean isList(Uri uri) {
        return uri.getLastPathSegment() == null || !uri.getLastPathSegment().matches("\\d+");
    }

    private static Object value(String column, int id, File f) {
        switch (column) {
            case MediaStore.Images.Media._ID: return id;
            case MediaStore.Images.Media.DATA: return f.getAbsolutePath();
            case MediaStore.Images.Media.DISPLAY_NAME: return f.getName();
            case MediaStore.Images.Media.BUCKET_DISPLAY_NAME: return "Camera";
            case MediaStore.Images.Media.MIME_TYPE: return mime(f);
            case MediaStore.Images.Media.SIZE: return f.length();
            case MediaStore.Images.Media.DATE_ADDED: return f.lastModified() / 1000;
            case MediaStore.Images.Media.DATE_TAKEN: return f.lastModified();
            default: return null;
        }
    }

    private static String mime(File f) {
        return f.getName().toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
    }

    @Override
    public String getType(Uri uri) {
        return isList(uri) ? "vnd.android.cursor.dir/image"
                : mime(pictures.get((int) ContentUris.parseId(uri) - 1));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        int i = isList(uri) ? 0 : (int) ContentUris.parseId(uri);
        if (i < 1 || i > pictures.size()) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(pictures.get(i - 1), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // An insert is dropped and gives null, so a picture the app saves to the media store never
        // appears here. The real provider adds a row and returns its content Uri.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
