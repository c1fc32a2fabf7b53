/*
 * Uploads an account avatar as a hand-built multipart/form-data POST to the base URL plus
 * "Avatar". headers() declares the boundary, and bodyBytes() writes parts that use the same
 * boundary. The parts are the JPEG image followed by two crop fields set to zero. The reply is
 * read as an AccountImageWrapper.
 */
package com.telnono.lubesphoenix.service.robbins.account;

import android.graphics.Bitmap;

import com.telnono.lubesphoenix.service.robbins.param.RobbinsAccountAuthParam;
import com.telnono.lubesphoenix.service.robbins.wrapper.AccountImageWrapper;
import com.telnono.mgcommon.webservice.HttpBodyContentType;
import com.telnono.mgcommon.webservice.HttpDataType;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.BodyContentType;
import com.telnono.mgcommon.webservice.annotation.DataType;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.service.robbins.RobbinsWebServiceV3;
import com.cynovia.common.util.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Service to post the account avatar image
 */
@BodyContentType(HttpBodyContentType.MULTIPART_FORMDATA)
@DataType(HttpDataType.JSON)
@Method(HttpMethod.POST)
public class PostRobbinsAccountImageWebService extends RobbinsWebServiceV3<RobbinsAccountAuthParam, AccountImageWrapper> {

    /**
     * The multipart form boundary.
     */
    private static final String BOUNDARY = "----WebKitFormBoundaryYyAuqBRqKMog5yRp";
    /**
     * The constant RN to split rows.
     */
    private static final String RN = "\r\n";

    @Override
    public String url(RobbinsAccountAuthParam inputData) {
        return super.url(inputData) + "Avatar";
    }


    @Override
    public Map<String, String> headers(RobbinsAccountAuthParam inputData) {
        Map<String, String> headers = super.headers(inputData);
        headers.put("Authorization", inputData.getAuthorization());
        headers.put("Accept-Charset", "ISO-8859-1,utf-8;q=0.7,*;q=0.3");
        headers.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
        headers.put("Accept-Encoding", "gzip,deflate,sdch");
        headers.put("Connection", "Keep-Alive");
        headers.put("Cache-Control", "no-cache");
        // This boundary must be the same BOUNDARY constant used in bodyBytes(). If the two differ,
        // the server cannot find where each part starts.
        headers.put("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        return headers;
    }

    @Override
    public byte[] bodyBytes(RobbinsAccountAuthParam input) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {

            // Each part starts with "--" + BOUNDARY + CRLF, then its headers, then a blank line.
            // The filename is the account id, "_", the current time in milliseconds and ".jpg", so
            // account "42" gives a name such as "42_<millis>.jpg". getBytes() here uses the
            // platform default charset.
            stream.write(("--" + BOUNDARY + RN
                    + "Content-Disposition: form-data; name=\"image\"; filename=\"" + input.getAccount().getAccountId() + "_" + System.currentTimeMillis() + ".jpg\"" + RN
                    + "Content-Type: image/jpeg" + RN + RN).getBytes());


            // JPEG at quality 100 is written into the same stream, so the image bytes sit between
            // this part's header and the CRLF below.
            BitmapUtils.load(input.getAccount().getLocalPicture()).compress(Bitmap.CompressFormat.JPEG, 100, stream);

            // This CRLF ends the image data. It must come before the next boundary line, so that
            // the boundary starts on its own line.
            stream.write(RN.getBytes());

            // The crop offsets are always sent as the text "0" for both cropX and cropY.
            stream.write(("--" + BOUNDARY + RN
                    + "Content-Disposition: form-data; name=\"cropX\"" + RN + RN + "0" + RN).getBytes());
            stream.write(("--" + BOUNDARY + RN
                    + "Content-Disposition: form-data; name=\"cropY\"" + RN + RN + "0" + RN).getBytes());


            // The closing delimiter is the boundary with a trailing "--". It marks the end of the
            // multipart body.
            stream.write((("--" + BOUNDARY + "--" + RN)).getBytes());

        } catch (IOException exception) {
            // An IOException from any write is rethrown unchecked, so callers of bodyBytes() get
            // no checked exception.
            throw new RuntimeException("Crash writing image bytes");
        }
        return stream.toByteArray();
    }

}
