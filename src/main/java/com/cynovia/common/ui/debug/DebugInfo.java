/*
 * Holds one titled debug section as a list of text items; getText joins the items with a blank
 * line between them, so items "a" and "b" give "a\n\nb" and no items give an empty string.
 */
package com.cynovia.common.ui.debug;

import java.util.ArrayList;
import java.util.List;

public class DebugInfo {
    private String title;
    private List<String> items = new ArrayList<String>();

    public void setTitle(String title){
        this.title = title;
    }
    public String getTitle(){
        return title;
    }
    public void addItem(String item){
        items.add(item);
    }

    public String getText() {
        StringBuffer buf = new StringBuffer();
        for(String item : items){
            if(buf.length() > 0){
                buf.append("\n\n");
            }
            buf.append(item);
        }
        return buf.toString();
    }
}
