package com.telnono.mgcommon.webservice.request.volley.request;

import com.android.volley.Response;
import com.telnono.mgcommon.util.MGReflectionUtil;
import com.telnono.mgcommon.webservice.HttpBodyContentType;
import com.telnono.mgcommon.webservice.HttpDataType;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.MGWebService;

import java.io.File;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Request builder for the MGVolley library.
 * @param <L> The type of the model of the response.
 */
public class MGRequestBuilder<L> {

    /**
     * The request to be built.
     */
    private MGVolleyRequest<L> request;

    /**
     * Builds the request with the options configured.
     *
     * @return The built request.
     */
    public MGVolleyRequest<L> build() {
        // Returns the same instance every time, so builder calls made after build still change it.
        return request;
    }

    /**
     * Constructor of the builder. The body content type selects the kind of request created.
     *
     * @param method Type of method as specified in {@link HttpMethod} constants.
     * @param url The URL which is going to be called.
     * @param errorListener Error listener in case the call has failed.
     * @param bodyContentType Content type of the request body.
     * @param file File used for multipart call.
     */
    public MGRequestBuilder(HttpMethod method, String url, Response.ErrorListener errorListener, HttpBodyContentType bodyContentType, File file) {
        // A null content type throws here. Any other type leaves request null, so build returns
        // null and every setter throws NullPointerException.
        if (bodyContentType.equals(HttpBodyContentType.APPLICATION_JSON)) {
            request = new MGVolleyApplicationJsonRequest<>(method(method), url, errorListener);
        } else if (bodyContentType.equals(HttpBodyContentType.X_WWW_FORM_URLENCODED)) {
            request = new MGVolleyWwwFormUrlEncodedRequest<>(method(method), url, errorListener);
        } else if (bodyContentType.equals(HttpBodyContentType.MULTIPART_FORMDATA)) {
            request = new MGVolleyMultipartFormDataRequest<>(method(method), url, errorListener, file);
        }
    }

    /**
     * Translate the MG method to a Volley method.
     * @param method The MG method.
     * @return Return the Volley method integer associated to the MG Method.
     */
    private int method(final HttpMethod method) {
        // Codes are GET 0, POST 1, PUT 2, DELETE 3. Any other HttpMethod falls through to 0, the
        // same as GET.
        int methodNumber = 0;
        if (method.equals(HttpMethod.GET)) {
            // GET keeps 0
        } else if (method.equals(HttpMethod.POST)) {
            methodNumber = 1;
        } else if (method.equals(HttpMethod.PUT)) {
            methodNumber = 2;
        } else if (method.equals(HttpMethod.DELETE)) {
            methodNumber = 3;
        }
        return methodNumber;
    }

    /**
     * Set the webservice instance for the request.
     *
     * @param webService The webservice instance for the request.
     * @return This builder.
     */
    public MGRequestBuilder<L> webService(MGWebService<?, ?, ?> webService) {
        // The web service must be set on the request before the class lookups, which only
        // configure that request.
        request.setWebService(webService);
        // This reads only the direct superclass. The service class must extend a parameterized
        // type with at least two arguments, or the cast throws.
        calculateReturnClass(webService.getClass());
        calculateErrorClass(webService.getClass());
        return this;
    }

    /**
     * Calculates the return class needed by returning type of the builder configuring the
     * request and deserialization objects instances.
     *
     * @param webServiceClass The class of the webservice.
     */
    protected void calculateReturnClass(Class<?> webServiceClass) {
        // Type argument 1 is the response type. For example, extending MGWebService<A, List<Item>,
        // E> gives isList true and type List<Item>.
        Type returnType = ((ParameterizedType) webServiceClass.getGenericSuperclass()).getActualTypeArguments()[1];
        // Generic arrays and List or Set types keep the full Type, so element types stay available
        // for deserialization.
        if (returnType instanceof GenericArrayType) {
            Type type = ((ParameterizedType) webServiceClass.getGenericSuperclass()).getActualTypeArguments()[1];
            isList(Boolean.TRUE);
            returnList(type);
        } else if (MGReflectionUtil.getRawClass(returnType).equals(List.class) || MGReflectionUtil
                .getRawClass(returnType).equals(Set.class)) {
            Type type = (ParameterizedType) ((ParameterizedType) webServiceClass.getGenericSuperclass()).getActualTypeArguments()[1];
            isList(Boolean.TRUE);
            returnList(type);
        } else {
            // Anything else must be a plain Class. A parameterized non-collection type such as
            // Map<K, V> throws ClassCastException here.
            Class<?> clazz = (Class) ((ParameterizedType) webServiceClass.getGenericSuperclass()).getActualTypeArguments()[1];
            isList(Boolean.FALSE);
            returnClass(clazz);
        }
    }

