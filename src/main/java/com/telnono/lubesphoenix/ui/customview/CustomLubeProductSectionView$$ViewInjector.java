/*
 * Binds and unbinds the header text view and the rows container of CustomLubeProductSectionView by
 * looking up their layout ids in a source view.
 */
package com.telnono.lubesphoenix.ui.customview;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.sitibv.lubematch.R;

public class CustomLubeProductSectionView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CustomLubeProductSectionView target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent, so both views must
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.lube_product_header, "field 'titleView'");
    target.titleView = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.lube_product_rows_container, "field 'productRowsContainer'");
    target.productRowsContainer = (ViewGroup) view;
  }

  public static void reset(CustomLubeProductSectionView target) {
    target.titleView = null;
    target.productRowsContainer = null;
  }
}
