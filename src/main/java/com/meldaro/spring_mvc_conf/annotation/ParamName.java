/*
 * Runtime-retained field annotation that attaches one or more parameter names to a field.
 */
package com.meldaro.spring_mvc_conf.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 给字段指定参数名称，可以配置多个名称<br>
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ParamName {

    /**
     * Names for the field; several may be given.
     */
    String[] value();

}
