/* Stand-in for PictureSelector 2.x (not served by any registry): only the members this app calls. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Entry point: create(activity).openGallery(kind) / openCamera(kind) ... forResult(code) starts the
 * system picker or camera; obtainMultipleResult(data) in onActivityResult turns what came back
 * into LocalMedia with local file paths.
 */
public final class PictureSelector {
    private static final String TAG = "PictureSelector";
    /**
     * Holds the request of the last forResult in static state, so a second picker started before
     * the first returns replaces it; the library itself carries the picked media back inside the
     * result Intent.
     */
    private static volatile Request lastRequest;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    static void remember(Request request) {
        lastRequest = request;
    }

    /**
     * The media of the last forResult. Camera: the captured file, once the camera has written it.
     * Gallery: the uris in data (getClipData() then getData()); a file:// uri gives its path, a
     * content:// uri is copied into the cache dir/PictureSelector and gives the copy's path. In
     * multiple mode the earlier selectionMedia come first and the list is cut at maxSelectNum; in
     * single mode only the first pick is kept.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // Unlike the library, which reads the LocalMedia list its own picker put into the Intent
        // extras, this stub rebuilds the result from the captured file or the system picker's
        // uris, copying content uris into the cache dir.
        Request request = lastRequest;
        List<LocalMedia> result = new ArrayList<>();
        if (request != null && request.cameraFile != null
                && request.cameraFile.isFile() && request.cameraFile.length() > 0) {
            result.add(media(request.cameraFile.getAbsolutePath()));
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null && !uris.contains(uri)) {
                    uris.add(uri);
                }
            }
            Uri single = data.getData();
            if (single != null && !uris.contains(single)) {
                uris.add(single);
            }
        }
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            String path = localPath(request, uris.get(i), i);
            if (path != null) {
                picked.add(media(path));
            }
        }
        if (request == null || request.cameraFile != null) {
            return picked;
        }
        if (request.single) {
            if (!picked.isEmpty()) {
                result.add(picked.get(0));
            }
            return result;
        }
        Set<String> seen = new HashSet<>();
        List<LocalMedia> all = new ArrayList<>(request.selection);
        all.addAll(picked);
        for (LocalMedia m : all) {
            if (result.size() < request.maxSelectNum && seen.add(String.valueOf(m.getPath()))) {
                result.add(m);
            }
        }
        return result;
    }

    private static LocalMedia media(String path) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        return media;
    }

    private static String localPath(Request request, Uri uri, int index) {
        String scheme = uri.getScheme();
        boolean allowGif = request != null && request.gif;
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            String path = uri.getPath();
            if (path == null || (!allowGif && path.toLowerCase(Locale.US).endsWith(".gif"))) {
                return null;
            }
            return path;
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Log.w(TAG, "not a local uri: " + uri);
            return null;
        }
        if (request == null) {
            Log.w(TAG, "no context to read " + uri);
            return null;
        }
        Context context = request.context;
        ContentResolver resolver = context.getContentResolver();
        String type = typeOf(resolver, uri);
        if (!allowGif && "image/gif".equals(type)) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "PictureSelector");
        dir.mkdirs();
        File copy = new File(dir, "PICK_" + System.currentTimeMillis() + "_" + index + extension(type, uri));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot copy " + uri, e);
            copy.delete();
            return null;
        }
        return copy.getAbsolutePath();
    }

    private static String typeOf(ContentResolver resolver, Uri uri) {
        try {
            return resolver.getType(uri);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String extension(String type, Uri uri) {
        String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        if (ext == null) {
            String last = uri.getLastPathSegment();
            int dot = last == null ? -1 : last.lastIndexOf('.');
            if (dot >= 0 && dot < last.length() - 1) {
                ext = last.substring(dot + 1);
            } else if (type != null && type.indexOf('/') > 0 && type.substring(type.indexOf('/') + 1).matches("[A-Za-z0-9]+")) {
                ext = type.substring(type.indexOf('/') + 1);
            }
        }
        return ext == null ? "" : "." + ext;
    }

    /** What forResult asked for, kept for obtainMultipleResult. */
    static final class Request {
        final Context context;
        final File cameraFile;
        final boolean single;
        final int maxSelectNum;
        final boolean gif;
        final List<LocalMedia> selection;

        Request(Context context, File cameraFile, boolean single, int maxSelectNum, boolean gif,
                List<LocalMedia> selection) {
            this.context = context;
            this.cameraFile = cameraFile;
            this.single = single;
            this.maxSelectNum = maxSelectNum;
            this.gif = gif;
            this.selection = selection;
        }
    }
}
