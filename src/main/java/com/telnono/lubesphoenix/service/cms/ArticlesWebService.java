/*
 * Builds requests for the CMS getArticles endpoint, sending the market language and a list of
 * motorist types. The reply is typed as a LubricantsNewsWrapper.
 */
package com.telnono.lubesphoenix.service.cms;

import com.telnono.lubesphoenix.UserSession;
import com.cynovia.common.model.robbins.RobbinsUserType;
import com.cynovia.common.service.cms.CmsWebService;

import java.util.List;
import java.util.Map;

public class ArticlesWebService extends CmsWebService<List<RobbinsUserType>, LubricantsNewsWrapper> {

	public ArticlesWebService() {
		super("");
	}

	public ArticlesWebService(String timestamp) {
		super(timestamp);
	}

	@Override
	public String url(List<RobbinsUserType> list) {
		return super.url(list) + "getArticles";
	}

	@Override
	public Map<String, String> params(List<RobbinsUserType> data) {
		Map<String, String> params = super.params(data);
		// Reads the market from shared session state, so UserSession.market must be set before
		// params is called.
		params.put("lang", UserSession.market.getIsoCode());

		// Joins the motorist type ids with commas, so ids 2 and 7 give "2,7"; an empty list sends
		// an empty string.
		String motoristTypes = "";
		for(RobbinsUserType robbinsUserType: data){
			if(motoristTypes.isEmpty()){
				motoristTypes = motoristTypes + robbinsUserType.getMotoristTypeId();
			}
			else {
				motoristTypes = motoristTypes + "," + robbinsUserType.getMotoristTypeId();
			}
		}
		params.put("motorist_types", motoristTypes);
		return params;
	}

}
