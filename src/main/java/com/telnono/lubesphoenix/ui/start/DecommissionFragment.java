/*
 * Shows a screen over its host's container that offers to open a separate app, in a welcome or a
 * settings variant chosen by a fragment argument. onCreateView binds every view and then applies
 * that variant's texts. A one-shot global layout callback later measures the title and the
 * collapsed block to size the sliding panel and to place a click overlay. The panel's slide
 * callback cross-fades the collapsed and expanded views, while the back key, the read-more overlay
 * and the dismiss button move the panel. The action and cancel buttons report to a
 * NavigationListener that the host sets through setListener.
 */
package com.telnono.lubesphoenix.ui.start;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.telnono.mgcommon.webservice.request.volley.MGVolley;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.T;
import com.cynovia.common.model.global.LocalConfig;
import com.cynovia.common.model.global.ShellApp;
import com.cynovia.common.model.urbanairship.DeepLinkType;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.ScreenFragment;
import com.cynovia.common.ui.customviews.ObservableScrollView;
import com.cynovia.common.ui.customviews.slidinguppanel.SlidingUpPanelLayout;
import com.cynovia.common.ui.customviews.slidinguppanel.SlidingUpPanelLayoutNew;
import com.cynovia.common.ui.start.callbacks.NavigationListener;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.ScreenUtils;
import com.cynovia.sitibv.lubematch.R;

import java.util.Iterator;
import java.util.Locale;

