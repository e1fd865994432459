package com.syvonix.lib.applet.modules.media;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择器返回的一个文件
 */
public class MediaItem {
    private final Uri uri;

    public MediaItem(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * The items picked in data: its clip data, or its single uri; null when there are none.
     */
    public static List<MediaItem> fromIntent(Intent data) {
        if (data == null) {
            return null;
        }
        List<MediaItem> items = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    items.add(new MediaItem(uri));
                }
            }
        } else if (data.getData() != null) {
            items.add(new MediaItem(data.getData()));
        }
        return items.isEmpty() ? null : items;
    }

    /**
     * The items of the streams in extras (EXTRA_STREAM, one uri or a list); null when there are none.
     */
    @SuppressWarnings("deprecation")
    public static List<MediaItem> fromBundle(Bundle extras) {
        if (extras == null) {
            return null;
        }
        List<MediaItem> items = new ArrayList<>();
        Object stream = extras.get(Intent.EXTRA_STREAM);
        if (stream instanceof Uri) {
            items.add(new MediaItem((Uri) stream));
        } else if (stream instanceof List) {
            for (Object it : (List<?>) stream) {
                if (it instanceof Uri) {
                    items.add(new MediaItem((Uri) it));
                }
            }
        }
        return items.isEmpty() ? null : items;
    }

    /**
     * The items whose content can be opened; an empty list for none.
     */
    public static List<MediaItem> resolveAll(Context context, List<MediaItem> items) {
        List<MediaItem> resolved = new ArrayList<>();
        if (items == null) {
            return resolved;
        }
        for (MediaItem item : items) {
            if ("file".equals(item.uri.getScheme()) || context.getContentResolver().getType(item.uri) != null
                    || item.getName(context) != null) {
                resolved.add(item);
            }
        }
        return resolved;
    }

    /**
     * The content type, from the provider or else from the name's extension;
     * application/octet-stream when neither tells.
     */
    public String getMimeType(Context context) {
        String type = "file".equals(uri.getScheme()) ? null : context.getContentResolver().getType(uri);
        if (type == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type == null ? "application/octet-stream" : type;
    }

    /**
     * The display name of the content, or the last segment of the uri.
     */
    public String getName(Context context) {
        if (!"file".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String name = cursor.getString(0);
                    if (name != null) {
                        return name;
                    }
                }
            } catch (RuntimeException e) {
                // fall back to the uri's last segment
            }
        }
        return uri.getLastPathSegment();
    }
}
