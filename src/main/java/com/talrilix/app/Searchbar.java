/*
 * Downloads the home listing once through GetSearchs, flattens its categories into one list that
 * keeps each slug once, and hands that list to AdaptersSearchNames. The text field drives the
 * adapter's filter: each edit filters again, and whatever the field holds when the list arrives is
 * applied at once. MainActivity2.bottomNavigation is called with this tab's id.
 */
package com.talrilix.app;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrilix.app.Network.Webservice3;
import com.talrilix.app.POJO2.Home.Category;
import com.talrilix.app.POJO2.Home.CategoryItem;
import com.talrilix.app.POJO2.Home.Root;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Search tab: every title of the home listings, once each, narrowed by the typed text.
 */
public class Searchbar extends AppCompatActivity {
    EditText Search;
    RecyclerView recyclerView;
    /**
     * Null until the reply has come; the text watcher checks it before filtering.
     */
    AdaptersSearchNames adaptersSearchNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchbar);
        Search = findViewById(R.id.edt_search);
        recyclerView = findViewById(R.id.searchRec);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        MainActivity2.bottomNavigation(this, R.id.search);

        try {
            Webservice3.getClient3().GetSearchs().enqueue(new Callback<Root>() {
                @Override
                public void onResponse(Call<Root> call, Response<Root> response) {
                    if (response.body() == null) {
                        Toast.makeText(Searchbar.this, "Internal server Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A title listed in several categories is shown once.
                    List<CategoryItem> titles = new ArrayList<>();
                    // slugs remembers each slug seen, and HashSet.add returns false for one
                    // already there, so only the first item with a given slug is kept, in category
                    // order. With slugs a, b in one category and b, c in the next, titles holds a,
                    // b, c. Items whose slug is null count as one slug, so only the first of them
                    // stays.
                    Set<String> slugs = new HashSet<>();
                    for (Category category : response.body().result.categories) {
                        for (CategoryItem item : category.data) {
                            if (slugs.add(item.slug)) {
                                titles.add(item);
                            }
                        }
                    }
                    adaptersSearchNames = new AdaptersSearchNames(titles, Searchbar.this);
                    recyclerView.setAdapter(adaptersSearchNames);
                    // afterTextChanged skipped any typing while the adapter was null, so the text
                    // already in the field is applied here once.
                    adaptersSearchNames.getFilter().filter(Search.getText());
                }

                @Override
                public void onFailure(Call<Root> call, Throwable t) {
                    // A failed fetch is only logged; the list stays empty and typing filters
                    // nothing.
                    Log.d("TAG", "GetSearchs onFailure: " + t.getLocalizedMessage());
                }
            });
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing before the titles have come is applied once they come.
                if (adaptersSearchNames != null) {
                    adaptersSearchNames.getFilter().filter(s);
                }
            }
        });
    }
}
