/*
 * The annotation goes on types and is kept at runtime so it can be read by reflection. It holds
 * one layout resource id.
 */
package cn.privirio.tech.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 页面布局注解，由 {@link LayoutInjector} 在运行时读取。
 * 0 表示按类名推导布局名（MainActivity → activity_main）。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Layout {
    int value() default 0;
}
