/*
 * Tests the sticker pack. The download button on main opens EntryActivity for the pack, and its
 * add button sends WhatsApp's enable-sticker-pack intent. The content provider answers the pack's
 * metadata, its sticker list and its sticker files under the build's authority.
 */
package com.dallevio.apps.utilities.fstats;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevio.apps.utilities.fstats.stickers.EntryActivity;
import com.dallevio.apps.utilities.fstats.stickers.StickerContentProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StickersTest extends AppTest {
    /**
     * The same authority goes in the intent extra and in every provider URI below.
     */
    private static final String AUTHORITY = BuildConfig.CONTENT_PROVIDER_AUTHORITY;

    @Test
    public void downloadOpensThePackWhoseAddButtonHandsItToWhatsApp() {
        // The stickers preference is saved, as a string, before launch.
        prefs().edit().putString(text(R.string.preferences_stickers), "true").commit();
        MainActivity main = launchMain();
        click(main, R.id.imgDownload);
        Intent open = nextStarted(main);
        assertEquals(EntryActivity.class.getName(), open.getComponent().getClassName());

        EntryActivity pack = Robolectric.buildActivity(EntryActivity.class, open).setup().get();
        // A short idle lets the pack's name and stickers load.
        idleFor(100);
        assertEquals("FStats", text(pack, R.id.txtPackName));
        assertEquals(3, ((RecyclerView) pack.findViewById(R.id.rvStickers)).getAdapter().getItemCount());
        click(pack, R.id.btnAddToWhatsapp);
        // The add button starts its activity for a result, so the intent is taken from the
        // started-for-result record.
        Intent add = shadowOf(pack).getNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.getAction());
        // The pack id "1" is the same id the provider's sticker and asset paths use.
        assertEquals("1", add.getStringExtra("sticker_pack_id"));
        assertEquals(AUTHORITY, add.getStringExtra("sticker_pack_authority"));
        assertEquals("FStats", add.getStringExtra("sticker_pack_name"));
    }

    @Test
    public void theProviderAnswersThePacksMetadataStickersAndFiles() throws Exception {
        // Registering the provider under the authority routes resolver calls for that authority to
        // it.
        Robolectric.setupContentProvider(StickerContentProvider.class, AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try (Cursor packs = resolver.query(Uri.parse("content://" + AUTHORITY + "/metadata"), null, null, null, null)) {
            assertTrue(packs.moveToFirst());
            assertEquals("FStats", packs.getString(packs.getColumnIndex("sticker_pack_name")));
            assertEquals("tray.png", packs.getString(packs.getColumnIndex("sticker_pack_icon")));
        }
        List<String> stickers = new ArrayList<>();
        try (Cursor cursor = resolver.query(Uri.parse("content://" + AUTHORITY + "/stickers/1"), null, null, null, null)) {
            while (cursor.moveToNext()) stickers.add(cursor.getString(0) + " " + cursor.getString(1));
        }
        assertEquals(List.of("01.webp 😀,👍", "02.webp 🎯", "03.webp 🏆,🎉"), stickers);
        // An asset path names the pack id and then the file. A readable descriptor of nonzero
        // length shows the file is served.
        try (AssetFileDescriptor file = resolver.openAssetFileDescriptor(Uri.parse("content://" + AUTHORITY + "/stickers_asset/1/02.webp"), "r")) {
            assertTrue(file.getLength() > 0);
        }
        assertEquals("image/webp", resolver.getType(Uri.parse("content://" + AUTHORITY + "/stickers_asset/1/02.webp")));
    }
}
