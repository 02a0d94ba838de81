/*
 * Reads the sticker pack from assets through StickerContentProvider, lists its stickers in a
 * three-column grid, and on a button tap asks WhatsApp to add the pack. onCreate fills the
 * identifier and name fields first; the adapter and the add-pack intent both reuse them, so each
 * image URI and the intent extras name the same pack that the provider serves. If reading fails,
 * the screen still opens, with an empty name and no stickers.
 */
package com.dallevio.apps.utilities.fstats.stickers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevio.apps.utilities.fstats.BuildConfig;
import com.dallevio.apps.utilities.fstats.R;
import com.facebook.drawee.view.SimpleDraweeView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the app's sticker pack, and hands it to WhatsApp with WhatsApp's sticker-pack intent.
 */
public class EntryActivity extends AppCompatActivity {
    private static final int ADD_PACK = 200;
    /**
     * These start empty so the title, the adapter and the intent still have values when reading
     * the pack throws.
     */
    private String identifier = "";
    private String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
        List<Sticker> stickers = new ArrayList<>();
        // Any failure, such as a missing asset, bad JSON or a missing key, is logged, and the
        // fields not yet read keep their defaults, so the grid can still be shown with an empty
        // list.
        try {
            JSONObject pack = StickerContentProvider.readPack(this);
            identifier = pack.getString("identifier");
            name = pack.getString("name");
            stickers = StickerContentProvider.readStickers(pack);
        } catch (Exception e) {
            Log.e("Stickers", "The sticker pack could not be read", e);
        }
        ((TextView) findViewById(R.id.txtPackName)).setText(name);
        BottomFadingRecyclerView list = findViewById(R.id.rvStickers);
        // Three columns; the adapter only binds images, so the grid's layout comes from this
        // manager alone.
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(new StickersAdapter(identifier, stickers));
        findViewById(R.id.btnAddToWhatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addStickerPack();
            }
        });
    }

    private void addStickerPack() {
        // The extras carry the pack's identifier, its name and the authority of
        // StickerContentProvider, so the receiving app can query that provider for the pack's
        // metadata and sticker files.
        Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", identifier);
        intent.putExtra("sticker_pack_authority", BuildConfig.CONTENT_PROVIDER_AUTHORITY);
        intent.putExtra("sticker_pack_name", name);
        // When no installed activity handles the action, startActivityForResult throws
        // ActivityNotFoundException; the user sees a toast instead of a crash.
        try {
            startActivityForResult(intent, ADD_PACK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.whatsapp_missing, Toast.LENGTH_LONG).show();
        }
    }

    private static class StickersAdapter extends RecyclerView.Adapter<StickersAdapter.ViewHolder> {
        private final String identifier;
        private final List<Sticker> stickers;

        StickersAdapter(String identifier, List<Sticker> stickers) {
            this.identifier = identifier;
            // The list is kept as given, so the grid shows exactly the stickers read in onCreate.
            this.stickers = stickers;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.image.setImageURI(new Uri.Builder().scheme("content").authority(BuildConfig.CONTENT_PROVIDER_AUTHORITY)
                    .appendPath("stickers_asset").appendPath(identifier).appendPath(stickers.get(position).name).build());
        }

        @Override
        public int getItemCount() {
            return stickers.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final SimpleDraweeView image;

            ViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.imgSticker);
            }
        }
    }
}
