/*
 * Sets up the home screen's community sliding panel. showPanel restyles the title and subtitle,
 * shows an unread-post count on the dashboard profile badge, creates the community feed fragment,
 * and picks an avatar for the left image from the signed-in account. The feed fragment is created
 * lazily on the first showPanel call and returned by getFragment, which yields null before that
 * call. Expanding the panel sends an analytics screen event.
 */
package com.telnono.lubesphoenix.ui.home.sections;

import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.business.community.CommunityBusiness;
import com.telnono.lubesphoenix.ui.community.fragment.CommunityFragment;
import com.telnono.mgcommon.activity.MGActivity;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixTypefaceUtils;
import com.cynovia.common.ui.ScreenFragment;
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.common.ui.home.panels.BaseSlidingPanel;
import com.cynovia.common.util.googleanalitics.GAScreen;
import com.cynovia.sitibv.lubematch.R;

public class CommunityCard extends BaseSlidingPanel
{
    private CommunityFragment communityFeed;

    public CommunityCard(MGActivity activity)
    {
        super(activity);
    }

    @Override
    public void showPanel()
    {
        newsBadgeLayout.setVisibility(View.GONE);

        panelTitle.setAllCaps(false);
        // getDimension already converts the sp resource to pixels, so the size is set in pixel
        // units to avoid scaling it a second time.
        panelTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, panelTitle.getResources().getDimension(R.dimen.standard_pennzoil17sp));
        panelTitle.setTextColorResource(R.color.dark_grey);
        PhoenixTypefaceUtils.applyFont(panelTitle, PhoenixTypefaceUtils.PhoenixFont.Pennzoil);

        panelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, panelText.getResources().getDimension(R.dimen.standard15sp));
        panelText.setTextColorResource(R.color.medium_grey);
        PhoenixTypefaceUtils.applyFont(panelText, PhoenixTypefaceUtils.PhoenixFont.Book);

        panelTitle.setText(T.communityFeed.actionbarTitle);
        panelText.setText(T.communityFeed.actionbarSubtitle);

        // The badge is only shown and filled when the count is above zero; a zero count leaves the
        // badge as it was. The casts require the activity to be a HomeActivity.
        Integer unreadPostCount = CommunityBusiness.loadNumberOfPosts(activity, "unread_posts");
        if (unreadPostCount > 0)
        {
            ((HomeActivity) activity).getDashboard().getProfileBadge().setVisibility(View.VISIBLE);
            ((HomeActivity) activity).getDashboard().getProfileBadge().setText(String.valueOf(unreadPostCount));
        }

        initCommunityFeed();
        loadAvatar();
    }

    @Override
    public ScreenFragment getFragment()
    {
        return communityFeed;
    }

    /**
     * An avatar URL starting with "file" is set as a local URI, and any other URL is loaded
     * remotely with the profile icon as placeholder. Without an avatar URL but with an
     * authorization, an existing account shows the profile icon and a missing account shows the
     * community logo. Without an authorization, the community logo is shown.
     */
    private void loadAvatar()
    {
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (UserSession.getRobbinsAccount() != null && UserSession.getRobbinsAccount().getAvatarUrl() != null)
        {
            if (UserSession.getRobbinsAccount().getAvatarUrl() != null && UserSession.getRobbinsAccount().getAvatarUrl().startsWith("file"))
            {
                leftImage.setImageURI(Uri.parse(UserSession.getRobbinsAccount().getAvatarUrl()));
            }
            else
            {
                leftImage.loadImage(R.drawable.icon_profile_img, UserSession.getRobbinsAccount().getAvatarUrl());
            }
        }
        else if (UserSession.getRobbinsAuthorization() != null)
        {
            if (UserSession.getRobbinsAccount() != null)
            {
                leftImage.setImageResource(R.drawable.icon_profile_img);
            }
            else
            {
                leftImage.setImageResource(R.drawable.community_logo);
            }
        }
        else
        {
            leftImage.setImageResource(R.drawable.community_logo);
        }
    }

    protected void initCommunityFeed()
    {
        // The guard makes repeated showPanel calls reuse one fragment instead of replacing it each
        // time.
        if (communityFeed == null)
        {
            communityFeed = new CommunityFragment();
            replaceFragment(communityFeed);
        }
    }

    @Override
    public void onPanelExpanded(View view)
    {
        super.onPanelExpanded(view);
        // The analytics screen event is sent after the base panel has handled the expansion.
        GAScreen.CommunityBanner.send();
    }

    public CommunityFragment getCommunityFeed()
    {
        return communityFeed;
    }
}
