/*
 * Answers content requests for one sticker pack described by assets/contents.json: query returns
 * the pack row or its sticker rows as MatrixCursors, re-reading the file on each call,
 * openAssetFile opens a sticker file, and getType gives the MIME type. query, openAssetFile and
 * getType all route through the same matcher, so onCreate must register the four URI patterns
 * before they run. readPack and readStickers are also called by EntryActivity, so the screen and
 * the receiving app see the same pack. Inserts, deletes and updates are refused.
 */
package com.dallevio.apps.utilities.fstats.stickers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import com.dallevio.apps.utilities.fstats.BuildConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Serves the app's sticker pack to WhatsApp under BuildConfig.CONTENT_PROVIDER_AUTHORITY, as
 * WhatsApp's sticker-pack contract asks: the pack's metadata, its stickers and each sticker file.
 * The pack is described by assets/contents.json; its files are in assets/<identifier>/.
 */
public class StickerContentProvider extends ContentProvider {
    /**
     * Codes that the matcher returns for the patterns registered in onCreate; a URI that fits none
     * of them yields NO_MATCH.
     */
    private static final int METADATA = 1;
    private static final int METADATA_SINGLE_PACK = 2;
    private static final int STICKERS = 3;
    private static final int STICKERS_ASSET = 4;
    /**
     * The order here must match the row built in query, because MatrixCursor places the values by
     * position, not by name.
     */
    private static final String[] PACK_COLUMNS = {"sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher",
            "sticker_pack_icon", "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email",
            "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website", "sticker_pack_license_agreement_website",
            "image_data_version", "whatsapp_will_not_cache_stickers", "animated_sticker_pack"};
    private static final String[] STICKER_COLUMNS = {"sticker_file_name", "sticker_emoji"};
    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    /** The first sticker pack of assets/contents.json, with the store link of the file. */
    static JSONObject readPack(Context context) throws IOException, JSONException {
        // The \A delimiter makes next() return the whole stream as one token, so the JSON file is
        // read as a single string; an empty file makes next() throw NoSuchElementException.
        try (InputStream in = context.getAssets().open("contents.json");
             Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            JSONObject contents = new JSONObject(scanner.next());
            // Only the first pack of the array is served. The top-level store link is copied into
            // that pack object so that query can read every column from one object; put returns
            // the same object, which is why it can be returned directly.
            return contents.getJSONArray("sticker_packs").getJSONObject(0)
                    .put("android_play_store_link", contents.optString("android_play_store_link"));
        }
    }

    static List<Sticker> readStickers(JSONObject pack) throws JSONException {
        List<Sticker> stickers = new ArrayList<>();
        // Each sticker needs image_file and an emojis array; if either is missing, a JSONException
        // aborts the whole list, not just that sticker.
        JSONArray list = pack.getJSONArray("stickers");
        for (int i = 0; i < list.length(); i++) {
            JSONArray emojis = list.getJSONObject(i).getJSONArray("emojis");
            List<String> keywords = new ArrayList<>();
            for (int e = 0; e < emojis.length(); e++) keywords.add(emojis.getString(e));
            stickers.add(new Sticker(list.getJSONObject(i).getString("image_file"), keywords));
        }
        return stickers;
    }

    @Override
    public boolean onCreate() {
        // The patterns are metadata (all packs), metadata/id (one pack), stickers/id (that pack's
        // stickers) and stickers_asset/id/file; each * matches exactly one path segment.
        String authority = BuildConfig.CONTENT_PROVIDER_AUTHORITY;
        matcher.addURI(authority, "metadata", METADATA);
        matcher.addURI(authority, "metadata/*", METADATA_SINGLE_PACK);
        matcher.addURI(authority, "stickers/*", STICKERS);
        matcher.addURI(authority, "stickers_asset/*/*", STICKERS_ASSET);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = matcher.match(uri);
        try {
            // The pack is read before the URI kind is checked, so a read or parse error surfaces
            // as IllegalStateException even for a URI that matches nothing.
            JSONObject pack = readPack(getContext());
            // For metadata the single pack always qualifies; for the other kinds the last segment
            // must equal the pack's identifier. For example, stickers/p1 lists stickers only when
            // the identifier is p1; otherwise the cursor comes back empty.
            boolean thisPack = match == METADATA || pack.getString("identifier").equals(uri.getLastPathSegment());
            if (match == METADATA || match == METADATA_SINGLE_PACK) {
                MatrixCursor cursor = new MatrixCursor(PACK_COLUMNS);
                if (thisPack) {
                    // The values follow PACK_COLUMNS order: the iOS link is always empty,
                    // image_data_version falls back to 1, avoid_cache becomes 1 or 0, and the
                    // animated flag is always 0.
                    cursor.addRow(new Object[]{pack.getString("identifier"), pack.getString("name"), pack.optString("publisher"),
                            pack.optString("tray_image_file"), pack.optString("android_play_store_link"), "",
                            pack.optString("publisher_email"), pack.optString("publisher_website"),
                            pack.optString("privacy_policy_website"), pack.optString("license_agreement_website"),
                            pack.optString("image_data_version", "1"), pack.optBoolean("avoid_cache") ? 1 : 0, 0});
                }
                return cursor;
            }
            if (match == STICKERS) {
                MatrixCursor cursor = new MatrixCursor(STICKER_COLUMNS);
                for (Sticker sticker : thisPack ? readStickers(pack) : new ArrayList<Sticker>()) {
                    // A sticker's emojis are joined with commas, so a sticker with two emojis
                    // yields one comma-separated text in sticker_emoji.
                    cursor.addRow(new Object[]{sticker.name, TextUtils.join(",", sticker.keywords)});
                }
                return cursor;
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Could not read the sticker pack", e);
        }
        // Reached for stickers_asset URIs and for URIs that match nothing; sticker files are
        // served only through openAssetFile.
        throw new IllegalArgumentException("Unknown URI: " + uri);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> segments = uri.getPathSegments();
        if (matcher.match(uri) != STICKERS_ASSET) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        try {
            // The segments are stickers_asset, the identifier and the file name, so
            // stickers_asset/p1/a.webp opens the asset p1/a.webp. openFd needs the asset to be
            // stored uncompressed, and any IOException is reported as FileNotFoundException, the
            // exception this method declares.
            return getContext().getAssets().openFd(segments.get(1) + "/" + segments.get(2));
        } catch (IOException e) {
            throw new FileNotFoundException(uri.toString());
        }
    }

    @Override
    public String getType(Uri uri) {
        switch (matcher.match(uri)) {
            case METADATA:
                return "vnd.android.cursor.dir/vnd." + BuildConfig.CONTENT_PROVIDER_AUTHORITY + ".metadata";
            case METADATA_SINGLE_PACK:
                return "vnd.android.cursor.item/vnd." + BuildConfig.CONTENT_PROVIDER_AUTHORITY + ".metadata";
            case STICKERS:
                return "vnd.android.cursor.dir/vnd." + BuildConfig.CONTENT_PROVIDER_AUTHORITY + ".stickers";
            case STICKERS_ASSET:
                // A name ending in .png is reported as image/png and any other name as image/webp;
                // for example, a.webp gives image/webp.
                return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // All three write methods throw, because the pack comes from the assets, which cannot be
        // written.
        throw new UnsupportedOperationException("The sticker pack is read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The sticker pack is read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The sticker pack is read-only");
    }
}
