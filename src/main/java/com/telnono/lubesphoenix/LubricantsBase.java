package com.telnono.lubesphoenix;

import com.cynovia.common.AppConfigLoader;

/**
 * This class is just to extend phoenix's {@link AppConfigLoader} for the lubricants app.
 */
public class LubricantsBase extends AppConfigLoader {


}
