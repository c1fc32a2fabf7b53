/*
 * Stand-in for the Facebook SDK 3.x WebDialog (feed dialog). There is no Facebook web page behind
 * it: the dialog shows what is about to be posted with Share and Cancel. Share on an open session
 * completes without an error; Cancel, Back or a session that is not open complete with an error.
 */
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

/**
 * A dialog that posts to the user's feed.
 */
public class WebDialog extends Dialog {

    private final Session session;
    private final Bundle parameters;
    private OnCompleteListener onCompleteListener;
    private boolean completed;

    WebDialog(Context context, Session session, Bundle parameters) {
        super(context);
        this.session = session;
        this.parameters = parameters != null ? parameters : new Bundle();
        setTitle("Facebook");
        setContentView(createContent(context));
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                complete(null, new FacebookOperationCanceledException());
            }
        });
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.onCompleteListener = listener;
    }

    private View createContent(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        for (String key : new String[] {"name", "description", "link"}) {
            String value = parameters.getString(key);
            if (!TextUtils.isEmpty(value)) {
                TextView text = new TextView(context);
                text.setText(value);
                layout.addView(text);
            }
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        Button share = new Button(context);
        share.setText("Share");
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post();
            }
        });
        buttons.addView(cancel);
        buttons.addView(share);
        layout.addView(buttons);
        return layout;
    }

    /**
     * Posts the feed story: completes without an error when the session is open.
     */
    private void post() {
        if (session == null || !session.isOpened()) {
            complete(null, new FacebookException("The feed dialog needs an open session to post"));
        } else {
            complete(new Bundle(), null);
        }
        dismiss();
    }

    private void complete(Bundle values, FacebookException error) {
        if (completed) {
            return;
        }
        completed = true;
        if (onCompleteListener != null) {
            onCompleteListener.onComplete(values, error);
        }
    }

    /**
     * Told how the dialog ended: the values on success, or the error.
     */
    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    /**
     * Builds a feed dialog.
     */
    public static class FeedDialogBuilder {
        private final Context context;
        private final Session session;
        private final Bundle parameters;
        private OnCompleteListener listener;

        public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
            this.context = context;
            this.session = session;
            this.parameters = parameters;
        }

        public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return this;
        }

        public WebDialog build() {
            WebDialog dialog = new WebDialog(context, session, parameters);
            dialog.setOnCompleteListener(listener);
            return dialog;
        }
    }
}
