/*
 * Shows subcategories sorted by name with sticky letter headers and a fast-scroll section index.
 * setSubcategories sorts the list and stores it, loads it into the base adapter and rebuilds the
 * sections. The indexer methods and header methods all work out a row's letter from the first
 * character of its name. A non A–Z first character goes into one '#' bucket.
 */
package com.telnono.lubesphoenix.ui.migarage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;

import com.telnono.lubesphoenix.model.vehiclesearch.Subcategory;
import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class SubcategoryAdapter extends ArrayAdapter<Subcategory> implements SectionIndexer, StickyListHeadersAdapter {
    private static int layoutId = R.layout.layout_migarage_add_vehicle_subcategory_item;

    private Activity activity;
    // SectionIndexer methods data
    private String sectionLetters = "";
    /**
     * Null until the sections are first built. getSections builds them on demand.
     */
    private String[] sections = null;

    private List<Subcategory> subcategories = new ArrayList<>();

    public SubcategoryAdapter(Activity activity) {
        super(activity.getApplicationContext(), layoutId);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            view = inflater.inflate(layoutId, parent, false);
        }

        MGTextView subcategoryTitle = (MGTextView) view.findViewById(R.id.subcategory_title);

        Subcategory subcategory = subcategories.get(position);

        subcategoryTitle.setText(subcategory.getName());
        view.setTag(subcategory);

        return view;
    }

    /**
     * Sorts the caller's list in place by case-insensitive name and keeps it, so the caller also
     * sees the new order.
     */
    public void setSubcategories(List<Subcategory> subcategories) {
        // sort the subcategories
        Collections.sort(subcategories, new Comparator() {
            public int compare(Object a, Object b) {
                // The raw Comparator casts both arguments, so the list must contain only
                // Subcategory objects.
                return compareByName((Subcategory) a, (Subcategory) b);
            }

            public int compareByName(Subcategory a, Subcategory b) {
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });

        this.subcategories = subcategories;

        clear();
        addAll(this.subcategories);
        // Sections are rebuilt before notifyDataSetChanged, so the list never queries a stale
        // index.
        rebuildSections();
        notifyDataSetChanged();
    }

    @Override
    public Object[] getSections() {
        // Builds the sections on first use if no list has been set yet. With an empty list this
        // gives an empty array.
        if (sections == null) {
            rebuildSections();
        }
        return sections;
    }

    /**
     * Section letters are collected in the order they first appear in the list. For "4x4", "Audi",
     * "bmw", "BMW" this gives "#AB", one section per distinct letter.
     */
    public void rebuildSections() {
        // rebuild the sections
        sectionLetters = "";
        // Counts with getCount but reads from subcategories. setSubcategories loads both with the
        // same items, so the indexes line up.
        for (int i = 0; i < getCount(); i++) {
            char first = firstLetter(subcategories.get(i).getName());
            if ((first < 'A') || (first > 'Z')) first = '#';
            if (!sectionLetters.contains(String.valueOf(first))) {
                sectionLetters = sectionLetters + first;
            }
        }

        sections = new String[sectionLetters.length()];
        for (int i = 0; i < sectionLetters.length(); i++) {
            sections[i] = "" + sectionLetters.substring(i, i + 1);
        }
    }

    @Override
    public int getPositionForSection(int section) {
        // A section past the end is clamped to the last one. For "#AB", section 5 becomes 2, which
        // is 'B'.
        if (section >= sectionLetters.length()) {
            section = sectionLetters.length() - 1;
        }

        final char sectionChar = sectionLetters.charAt(section);

        int position = 0;

        // Returns the first row whose bucket letter matches. The list is sorted, so that row
        // starts the section. If nothing matches, the result is 0.
        for (int i = 0; i < subcategories.size(); i++) {
            char first = firstLetter(subcategories.get(i).getName());
            if ((first < 'A') || (first > 'Z')) first = '#';
            if (first == sectionChar) {
                position = i;
                break;
            }
        }

        return position;
    }

    protected char firstLetter(String string) {
        // Upper-cases the first character with the US locale, so bucketing does not change with
        // the device language.
        return string.substring(0, 1).toUpperCase(Locale.US).charAt(0);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Looks up the raw letter. A first character outside A–Z is not in sectionLetters, so the
        // lookup falls back to the '#' index. For "4x4" in "#AB", the '4' is not found and the
        // result is 0.
        int section = sectionLetters.indexOf(firstLetter(subcategories.get(position).getName()));
        if (section == -1) {
            section = sectionLetters.indexOf('#');
        }
        return section;
    }

    @Override
    public long getHeaderId(int position) {
        char first = firstLetter(subcategories.get(position).getName());
        // The header id is the bucket character's code, for example 65 for 'A' and 35 for '#'.
        // Neighbouring rows with the same id share one sticky header.
        return ((first < 'A') || (first > 'Z')) ? '#' : first ;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (vi == null) {
            vi = activity.getLayoutInflater().inflate(R.layout.layout_subcategory_header, parent, false);
        }

        MGTextView headerText = (MGTextView) vi.findViewById(R.id.subcategory_header_text);

        Subcategory currentSubcategory = subcategories.get(position);

        // Shows the name's own first character with its original case. A row "bmw" shows "b" even
        // though it is grouped under 'B'.
        headerText.setText(currentSubcategory.getName().substring(0, 1));

        return vi;
    }
}
