/*
 * Gathers the roles and privileges a Spring handler needs from RequirePermission on the method and
 * on its bean class, merged into one result without duplicates.
 */
package com.meldaro.spring_mvc_conf.utils;

import com.meldaro.spring_mvc_conf.annotation.RequirePermission;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.method.HandlerMethod;

public class PermissionAnnotation {

    private static final Logger LOGGER = LoggerFactory.getLogger(PermissionAnnotation.class);

    /**
     * Mutable result holder; each list keeps insertion order, with method values before class
     * values.
     */
    public static class Permission {
        public List<String> roles = new ArrayList<>();
        public List<String> privileges = new ArrayList<>();
    }

    /**
     * Never returns null; e.g. method roles {a,b} and class roles {b,c} yield [a,b,c].
     */
    public static Permission getRequiredPermission(HandlerMethod handlerMethod) {
        Permission permission = new Permission();

        if(handlerMethod == null) {
            return permission;
        }

        RequirePermission requirePermission = handlerMethod.getMethodAnnotation(RequirePermission.class);
        if(requirePermission != null) {
            addToList(requirePermission.roles(), permission.roles);
            addToList(requirePermission.privileges(), permission.privileges);
        }

        requirePermission = handlerMethod.getBeanType().getAnnotation(RequirePermission.class);
		if(requirePermission != null) {
			addToList(requirePermission.roles(), permission.roles);
            addToList(requirePermission.privileges(), permission.privileges);
		}

        // Also warns when neither the method nor the class carries the annotation, since both
        // lists then stay empty.
        if(permission.roles.isEmpty() && permission.privileges.isEmpty()) {
            LOGGER.warn("@RequirePermission in method: {} not config roles or privileges.",
                    handlerMethod.getBeanType().getName() + "." + handlerMethod.getMethod().getName());
        }
        return permission;
    }

    /**
     * Appends each non-null value not yet present; the contains check scans the whole list for
     * each value.
     */
    private static void addToList(String[] values, List<String> all) {
        if(values != null) {
            for(String value : values) {
                if(value != null && !all.contains(value)) {
                    all.add(value);
                }
            }
        }
    }

}
