/*
 * Stand-in for the norvavo bug-report SDK's TestCycleListAdapter: one row per test cycle (its
 * name).
 */
package com.norvavo.android.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.norvavo.android.session.TestCycle;

import java.util.List;

/**
 * The test cycles offered to the tester.
 */
public class TestCycleListAdapter extends ArrayAdapter<TestCycle> {

    public TestCycleListAdapter(Context context, List<TestCycle> cycles) {
        super(context, android.R.layout.simple_list_item_1, cycles);
    }
}
