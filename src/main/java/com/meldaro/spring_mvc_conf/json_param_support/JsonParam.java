/*
 * Runtime-retained marker for method parameters, carrying an optional name that defaults to empty.
 */
package com.meldaro.spring_mvc_conf.json_param_support;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 只能使用在方法参数上<br>
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface JsonParam {

    String value() default "";

}
