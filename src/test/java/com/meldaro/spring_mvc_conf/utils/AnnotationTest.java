/*
 * Fixes the expected results of the login and permission lookups for handler methods. It covers a
 * class whose annotations conflict at class and method level, a class with none, and a null
 * handler.
 */
package com.meldaro.spring_mvc_conf.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.meldaro.spring_mvc_conf.annotation.NotRequireLogin;
import com.meldaro.spring_mvc_conf.annotation.RequireLogin;
import com.meldaro.spring_mvc_conf.annotation.RequirePermission;
import com.meldaro.spring_mvc_conf.utils.PermissionAnnotation.Permission;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.web.method.HandlerMethod;

class AnnotationTest {

    /**
     * Both login annotations sit on the class, so the outcomes show which one wins.
     */
    @RequireLogin
    @NotRequireLogin
    @RequirePermission(roles = { "admin", "user" }, privileges = "read")
    public static class Marked {
        @NotRequireLogin
        @RequirePermission(roles = { "user", "boss" })
        public void open() {}

        @RequireLogin
        @NotRequireLogin
        public void closed() {}

        public void none() {}
    }

    public static class Plain {
        public void none() {}
    }

    @Test
    void isRequireLogin() throws Exception {
        // A method-level @NotRequireLogin gives false despite a default of true. Both on the
        // method, or both only on the class, give true. With no annotation, or with null, the
        // passed default is returned.
        assertEquals(false, LoginAnnotation.isRequireLogin(new HandlerMethod(new Marked(), "open"), true));
        assertEquals(true, LoginAnnotation.isRequireLogin(new HandlerMethod(new Marked(), "closed"), false));
        assertEquals(true, LoginAnnotation.isRequireLogin(new HandlerMethod(new Marked(), "none"), false));
        assertEquals(true, LoginAnnotation.isRequireLogin(new HandlerMethod(new Plain(), "none"), true));
        assertEquals(false, LoginAnnotation.isRequireLogin(new HandlerMethod(new Plain(), "none"), false));
        assertEquals(true, LoginAnnotation.isRequireLogin(null, true));
    }

    @Test
    void getRequiredPermission() throws Exception {
        Permission permission = PermissionAnnotation.getRequiredPermission(new HandlerMethod(new Marked(), "open"));
        // Method roles come first, then class roles not yet listed, so user appears once.
        // Privileges come only from the class.
        assertEquals(List.of("user", "boss", "admin"), permission.roles);
        assertEquals(List.of("read"), permission.privileges);

        // A handler without annotations and a null handler both expect empty lists rather than
        // null.
        for(HandlerMethod empty : new HandlerMethod[] { new HandlerMethod(new Plain(), "none"), null }) {
            permission = PermissionAnnotation.getRequiredPermission(empty);
            assertEquals(List.of(), permission.roles);
            assertEquals(List.of(), permission.privileges);
        }
    }

}
