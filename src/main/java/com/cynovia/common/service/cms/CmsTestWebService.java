package com.cynovia.common.service.cms;

import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;

/**
 * Health check of the CMS. Any answer counts as the CMS being up; its body is not read.
 */
@Method(HttpMethod.GET)
public class CmsTestWebService extends CmsWebService<Void, Object> {

    /**
     * {@inheritDoc}
     */
    @Override
    public String url(Void data) {
        return super.url(data) + "status";
    }
}
