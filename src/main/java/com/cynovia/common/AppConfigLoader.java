/*
 * Works out which app variant and build environment are running by reading static fields of a
 * build-config class through reflection. The results go into public static fields that other code
 * reads, such as ConfigManager's debug-log check on environment. Until loadBuildConfig runs,
 * environment is DEV and app is null.
 */
package com.cynovia.common;

import java.lang.reflect.Field;

public class AppConfigLoader {

    public static Environment environment;

    public static PhoenixApp app;

    static { environment = Environment.DEV; }
    public static final Integer zero = 0;
    public static final Integer one = 1;

    /**
     * Resets app to LUBRICANTS_MIGARAGE first, so a FLAVOR that matches no prefix keeps that
     * value. The prefix checks are separate ifs rather than else-ifs, so when several prefixes
     * match, the last one wins. Any throwable is swallowed. If reading FLAVOR fails, BUILD_TYPE is
     * never read and environment keeps its earlier value.
     */
    public static void loadBuildConfig(Class<?> buildConfig)
    {
        app = PhoenixApp.LUBRICANTS_MIGARAGE;

        try
        {
            Field field = buildConfig.getField("FLAVOR");
            if (field != null)
            {
                String value = (String) field.get(null);

                if (value.startsWith("migarage"))
                {
                    app = PhoenixApp.LUBRICANTS_MIGARAGE;
                }

                if (value.startsWith("pennzoil"))
                {
                    app = PhoenixApp.LUBRICANTS_PENNZOIL;
                }

                if (value.startsWith("quakerstate"))
                {
                    app = PhoenixApp.LUBRICANTS_QUAKERSTATE;
                }
            }

            field = buildConfig.getField("BUILD_TYPE");
            if (field != null)
            {
                String value = (String) field.get(null);
                environment = Environment.fromString(value);
            }
        }
        catch (Throwable t) {}
    }


}
