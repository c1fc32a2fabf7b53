/*
 * Builds a vertical section that lists the recommended products for one vehicle application as
 * detail rows. The constructor stores the application, then initView inflates the section layout,
 * binds the header and rows container, and fills them through populateRows. Each row gets a
 * subtitle made from the product name and the application's note references, a capacity line, and
 * PDF links. Capacity values are formatted for the market and the configured volume unit,
 * converting between liters and gallons with two-place rounding when needed. refresh later walks
 * the rows added here.
 */
package com.telnono.lubesphoenix.ui.customview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.lubesphoenix.model.vehicle.Application;
import com.telnono.lubesphoenix.model.vehicle.CapacityOptions;
import com.telnono.lubesphoenix.model.vehicle.Product;
import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.T;
import com.cynovia.sitibv.lubematch.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * Section showing a set of recommended products.
 */
public class CustomLubeProductSectionView extends LinearLayout {

  @InjectView(R.id.lube_product_header) protected MGTextView titleView;
  @InjectView(R.id.lube_product_rows_container) protected ViewGroup productRowsContainer;
  private Activity activity;
  private Application application;
  private String capacity;
  /**
   * Conversion factor used both ways: multiplied for liters to gallons, divided for gallons to
   * liters.
   */
  private static double gallonsPerLiter = 0.264172;

  /**
   * Constructor
   *
   * @param activity Activity.
   * @param app The application whose products are shown.
   * @param capacity The capacity.
   */
  public CustomLubeProductSectionView(Activity activity , Application app , String capacity) {
    super(activity);
    // application must be set before initView, because populateRows reads it during construction.
    application = app;
    this.capacity = capacity;
    initView(activity);
  }

  /**
   * initializes the view with child views
   *
   * @param activity the parent context
   */
  private void initView(Activity activity) {
    this.activity = activity;
    LayoutInflater inflater = LayoutInflater.from(activity);
    // Inflating into this view before injecting ensures titleView and productRowsContainer exist
    // when populateRows uses them.
    View v = inflater.inflate(R.layout.layout_lube_product_section, this, true);
    ButterKnife.inject(v, this);
    populateRows();
  }

  /**
   * Method to set the section title.
   *
   * @param title The content of the title.
   */
  public void setTitle(String title) {
    titleView.setText(title);
  }

  /**
   * Refreshes every row's attributes.
   */
  public void refresh() {
    // The cast holds because populateRows adds only CustomLubeDetailsView children to this
    // container.
    for (int i = 0; i < productRowsContainer.getChildCount(); ++i) {
      CustomLubeDetailsView row = (CustomLubeDetailsView) productRowsContainer.getChildAt(i);
      row.refresh();
    }
  }

  /**
   * Display the rows
   */
  private void populateRows() {
    // With products, one row is added per product; otherwise a single row carries only the note
    // references and capacity.
    if (application.getProducts() != null && !application.getProducts().isEmpty()) {
      setTitle(application.getDisplayName());
      for (Product p : application.getProducts()) {
        CustomLubeDetailsView row = new CustomLubeDetailsView(activity);
        // Tier names distinguish rows only when several products exist; a single product's row
        // gets a null title.
        if(application.getProducts().size() > 1){
          row.setTitle(p.getTierName());
        } else {
          row.setTitle(null);
        }
        // Example: name Oil, lube ref 1 and capacity ref 2 give "Oil (1, 2)"; only capacity ref 2
        // gives "Oil (2)"; no refs leave "Oil " with its trailing space.
        String subtitle = p.getName() + " ";
        if (application.getDisplayLubeNotesRef() != null)
          subtitle = subtitle + "(" + application.getDisplayLubeNotesRef();
        if (application.getDisplayCapacityNotesRef() != null && application.getDisplayLubeNotesRef() != null)
          subtitle = subtitle + ", " + application.getDisplayCapacityNotesRef();
        else if (application.getDisplayCapacityNotesRef() != null)
          subtitle = subtitle + "(" + application.getDisplayCapacityNotesRef();

        if (application.getDisplayLubeNotesRef() != null || application.getDisplayCapacityNotesRef() != null)
          subtitle = subtitle + ")";
        row.setSubtitle(subtitle);

        // The details line is set only when a capacity object exists, and is empty when
        // getCapacityText is null even though the shown text is built from the capacity options.
        if (application.getCapacityObject() != null) {
          row.setDetails(application.getCapacityText() != null ? T.lubematchRecommendations.capacityText + " " +
            formatCapacity(application.getCapacityObject().getOption()) : "");
        }
        if(p!= null){
          row.setPdfUrls(p.getMsdsPdfUrl(), p.getTdsPdfUrl());
        }else{
          row.setPdfUrls(null, null);
      }
      productRowsContainer.addView(row);
      }
    }else {
      setTitle(application.getDisplayName());
      CustomLubeDetailsView row = new CustomLubeDetailsView(activity);
      // Starts empty, so without note references the subtitle stays empty and no product name
      // precedes the parenthesis.
      String subtitle = "";

        if (application.getDisplayLubeNotesRef() != null)
          subtitle = subtitle + "(" + application.getDisplayLubeNotesRef();
        if (application.getDisplayCapacityNotesRef() != null && application.getDisplayLubeNotesRef() != null)
          subtitle = subtitle + ", " + application.getDisplayCapacityNotesRef();
        else if (application.getDisplayCapacityNotesRef() != null)
          subtitle = subtitle + "(" + application.getDisplayCapacityNotesRef();

        if (application.getDisplayLubeNotesRef() != null || application.getDisplayCapacityNotesRef() != null)
          subtitle = subtitle + ")";
        row.setSubtitle(subtitle);

        if (application.getCapacityObject() != null) {
          row.setDetails(application.getCapacityText() != null ? T.lubematchRecommendations.capacityText + " " +
                  formatCapacity(application.getCapacityObject().getOption()) : "");
        }
        // No product exists in this branch, so the row has no PDF links and its title is never
        // set.
        row.setPdfUrls(null, null);
        productRowsContainer.addView(row);


    }
  }