public class DecommissionFragment extends ScreenFragment implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Picks which texts and controls are shown: WELCOME hides the cancel row, and SETTINGS hides
     * the decommission_root view and colours the action button.
     */
    public static enum LayoutConfig {
        WELCOME, SETTINGS
    }

    /**
     * Read from the arguments in onCreate. It stays null if no arguments were set, and
     * onCreateView then applies the settings layout.
     */
    private LayoutConfig layoutConfig;
    /**
     * May be null. Every call on it is guarded, so without a listener the buttons still close the
     * screen or launch, but nothing is reported.
     */
    private NavigationListener navigationListener;

    //Views
    private View            rootView;

    //Title
    private TextView titleView;
    private View     titleShadow;

    //Collapsed view
    private ViewGroup collapsedLayout;
    private TextView  collapsedDescription;
    private TextView  collapsedReadMore;
    /**
     * Invisible overlay that onGlobalLayout places over collapsedReadMore; a click on it expands
     * the panel.
     */
    private View      readMoreHack;

    //Expanded view
    private ObservableScrollView expandedScroll;
    private TextView             expandedDescription;
    /**
     * Spacer sized in onGlobalLayout to the title height plus the same 25dp that the title gets as
     * bottom padding at slide offset 0.
     */
    private View                 dummyView;

    //Buttons
    private TextView actionButton;
    private View     cancelLayout;
    private TextView dismissButton;

    //Sliding
    private SlidingUpPanelLayout slidingPanel;

    /**
     * Stores the enum's name as a string argument so it survives fragment recreation, and onCreate
     * turns it back with valueOf. A null layoutConfig throws here.
     */
    public static DecommissionFragment newInstance(LayoutConfig layoutConfig) {
        DecommissionFragment fragment = new DecommissionFragment();
        Bundle args = new Bundle();
        args.putString("LayoutConfigArg", layoutConfig.name());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener lives only in this field, so a recreated fragment has none until this is called
     * again; both host activities call it each time they find or add the fragment.
     */
    public void setListener(NavigationListener listener) {
        navigationListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // valueOf throws if the stored string is not a constant name.
            layoutConfig = LayoutConfig.valueOf(bundle.getString("LayoutConfigArg"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_decommission, container, false);
        // Registered before anything is measured; onGlobalLayout removes it on its first call, so
        // the sizing runs once.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch that reaches the root keeps it from passing to views
                // beneath this overlay.
                return true;
            }
        });

        // The bind steps fill the fields that the apply methods and listeners use, so they must
        // run before applyWelcomeLayout or applySettingsLayout.
        bindBackKey(rootView);
        bindTitle();
        bindCollapsedViews();
        bindExpandedViews();
        bindButtons();
        bindSlidingPanel();

        if (layoutConfig == LayoutConfig.WELCOME) {
            applyWelcomeLayout();
        } else {
            applySettingsLayout();
        }

        return rootView;
    }

    private void bindBackKey(final View mRootView) {
        //Hijacking back key
        mRootView.setFocusableInTouchMode(true);
        mRootView.requestFocus();
        mRootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key release. Returning true below consumes every key while the root
                // has focus, including the back key's down event.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // Back first collapses an expanded panel, so only a press from the collapsed
                    // state closes the screen.
                    if (slidingPanel.isExpanded()) {
                        slidingPanel.collapsePane();
                    } else {
                        closeScreen();
                    }
                }

                return true;
            }
        });
    }

    private void bindTitle() {
        titleView = (TextView) rootView.findViewById(R.id.decommission_title);
        titleView.setText(T.decommission.textTitle);
        titleShadow = rootView.findViewById(R.id.decommission_title_shadow);
    }

    private void bindCollapsedViews() {
        collapsedLayout = (ViewGroup) rootView.findViewById(R.id.decommission_collapsed);
        collapsedDescription = (TextView) rootView.findViewById(R.id.decommission_collapsed_description);

        readMoreHack = rootView.findViewById(R.id.decommission_hack_read_more);
        readMoreHack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandPanel();
            }
        });

        collapsedReadMore = (TextView) rootView.findViewById(R.id.decommission_collapsed_read_more);
        collapsedReadMore.setText(T.decommission.textReadMore);
    }

    private void bindExpandedViews() {
        dummyView = rootView.findViewById(R.id.decommission_dummy);

        expandedScroll = (ObservableScrollView) rootView.findViewById(R.id.decommission_expanded);
        // Scrolling stays off until the panel reaches slide offset 0, where the slide listener
        // turns it on.
        expandedScroll.setScrollEnabled(false);
        // Alpha 0 also makes setViewAlpha set the view GONE.
        setViewAlpha(expandedScroll, 0);
        expandedScroll.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // For y up to 60 the shadow's alpha is 0 or less, so it is GONE. Above that the
                // alpha is (y - 60) / 100: y = 110 gives |30 - 110| = 80 and (80 - 30) / 100 =
                // 0.5, and the shadow is fully opaque at y = 160.
                int offset = Math.abs(30 - y);
                setViewAlpha(titleShadow, (offset - 30) / 100f);
            }

            @Override
            public void onEndScroll() {
            }
        });
        expandedDescription = (TextView) rootView.findViewById(R.id.decommission_expanded_description);
    }

    private void bindButtons() {
        actionButton = (TextView) rootView.findViewById(R.id.decommission_button_action);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMotoristApp();
            }
        });

        cancelLayout = rootView.findViewById(R.id.decommission_cancel_layout);

        TextView cancelText = (TextView) cancelLayout.findViewById(R.id.decommission_cancel);
        cancelText.setText(T.decommission.textCancelButton);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeScreen();
            }
        });

        dismissButton = (TextView) rootView.findViewById(R.id.decommission_button_dismiss);
        dismissButton.setText(T.decommission.textExpandedDismiss);
        // Stays hidden until the panel slides toward offset 0.
        setViewAlpha(dismissButton, 0);
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapsePanel();
            }
        });
    }

    private void bindSlidingPanel() {
        slidingPanel = (SlidingUpPanelLayout) rootView.findViewById(R.id.decommission_sliding);
        // In this class the panel moves only through the expandPane and collapsePane calls made
        // from the read-more overlay, the dismiss button and the back key.
        slidingPanel.setSlidingEnabled(false);
        slidingPanel.setPanelSlideListener(new SlidingUpPanelLayoutNew.SimplePanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // The two groups fade in opposite directions. The dismiss button and the expanded
                // scroll get 2 - 3s, and the action button and collapsed layout get 4s - 2. At s =
                // 0 the first pair shows (alpha 2) and the second is GONE (-2), and at s = 1 it is
                // the reverse. For s between 0.5 and 2/3 both groups are partly visible, for
                // example s = 0.6 gives 0.2 and 0.4.
                setViewAlpha(dismissButton, (float) (slideOffset - ((slideOffset - 0.5) * 4)));
                setViewAlpha(actionButton, (float) ((slideOffset - 0.5) * 4));
                setViewAlpha(collapsedLayout, (float) ((slideOffset - 0.5) * 4));
                setViewAlpha(expandedScroll, (float) (slideOffset - ((slideOffset - 0.5) * 4)));

                // In the welcome layout cancelLayout stays GONE, because it is never faded in
                // here.
                if (layoutConfig == LayoutConfig.SETTINGS) {
                    setViewAlpha(cancelLayout, (float) ((slideOffset - 0.5) * 4));
                }

                // At offset exactly 0 the title gets 25dp of bottom padding, and otherwise none.
                // The padding is reset only when it changes, which avoids a setPadding call on
                // every slide frame.
                int shellIconFactor = (slideOffset == 0) ? 25 : 0;
                final int bottomPadding = ScreenUtils.dpToPx(getActivity(), shellIconFactor);

                if (bottomPadding != titleView.getPaddingBottom()) {
                    titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop(), titleView.getPaddingRight(), bottomPadding);
                }

                // Any offset other than 0 scrolls the expanded text back to the top and locks it,
                // so scrolling works only at offset 0.
                if (slideOffset != 0) {
                    expandedScroll.setScrollY(0);
                    expandedScroll.setScrollEnabled(false);
                } else {
                    expandedScroll.setScrollEnabled(true);
                }
            }
        });
    }

    private void applyWelcomeLayout() {
        // The image is loaded only when the local config has a decommission image.
        if (ConfigManager.getLocalConfig().getDecomissionImage() != null) {
            NetworkImageView image = (NetworkImageView) rootView.findViewById(R.id.decommission_image);

            String url = ConfigManager.getLocalConfig().getDecomissionImage().getImage();
            image.setImageUrl(url, MGVolley.getImageLoader());
        }

        collapsedDescription.setText(T.decommission.textShortDescription);
        expandedDescription.setText(T.decommission.textLongDescription);
        actionButton.setText(T.decommission.textActionButton);

        // The welcome variant has no cancel row; the user leaves through the action button or the
        // back key.
        cancelLayout.setVisibility(View.GONE);
    }

    private void applySettingsLayout() {
        View root = rootView.findViewById(R.id.decommission_root);
        root.setVisibility(View.GONE);

        collapsedDescription.setText(T.decommission.textShortSettingsDescription);
        expandedDescription.setText(T.decommission.textLongSettingsDescription);
        actionButton.setText(T.decommission.textActionSettingsButton);
        actionButton.setBackgroundColor(getResources().getColor(R.color.yellow));
    }

    /**
     * Also sets visibility, so a faded-out view stops taking clicks: an alpha at or below 0 makes
     * the view GONE, and any higher alpha makes it VISIBLE.
     */
    private void setViewAlpha(View view, float alpha) {
        view.setAlpha(alpha);
        if (view.getAlpha() <= 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void expandPanel() {
        slidingPanel.expandPane();
    }

    private void openMotoristApp() {
        // Holds the package name at first and is replaced by the store URL when the package has no
        // launch intent. Whichever value it ends with is sent with the analytics event.
        String deepLinkUrl = "com.cynovia.sitibv.motorist";

        // The host is notified before the other app opens; in the settings flow its onNext saves
        // the market and finishes the activity.
        if (navigationListener != null) {
            navigationListener.onNext();
        }

        final PackageManager packageManager = getActivity().getPackageManager();
        final Intent launchIntent = packageManager.getLaunchIntentForPackage(deepLinkUrl);
        if (launchIntent == null) {
            // App not installed: open its store page instead
            deepLinkUrl = getMotoristStoreUrl();
            openUrl(deepLinkUrl);
        } else {
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Attaches a DeepLinking value under DeepLinking.BUNDLE_KEY for the launched app to
            // read.
            launchIntent.putExtra(DeepLinking.BUNDLE_KEY, new DeepLinking(DeepLinkType.MiGarageFromDecommission, "migarage-decommission"));
            getActivity().startActivity(launchIntent);
        }

        if (layoutConfig == LayoutConfig.WELCOME) {
            GAEvent.MiGarageWelcomeGoMotorist.send(deepLinkUrl);
        } else {
            GAEvent.MiGarageSettingsGoMotorist.send(deepLinkUrl);
        }
    }

    private void closeScreen() {
        // Pops the last back-stack entry before telling the host; in the settings flow the host's
        // onBack calls restoreSelection and finishes.
        getFragmentManager().popBackStack();
        if (navigationListener != null) {
            navigationListener.onBack();
        }
    }

    private void collapsePanel() {
        slidingPanel.collapsePane();
    }

    private void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public String getMotoristStoreUrl() {
        // Default store address, used when the config has no shell apps or none of them matches.
        String result = "https://market.android.com/details?id=com.cynovia.sitibv.motorist";

        final LocalConfig localConfig = ConfigManager.getLocalConfig();
        if (localConfig != null && localConfig.getOtherShellApps() != null && !localConfig.getOtherShellApps().isEmpty()) {
            for (ShellApp shellApp : localConfig.getOtherShellApps()) {
                // Lowercasing with Locale.US keeps the match independent of the device language.
                // The first app whose name contains "motorist" wins, and its Google Play value is
                // returned as it is.
                String appName = shellApp.getName().toLowerCase(Locale.US);
                if (appName.contains("motorist")) {
                    result = shellApp.getGooglePlay();
                    break;
                }
            }
        }

        return result;
    }

    @Override
    public void onGlobalLayout() {
        // Removes itself first so this runs only once; below API 16 only
        // removeGlobalOnLayoutListener exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        // The collapsed panel shows the title plus the collapsed block, for example 120px + 200px
        // gives a panel height of 320px.
        int height = 0;
        height += titleView.getHeight();
        height += collapsedLayout.getHeight();
        slidingPanel.setPanelHeight(height);

        // Posted so it runs later on the UI thread rather than inside this callback. It gives the
        // overlay the read-more text's height and moves it to that text's top within rootView.
        readMoreHack.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = readMoreHack.getLayoutParams();
                params.height = collapsedReadMore.getHeight();
                readMoreHack.setLayoutParams(params);
                readMoreHack.setY(getTopOffsetWithin(collapsedReadMore, rootView));
            }
        });

        // The cast assumes that dummyView sits in a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dummyView.getLayoutParams();
        params.height = titleView.getHeight() + ScreenUtils.dpToPx(getActivity(), 25);
        dummyView.setLayoutParams(params);
    }

    /**
     * Adds up getTop of the view and of each ancestor below parent, without parent's own top. For
     * example, a view at top 10 inside a layout at top 40 that sits directly under parent gives
     * 50.
     */
    public int getTopOffsetWithin(View view, View parent) {
        int offset = 0;
        View currentView = (View) view.getParent();
        offset += view.getTop();
        while (currentView != null) {
            if (currentView == parent) {
                break;
            }

            offset += currentView.getTop();
            currentView = (View) currentView.getParent();
        }
        return offset;
    }
}
