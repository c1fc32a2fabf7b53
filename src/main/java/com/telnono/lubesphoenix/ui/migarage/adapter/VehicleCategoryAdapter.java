/*
 * Shows any VehicleSearchCategory list sorted by name, with sticky letter headers, a section index
 * and the current filter text in bold. setItems sorts and stores the list and rebuilds the
 * sections. getView marks every match of the filter with HTML bold tags before rendering. The
 * indexer methods and header methods share the same first-letter bucket rule, where a non A–Z
 * character goes to '#'.
 */
package com.telnono.lubesphoenix.ui.migarage.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;

import com.telnono.lubesphoenix.model.vehiclesearch.VehicleSearchCategory;
import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class VehicleCategoryAdapter<T extends VehicleSearchCategory> extends ArrayAdapter<T> implements SectionIndexer, StickyListHeadersAdapter {
    private static int layoutId = R.layout.layout_migarage_add_vehicle_subcategory_item;

    private Activity activity;
    // SectionIndexer methods data
    private String sectionLetters = "";
    private String[] sections = null;

    private List<T> items = new ArrayList<>();
    /**
     * Used only to bold matches in getView. setFilter does not refresh the list, so visible rows
     * change only when they are next bound.
     */
    private String filter = "";


    public VehicleCategoryAdapter(Activity activity) {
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

        MGTextView categoryTitle = (MGTextView) view.findViewById(R.id.subcategory_title);

        T category = items.get(position);
        String name = category.getName();

        // bold the filter
        if (filter.length() > 0) {
            int offset = 0;
            int pos = 0;
            while (pos != -1) {
                // Searches the lowercased, already marked-up name from offset. With filter "a",
                // "Audi A4" first becomes "<b>A</b>udi A4", and the offset becomes 0+3+1+4=8.
                pos = name.toLowerCase(Locale.getDefault()).indexOf(filter.toLowerCase(Locale.getDefault()), offset);
                if (pos != -1) {
                    // Continuing that example, the next search finds "a" at index 12, which gives
                    // "<b>A</b>udi <b>A</b>4". The loop ends when indexOf returns -1.
                    name = name.substring(0, pos) + "<b>" + name.substring(pos, pos + filter.length()) + "</b>" + name.substring(pos + filter.length());
                    // skip past the match and the inserted <b> and </b> tags
                    offset = pos + 3 + filter.length() + 4;
                }
            }
        }

        // The name is parsed as HTML, which is how the inserted b tags become bold text.
        categoryTitle.setText(Html.fromHtml(name));
        view.setTag(category);

        return view;
    }

    public List<T> getItems() {
        // Returns the same list object that setItems stored, so it also reflects the sorted order.
        return items;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    /**
     * Sorts the caller's list in place and keeps it. Names compare ignoring case, so "audi" sorts
     * before "BMW".
     */
    public void setItems(List<T> items) {
        // sort the categories
        Collections.sort(items, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                return compareByName(a, b);
            }

            public int compareByName(T a, T b) {
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });

        this.items = items;

        clear();
        addAll(this.items);
        rebuildSections();
        notifyDataSetChanged();
    }

    @Override
    public Object[] getSections() {
        if (sections == null) {
            rebuildSections();
        }
        return sections;
    }

    public void rebuildSections() {
        // rebuild the sections
        sectionLetters = "";
        for (int i = 0; i < getCount(); i++) {
            // Counts with getCount and reads from items. setItems loads both with the same list,
            // so the indexes match.
            char first = firstLetter(items.get(i).getName());
            if ((first < 'A') || (first > 'Z')) first = '#';
            if (!sectionLetters.contains(String.valueOf(first))) {
                sectionLetters = sectionLetters + first;
            }
        }

        // One single-character string per section letter, in the order of first appearance, for
        // example "#", "A", "B".
        sections = new String[sectionLetters.length()];
        for (int i = 0; i < sectionLetters.length(); i++) {
            sections[i] = "" + sectionLetters.substring(i, i + 1);
        }
    }

    @Override
    public int getPositionForSection(int section) {
        // Clamps only when section is above 0. For "#AB", section 4 becomes 2, which is 'B'. If
        // nothing matches, the method returns 0.
        if (section >= sectionLetters.length() && section > 0) {
            section = sectionLetters.length() - 1;
        }

        final char sectionChar = sectionLetters.charAt(section);

        int position = 0;

        for (int i = 0; i < items.size(); i++) {
            char first = firstLetter(items.get(i).getName());
            if ((first < 'A') || (first > 'Z')) first = '#';
            if (first == sectionChar) {
                position = i;
                break;
            }
        }

        return position;
    }

    protected char firstLetter(String string) {
        return string.substring(0, 1).toUpperCase(Locale.US).charAt(0);
    }

    @Override
    public int getSectionForPosition(int position) {
        char first = '#';
        // A position past the end is treated as '#' instead of reading outside the list.
        if (position < items.size()) {
            T category = items.get(position);
            String name = category.getName();

            first = firstLetter(name);
        }

        // A letter outside A–Z is not found and falls back to the '#' section. If there is no '#'
        // section either, the result is -1.
        int section = sectionLetters.indexOf(first);
        if (section == -1) {
            section = sectionLetters.indexOf('#');
        }
        return section;
    }

    /**
     * The shared bucket rule, so the header id and the header text always agree: 'A'–'Z' stay as
     * they are and anything else becomes '#'.
     */
    private char sectionLetter(int position) {
        char first = firstLetter(items.get(position).getName());
        if ((first < 'A') || (first > 'Z')) first = '#';
        return first;
    }

    @Override
    public long getHeaderId(int position) {
        // The id is the bucket character's code, for example 66 for 'B'. Rows in the same bucket
        // share one sticky header.
        return sectionLetter(position);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (vi == null) {
            vi = activity.getLayoutInflater().inflate(R.layout.layout_subcategory_header, parent, false);
        }

        MGTextView headerText = (MGTextView) vi.findViewById(R.id.subcategory_header_text);

        // Unlike the row text, the header shows the bucket letter, upper-cased or '#'.
        headerText.setText(String.valueOf(sectionLetter(position)));

        return vi;
    }
}
