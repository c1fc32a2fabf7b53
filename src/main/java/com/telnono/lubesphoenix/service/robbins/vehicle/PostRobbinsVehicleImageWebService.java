/*
 * Uploads the vehicle's locally stored picture as a hand-built multipart/form-data POST to
 * "VehicleImage" and reads back a VehicleImageWrapper. headers() declares the boundary and
 * bodyBytes() delimits parts with the same constant, so the two must stay in step. The body holds
 * four parts in order: vehicleId, the JPEG image, then cropX and cropY, both fixed at 0.
 */
package com.telnono.lubesphoenix.service.robbins.vehicle;

import android.graphics.Bitmap;

import com.telnono.lubesphoenix.service.robbins.param.RobbinsVehicleAuthParam;
import com.telnono.lubesphoenix.service.robbins.wrapper.VehicleImageWrapper;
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

@BodyContentType(HttpBodyContentType.MULTIPART_FORMDATA)
@DataType(HttpDataType.JSON)
@Method(HttpMethod.POST)
public class PostRobbinsVehicleImageWebService extends RobbinsWebServiceV3<RobbinsVehicleAuthParam, VehicleImageWrapper> {

    /**
     * This delimiter is shared by the Content-Type header and every separator in the body. It must
     * not occur inside any part, including the JPEG bytes.
     */
    private static final String BOUNDARY = "----WebKitFormBoundaryYyAuqBRqKMog5yRp";
    private static final String RN = "\r\n";

    @Override
    public String url(RobbinsVehicleAuthParam data) {
        return super.url(data) + "VehicleImage";
    }

    @Override
    public Map<String, String> headers(RobbinsVehicleAuthParam data) {
        Map<String, String> headers = super.headers(data);
        headers.put("Authorization", data.getAuthorization());
        headers.put("Accept-Charset", "ISO-8859-1,utf-8;q=0.7,*;q=0.3");
        headers.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
        headers.put("Accept-Encoding", "gzip,deflate,sdch");
        headers.put("Connection", "Keep-Alive");
        headers.put("Cache-Control", "no-cache");
        // Content-Type is set explicitly because the body is written by hand, and the receiver
        // needs this boundary to split it.
        headers.put("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        return headers;
    }

    @Override
    public byte[] bodyBytes(RobbinsVehicleAuthParam data) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        try {
            // Every part has the same layout: "--" plus the boundary and a CRLF, the
            // Content-Disposition header, an empty line, then the value and a CRLF.
            os.write((
                    "--" + BOUNDARY + RN +
                            "Content-Disposition: form-data; name=\"vehicleId\"" + RN +
                            RN +
                            data.getVehicle().getRobbinsId() + RN
            ).getBytes());

            // The filename is the Robbins id, an underscore and the current time in milliseconds.
            // For example, id "abc" at 12345 ms gives "abc_12345.jpg".
            os.write((
                            "--" + BOUNDARY + RN +
                            "Content-Disposition: form-data; name=\"image\";filename=\"" + data.getVehicle().getRobbinsId() + "_" + System.currentTimeMillis() + ".jpg\"" + RN +
                            "Content-Type: image/jpeg" + RN +
                            RN
                    ).getBytes());

            // The bitmap is compressed at quality 95 straight into the stream. The leading CRLF
            // written next closes the image part.
            BitmapUtils.load(data.getVehicle().getLocalPicture()).compress(Bitmap.CompressFormat.JPEG, 95, os);

            os.write((
                            RN +
                            "--" + BOUNDARY + RN +
                            "Content-Disposition: form-data; name=\"cropX\"" + RN +
                            RN +
                            "0" + RN
                    ).getBytes());


            os.write((
                    "--" + BOUNDARY + RN +
                            "Content-Disposition: form-data; name=\"cropY\"" + RN +
                            RN +
                            "0" + RN
            ).getBytes());

            // The boundary followed by "--" ends the body.
            os.write(("--" + BOUNDARY + "--" + RN).getBytes());
            return os.toByteArray();
        } catch (IOException e) {
            // Any write failure is rethrown unchecked, carrying only this message.
            throw new RuntimeException("Crash writing image bytes");
        } finally {
            try {os.close();} catch (IOException ignored) {}
        }
    }
}
