/*
 * Lists the app's languages and checks the one whose symbol matches the saved language preference.
 * A tap saves that language's symbol, applies it as the locale and leaves the screen. onCreate
 * hands all setup to Language(), which applies the current language and status-bar colour,
 * inflates the layout and then binds the views. The languages and language_simbol arrays are read
 * side by side, so entry i of one must belong with entry i of the other.
 */
package com.dallevio.apps.utilities.fstats;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallevio.apps.utilities.fstats.adapters.RecyclerViewAdapter;
import com.dallevio.apps.utilities.fstats.helpers.FirebaseHelper;
import com.dallevio.apps.utilities.fstats.helpers.LocaleHelper;
import com.dallevio.apps.utilities.fstats.interfaces.ItemClickInterface;
import com.dallevio.apps.utilities.fstats.model.ItemSettings;
import com.dallevio.apps.utilities.fstats.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

public class LanguageSettingsActivity extends AppCompatActivity {

    private SharedPreferences sharedPrefs;
    private LinearLayoutManager linearLayoutManager;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private RecyclerViewAdapter recyclerViewAdapter;

    @BindView(R.id.toolbarback)
    Toolbar toolbarback;

    @BindView(R.id.tittle)
    TextView tittle;

    @BindView(R.id.relContent)
    RelativeLayout relContent;

    /**
     * The generated binding calls this from a debounced click listener on toolbarback, and it
     * closes the screen without changing the saved language.
     */
    @OnClick(R.id.toolbarback)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Language();
    }

    private void Language(){

        Utilities.ChangeLanguage(this);
        Window window = this.getWindow();
        Utilities.colorStatusBar(this.getApplication(),window);

        setContentView(R.layout.activity_settings);
        // This must come after setContentView, because the binding looks up recyclerView,
        // toolbarback, tittle and relContent in the inflated layout, and a missing one makes it
        // throw.
        ButterKnife.bind(this);
        sharedPrefs = this.getSharedPreferences(getString(R.string.preferences_name), MODE_PRIVATE);
        String[] languages = getResources().getStringArray(R.array.languages);
        final String[] localSimbol = getResources().getStringArray(R.array.language_simbol);

        final List<ItemSettings> items = new ArrayList<>(languages.length);

        for (int i = 0; i < languages.length; i++){
            // An item is checked only when the saved symbol equals the symbol at the same index:
            // if the saved value equals language_simbol[2], the third item is checked. If
            // language_simbol is shorter than languages, this index throws
            // ArrayIndexOutOfBoundsException.
            items.add(new ItemSettings(languages[i].toUpperCase(), sharedPrefs.getString(getString(R.string.preferences_language), "").equals(localSimbol[i])));
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(items, new ItemClickInterface() {
            @Override
            public void onItemClickedMission(int position, boolean active) {
                /** Deshabilitado **/
            }

            @Override
            public void onItemClickedObjective(int position, int positionSub, boolean active) {

            }

            // The position indexes localSimbol directly, so the adapter must report positions in
            // the order the items were added above.
            @Override
            public void onItemClicked(int position) {
                SharedPreferences.Editor editor = LanguageSettingsActivity.this.getSharedPreferences(getString(R.string.preferences_name), MODE_PRIVATE).edit();
                // The topic subscription is turned off here, before the new language is saved.
                FirebaseHelper.subscribeUnsubscribeTopic(LanguageSettingsActivity.this, false);
                editor.putString(getString(R.string.preferences_language), localSimbol[position]);
                LocaleHelper.setLocale(LanguageSettingsActivity.this, localSimbol[position]);
                // commit writes synchronously, so the new language is stored before onBackPressed
                // closes the screen.
                editor.commit();
                tittle.setText(getString(R.string.settings_option_select_lenguage));
                onBackPressed();
            }

        }, this);

        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
