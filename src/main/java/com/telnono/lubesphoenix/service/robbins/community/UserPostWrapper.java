/*
 * Holds the user posts from a posts response in the field named value. sort() reorders that list
 * in place so that the newest dated posts come first and undated posts come last.
 */
package com.telnono.lubesphoenix.service.robbins.community;

import com.telnono.lubesphoenix.model.robbins.RobbinsUserPost;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UserPostWrapper {

    private List<RobbinsUserPost> value;

    public List<RobbinsUserPost> getValue() {
        return value;
    }

    public void setValue(List<RobbinsUserPost> value) {
        this.value = value;
    }

    public void sort() {
        // A null or empty list is left as it is.
        if (value != null && !value.isEmpty()) {
            {
                // Sorted once: sorting the list while iterating over it fails on a second post.
                List<RobbinsUserPost> comparedList = value;

                // comparedList is the same list object as value, so this sorts value itself. No
                // copy is made.
                Collections.sort(comparedList, new Comparator<RobbinsUserPost>() {
                    @Override
                    public int compare(RobbinsUserPost v1, RobbinsUserPost v2) {
                        int result = 1;
                        // This branch runs when at least one of the two posts has a date. If
                        // neither has one, the posts are ordered by twitter id instead.
                        if ((v1 != null && v1.getDate() != null) || (v2 != null && v2.getDate() != null)) {
                            if (v1 != null && v1.getDate() != null) {
                                if (v2 != null && v2.getDate() != null) {
                                    // Compared in reverse, so later dates come first; equal
                                    // dates give 0.
                                    result = v2.getDate().compareTo(v1.getDate());
                                } else {
                                    // Only v1 has a date here, so v1 is placed before v2. Dated
                                    // posts therefore sort ahead of undated ones.
                                    result = -1;
                                }
                            } else {
                                // Only v2 has a date here, so v1 goes after it. This mirrors the
                                // case above.
                                result = 1;
                            }
                        } else {
                            // Neither post has a date: order by twitter id, descending
                            result = v2.getTwitterId().compareTo(v1.getTwitterId());
                        }

                        return result;
                    }
                });
            }
        }
    }
}
