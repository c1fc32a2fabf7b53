/*
 * Accumulates ids in call order and keeps duplicates, in a list that starts empty and is never
 * null.
 */
package com.telnono.lubesphoenix.service.community;

import java.util.ArrayList;
import java.util.List;

public class GetMediasParam {

    private List<String> data;

    public GetMediasParam(){
        data = new ArrayList<>();
    }

    public void add(String id){
        this.data.add(id);
    }

}