    /**
     * Calculate the error Class from the webservice type arguments, walking up the hierarchy.
     *
     * @param webServiceClass  Class from which the error type need to be calculated.
     */
    private void calculateErrorClass(Class<?> webServiceClass) {
        // Unlike the return type, this walks up the hierarchy until it finds a parameterized
        // superclass with at least three arguments.
        if (webServiceClass.getGenericSuperclass() instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) webServiceClass.getGenericSuperclass();
            if (parameterizedType.getActualTypeArguments().length >= 3) {
                // Argument 2 is the error type. It must be a plain Class, or the cast throws.
                Type type = parameterizedType.getActualTypeArguments()[2];
                errorClass((Class) type);
            } else {
                calculateErrorClass(webServiceClass.getSuperclass());
            }
        } else {
            // Reached when a superclass is not parameterized before three type arguments were
            // found.
            throw new RuntimeException("calculateErrorClass error for " + webServiceClass + ", " + webServiceClass
                    .getSuperclass() + " " + webServiceClass.getSuperclass().getClass());
        }
    }

    /**
     * Sets the data type for the response.
     * @param dataType The data type of the response.
     * @return This builder.
     */
    public MGRequestBuilder<L> dataType(HttpDataType dataType) {
        request.setDataType(dataType);
        return this;
    }

    /**
     * Define the return class needed by this response.
     *
     * @param returnClass "returnClass" is needed to know the instance to be able to execute the
     *                    deserialized action.
     * @return This builder.
     */
    public MGRequestBuilder<L> returnClass(Class<?> returnClass) {
        request.setReturnClass(returnClass);
        return this;
    }

    /**
     * Define the error class needed by this response.
     *
     * @param errorClass "errorClass" is needed to know the instance to be able to execute the
     *                    deserialized action.
     * @return This builder.
     */
    public MGRequestBuilder<L> errorClass(Class<?> errorClass){
        request.setErrorClass(errorClass);
        return this;
    }

    /**
     * Define the return class needed by this response in case of lists.
     *
     * @param type The return type of the list.
     * @return This builder.
     */
    public MGRequestBuilder<L> returnList(Type type) {
        request.setType(type);
        return this;
    }

    /**
     * Sets whether the response is a list or not.
     * @param list Whether the response is a list or not.
     * @return This builder.
     */
    public MGRequestBuilder<L> isList(Boolean list){
        request.setIsList(list);
        return this;
    }

    /**
     * Sets the success listener for the call.
     * @param listener The success listener for the call.
     * @return This builder.
     */
    public MGRequestBuilder<L> successListener(Response.Listener<L> listener) {
        request.setListener(listener);
        return this;
    }

    /**
     * Set the body for the request.
     * @param body The body of the request.
     * @return This builder.
     */
    public MGRequestBuilder<L> body(String body){
        request.setBody(body);
        return this;
    }

    /**
     * Set the body of the request as a byte array.
     * @param body The body of the request.
     * @return This builder.
     */
    public MGRequestBuilder<L> bodyBytes(byte[] body) {
        request.setBodyBytes(body);
        return this;
    }

    /**
     * Set the parameters of the request.
     * @param params The parameters of the request.
     * @return This builder.
     */
    public MGRequestBuilder<L> params(Map<String, String> params){
        request.setParams(params);
        return this;
    }

    /**
     * Set the headers of the request.
     * @param headers The headers of the request.
     * @return This builder.
     */
    public MGRequestBuilder<L> headers(Map<String, String> headers){
        request.setHeaders(headers);
        return this;
    }

    /**
     * Set the cache time for the request in seconds.
     * @param cache The cache time for the request in seconds.
     * @return This builder.
     */
    public MGRequestBuilder<L> cacheSecs(Integer cache){
        // The value is in seconds, as passed, with no conversion here.
        request.setCacheSecs(cache);
        return this;
    }

    /**
     * Set whether the call is cancelable or not.
     * @param cancelable Whether the call is cancelable or not.
     * @return This builder.
     */
    public MGRequestBuilder<L> cancelable(Boolean cancelable){
        request.setCancelable(cancelable);
        return this;
    }

    /**
     * Sets the asset where the offline JSON is taken if the networks is not available.
     * @param assetName The asset name of the offline JSON.
     * @return This builder.
     */
    public MGRequestBuilder<L> offlineJson(String assetName) {
        request.setOfflineJson(assetName);
        return this;
    }
}
