package com.meldaro.spring_mvc_conf.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法或类需要的权限，可以对类或方法使用<br>
 */
@Target({ ElementType.METHOD, ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface RequirePermission {

    /**
     * 需要的角色<br>
     * 如果没有配置角色和权限，会走log.warn日志进行告警
     */
    String[] roles() default {};

    /**
     * 需要的权限
     */
    String[] privileges() default {};

}
