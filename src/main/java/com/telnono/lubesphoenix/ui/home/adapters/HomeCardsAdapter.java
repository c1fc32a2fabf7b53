/*
 * Supplies the dashboard's feature pager with card fragments. The base adapter is given the
 * fragment manager and the feature list, and this subclass turns one feature value into a fresh
 * card instance.
 */
package com.telnono.lubesphoenix.ui.home.adapters;

import android.app.FragmentManager;

import com.telnono.lubesphoenix.ui.home.cards.BuyOnlineCardFragment;
import com.telnono.lubesphoenix.ui.home.cards.LubematchCardFragment;
import com.telnono.lubesphoenix.ui.home.cards.MiGarageCardFragment;
import com.telnono.lubesphoenix.ui.home.cards.MotoristAppCard;
import com.telnono.lubesphoenix.ui.home.cards.NewsCardFragment;
import com.telnono.lubesphoenix.ui.home.cards.WarrantyCard;
import com.telnono.lubesphoenix.ui.home.cards.WhereToBuyCard;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.ui.home.adapters.FeaturePagerAdapter;
import com.cynovia.common.ui.home.cards.BaseHomeCard;
import com.cynovia.common.ui.home.cards.TellShellCard;

import java.util.List;

public class HomeCardsAdapter extends FeaturePagerAdapter
{
    public HomeCardsAdapter(FragmentManager supportFragmentManager, List<CvpEnum> cvpFeatures)
    {
        super(supportFragmentManager, cvpFeatures);
    }

    @Override
    protected BaseHomeCard createFragment(CvpEnum cvpEnum)
    {
        // Each call returns a new fragment. Features without a case here yield null, so a feature
        // added to the enum needs its own case to get a card.
        switch (cvpEnum)
        {

            case WhereToBuy:
                return new WhereToBuyCard();
            case Lubematch:
                return new LubematchCardFragment();
            case NewsPromotions:
                return new NewsCardFragment();
            case MiGarage:
                return new MiGarageCardFragment();
            case TellShell:
                return new TellShellCard();
            case Warranty:
                return new WarrantyCard();
            case MotoristApp:
                return new MotoristAppCard();
            case BuyOnline:
                return new BuyOnlineCardFragment();
            default:
                return null;
        }
    }
}