  /**
   * Formats the capacity of the product
   * @param capacityArray The capacity values.
   * @return The formatted capacity.
   */
  public String formatCapacity(ArrayList<CapacityOptions> capacityArray) {
    String capacityText = "";

    // In the US market raw values are labelled gallons and converted to liters when the unit
    // equals AppConfigLoader.zero; elsewhere raw values are labelled liters and converted to
    // gallons when the unit equals AppConfigLoader.one.
    if(ConfigManager.market.getCountryCode().equalsIgnoreCase("US")) {
      if(ConfigManager.getLocalConfig().getVolumeUnit() == AppConfigLoader.zero) {
        // Liters
        capacityText = joinLiterCapacities(capacityText, capacityArray);
        capacityText += " L";
      }else {
        // Gallons
        capacityText = joinCapacities(capacityText, capacityArray);
        capacityText += " G";
      }
    }else {
      if(ConfigManager.getLocalConfig().getVolumeUnit() == AppConfigLoader.one) {
        // Gallons
        capacityText = joinGallonCapacities(capacityText, capacityArray);
        capacityText += " G";
      }else {
        // Liters
        capacityText = joinCapacities(capacityText, capacityArray);
        capacityText += " L";
      }
    }

    return capacityText;
  }

  /**
   * Joins the capacities when displaying the capacity text.
   * @param capacityText The capacity text displayed.
   * @param capacityArray The capacity array.
   * @return The capacity to display.
   */
  public String joinCapacities(String capacityText, ArrayList<CapacityOptions> capacityArray) {
    // Joins raw values with " / ", so 4.5 and 5 give "4.5 / 5"; an empty list returns the passed
    // text unchanged. The empty-text test marks the first item, so callers pass an empty string.
    for (CapacityOptions capacity : capacityArray) {
      if (capacityText.length() == 0) {
        capacityText = capacity.getValue();
      } else {
        capacityText = capacityText + " / " + capacity.getValue();
      }
    }
    return capacityText;
  }

  public String joinGallonCapacities(String capacityText, ArrayList<CapacityOptions> capacityArray) {
    for (CapacityOptions capacity : capacityArray) {
      if (capacityText.length() == 0) {
        // Each value is converted separately before joining, so 5 becomes 1.32.
        capacityText = toGallons(capacity.getValue());
      } else {
        capacityText = capacityText + " / " + toGallons(capacity.getValue());
      }
    }
    return capacityText;
  }

  public String joinLiterCapacities(String capacityText, ArrayList<CapacityOptions> capacityArray) {
    for (CapacityOptions capacity : capacityArray) {
      if (capacityText.length() == 0) {
        // For example 5 becomes 18.93, since 5 / 0.264172 is about 18.927.
        capacityText = toLiters(capacity.getValue());
      } else {
        capacityText = capacityText + " / " + toLiters(capacity.getValue());
      }
    }
    return capacityText;
  }

  public String toGallons(String volume) {
    // Double.valueOf throws NumberFormatException for non-numeric text and NullPointerException
    // for null. Example: 5 × 0.264172 = 1.32086, rounded to 1.32.
    double capacityValue = Double.valueOf(volume);
    return String.valueOf(roundTo((capacityValue * gallonsPerLiter), 2));
  }

  public String toLiters(String volume) {
    double capacityValue = Double.valueOf(volume);
    return String.valueOf(roundTo((capacityValue / gallonsPerLiter), 2));
  }

  public static double roundTo(double value, int places) {
    if (places < 0) throw new IllegalArgumentException();

    // The BigDecimal holds the exact binary value of the double, so half-even rounding applies to
    // that value; negative places were already rejected above.
    BigDecimal bd = new BigDecimal(value);
    bd = bd.setScale(places, RoundingMode.HALF_EVEN);
    return bd.doubleValue();
  }

}
