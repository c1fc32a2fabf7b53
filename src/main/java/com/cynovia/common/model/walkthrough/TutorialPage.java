package com.cynovia.common.model.walkthrough;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A tutorial page (stage): the steps shown in one pager of the tutorial. Passed to its fragment as
 * a Parcelable argument.
 */
public class TutorialPage implements Parcelable {

    /**
     * Name the tutorial screen recognises a page by (e.g. the station locator page).
     */
    private String pageName;

    private List<TutorialPageItem> pageItems = new ArrayList<TutorialPageItem>();

    public TutorialPage() {
    }

    protected TutorialPage(Parcel in) {
        pageName = in.readString();
        in.readTypedList(pageItems, TutorialPageItem.CREATOR);
    }

    public void addPageItem(TutorialPageItem item) {
        pageItems.add(item);
    }

    public String getPageName() {
        return pageName;
    }

    public List<TutorialPageItem> getPageItems() {
        return pageItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageName);
        dest.writeTypedList(pageItems);
    }

    public static final Creator<TutorialPage> CREATOR = new Creator<TutorialPage>() {
        @Override
        public TutorialPage createFromParcel(Parcel in) {
            return new TutorialPage(in);
        }

        @Override
        public TutorialPage[] newArray(int size) {
            return new TutorialPage[size];
        }
    };
}
