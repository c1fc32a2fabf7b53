/*
 * Shows a title and a block of legal text, passed in through the launching intent either as HTML
 * source or as an already styled Spanned. The two static start methods fill the extras, and
 * handleCreate binds the views and sets the title. Each handleResume shows the loader, waits
 * briefly on a background thread, then puts the content into the text view on the main thread and
 * hides the loader. Links in the text are clickable through LinkMovementMethod.
 */
package com.cynovia.common.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ResourceIds.AppResourceIds;
import com.cynovia.common.ResourceIds.LayoutIds;

public class LegalTermsActivity extends BaseActionBarActivity  {

    public MGTextView contentView;
    private ImageView loaderView;
    /**
     * The content is HTML source; it is parsed with Html.fromHtml on resume, so HTML tags in it
     * become styling and links.
     */
    public static void startWithText(Context context, String title, String content) {
        Intent intent = new Intent(context, LegalTermsActivity.class);
        intent.putExtra("terms_conditions_title_key", title);
        intent.putExtra("terms_conditions_content_key", content);
        context.startActivity(intent);
    }

    /**
     * Spanned is a CharSequence, so it is stored as a CharSequence extra and keeps its spans.
     */
    public static void startWithSpanned(Context context, String title, Spanned content){
        Intent intent = new Intent(context, LegalTermsActivity.class);
        intent.putExtra("terms_conditions_title_key", title);
        intent.putExtra("terms_conditions_content_spanned_key", content);
        context.startActivity(intent);
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);
        this.contentView = (MGTextView) findViewById(AppResourceIds.terms_content_view);
        // Without this movement method, link spans in the text would not react to taps.
        this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        this.loaderView = (ImageView) findViewById(AppResourceIds.loader_view);

        String title = getIntent().getStringExtra("terms_conditions_title_key");
        // A missing title shows as an empty string instead of null.
        this.titleView.setText(title == null ? "" : title);
    }

    @Override
    protected void handleResume() {
        super.handleResume();

        final String content = getIntent().getStringExtra("terms_conditions_content_key");
        // Read as a plain extra and cast, because startWithSpanned stored it as a CharSequence.
        final Spanned spannedContent = (Spanned)getIntent().getExtras().get("terms_conditions_content_spanned_key");
        setLoading(true);
        // shows the loader for a short moment before setting the content
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ex) {
                    // nothing to do
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // update content
            	if (spannedContent != null){
            		contentView.setText(spannedContent);
            	} else {
            		contentView.setText(content != null ? Html.fromHtml(content) : "");
            	}
                setLoading(false);
            }
        }.execute();
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.activity_terms;
    }

    /**
     * The loader and the content swap visibility so exactly one of them is shown, and GONE frees
     * the space of the hidden one.
     */
    protected void setLoading(boolean isVisible) {
        this.loaderView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        this.contentView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

}
