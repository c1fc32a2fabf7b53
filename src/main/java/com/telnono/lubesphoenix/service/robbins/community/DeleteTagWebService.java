/*
 * Deletes one tag. It sends a DELETE to the tag URL with the tag's id appended as a guid key.
 */
package com.telnono.lubesphoenix.service.robbins.community;

import android.util.Log;

import com.telnono.lubesphoenix.model.robbins.RobbinsTag;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;

@Method(HttpMethod.DELETE)
public class DeleteTagWebService extends TagWebService<DeleteTagParam,RobbinsTag> {

    @Override
    public String url(DeleteTagParam inputData) {
        Log.d("Alex","Service "+inputData.getRobbinsId());
        // The id is placed inside a guid'...' key after the "UserTags" path from TagWebService.
        // For example, id "abc" gives the base URL + "UserTags(guid'abc')".
        return super.url(inputData)+"(guid'"+inputData.getRobbinsId()+"')";
    }
}
