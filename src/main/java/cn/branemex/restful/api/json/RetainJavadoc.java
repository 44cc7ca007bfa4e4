/*
 * Marker annotation with no members, kept at runtime and allowed on types and packages.
 */
package cn.branemex.restful.api.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.PACKAGE})
public @interface RetainJavadoc {
}
