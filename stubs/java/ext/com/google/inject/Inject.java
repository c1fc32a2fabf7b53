/*
 * Stand-in for the Guice @Inject annotation that the norvavo bug-report SDK carries shaded under
 * ext.com.google.inject. The SDK stand-in's com.norvavo.android.inject.AppInjector fills the
 * fields marked with it.
 */
package ext.com.google.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field to be filled by the injector.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Inject {
}
