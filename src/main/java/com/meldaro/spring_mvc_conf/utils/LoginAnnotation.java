/*
 * Decides whether a Spring handler needs login: method annotations are checked first, then the
 * bean class, then a default supplied by the caller.
 */
package com.meldaro.spring_mvc_conf.utils;

import com.meldaro.spring_mvc_conf.annotation.NotRequireLogin;
import com.meldaro.spring_mvc_conf.annotation.RequireLogin;

import org.springframework.web.method.HandlerMethod;

/**
 * 判断一个方法是否需要登录
 */
public class LoginAnnotation {

    /**
     * Method level overrides class level, and on one level RequireLogin wins if both annotations
     * are present; e.g. class NotRequireLogin plus method RequireLogin gives true.
     */
    public static boolean isRequireLogin(HandlerMethod handlerMethod, boolean defaultRequire) {
        // A null handler skips all lookups and returns the default.
        if(handlerMethod == null) {
            return defaultRequire;
        }

        // 先判断method上的注解
        RequireLogin requireLogin = handlerMethod.getMethodAnnotation(RequireLogin.class);
        if(requireLogin != null) {
            return true;
        }
        NotRequireLogin notRequireLogin = handlerMethod.getMethodAnnotation(NotRequireLogin.class);
        if(notRequireLogin != null) {
            return false;
        }

        // 再判断类上的注解
        requireLogin = handlerMethod.getBeanType().getAnnotation(RequireLogin.class);
        if(requireLogin != null) {
            return true;
        }
        notRequireLogin = handlerMethod.getBeanType().getAnnotation(NotRequireLogin.class);
        if(notRequireLogin != null) {
            return false;
        }

        return defaultRequire;
    }

}
