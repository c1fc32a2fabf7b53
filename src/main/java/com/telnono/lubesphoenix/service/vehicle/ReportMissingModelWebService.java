/*
 * Web service call that reports a vehicle the user could not find by posting an HTML summary of
 * its make, model, engine size, year and fuel type to a fixed mail endpoint. Both url and body
 * take the same ReportMissingModelParam, and the class annotation marks the request as POST.
 */
package com.telnono.lubesphoenix.service.vehicle;

import com.telnono.lubesphoenix.service.vehicle.param.ReportMissingModelParam;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.MGWebService;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.T;

@Method(HttpMethod.POST)
public class ReportMissingModelWebService extends MGWebService<ReportMissingModelParam, String, Object> {

    public ReportMissingModelWebService() {
    }

    @Override
    public String url(ReportMissingModelParam reportMissingModelParam) {
        // The endpoint is constant, and the param plays no part in the address.
        return "http://backend.example/lubematch/lubematch_multiple/send_mail.php";
    }

    @Override
    public String body(ReportMissingModelParam reportMissingModelParam) {
        // The page is built by plain string concatenation, and the inline style sets the font and
        // size for the whole mail body.
        String body = "<html>"
                + "<style>body {font-family:'FuturaStd-Book', 'Helvetica-neue'; font-size:14px;}</style>"
                + "<body>";

        // Each row pairs a localized label from T with the escaped user value, so markup
        // characters in a value cannot break the page; a make of Tom's gives <div>label:
        // Tom&#39;s</div>.
        body += String.format("<div>%s: %s</div>", T.migarageAddVehicleSearch.makeHint, escapeHtml(reportMissingModelParam.getMake()));
        body += String.format("<div>%s: %s</div>", T.migarageAddVehicleSearch.modelHint, escapeHtml(reportMissingModelParam.getModel()));
        body += String.format("<div>%s: %s</div>", T.migarageAddVehicleSearch.engineSizeHint, escapeHtml(reportMissingModelParam.getEngineSize()));
        body += String.format("<div>%s: %s</div>", T.migarageAddVehicleSearch.yearHint, escapeHtml(reportMissingModelParam.getYear()));
        body += String.format("<div>%s: %s</div>", T.migarageAddVehicleSearch.fuelTypeHint, escapeHtml(reportMissingModelParam.getFuelType()));
        body += "</body></html>";

        // The whole page is prefixed with body= so it travels as the value of a field named body.
        return "body=" + body;
    }

    /**
     * Escapes each character once, so & is never escaped twice. For example, Tom's <V8> becomes
     * Tom&#39;s &lt;V8&gt;, and a null value becomes the text null.
     */
    private static String escapeHtml(Object value) {
        String text = String.valueOf(value);
        // The input length is only a lower bound for the capacity, since each escaped character
        // grows by three to five characters; one quote becomes the six characters of &quot;.
        StringBuilder escaped = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    escaped.append("&amp;");
                    break;
                case '<':
                    escaped.append("&lt;");
                    break;
                case '>':
                    escaped.append("&gt;");
                    break;
                case '"':
                    escaped.append("&quot;");
                    break;
                case '\'':
                    escaped.append("&#39;");
                    break;
                // Every other character, including non-ASCII letters, is copied unchanged.
                default:
                    escaped.append(c);
            }
        }
        return escaped.toString();
    }
}
