/*
 * Binds non-simple handler parameters that carry no annotation, as model attributes. Fields marked
 * @ParamName can also take their value from any of several request parameter names. It copies the
 * request parameters, adds an entry under each marked field's own name, and binds through a
 * request wrapper that exposes the merged map.
 */
package com.meldaro.spring_mvc_conf.param_name_support;

import com.meldaro.spring_mvc_conf.annotation.ParamName;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletRequestWrapper;

import org.springframework.util.ReflectionUtils;
import org.springframework.web.bind.ServletRequestDataBinder;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.servlet.mvc.method.annotation.ServletModelAttributeMethodProcessor;

/**
 * 绑定没有注解的非简单类型参数，@ParamName的字段也从它的名称取值
 */
public class ParamNameProcessor extends ServletModelAttributeMethodProcessor {

    public ParamNameProcessor() {
        // True lets parameters without @ModelAttribute be treated as model attributes.
        super(true);
    }

    @Override
    protected void bindRequestParameters(WebDataBinder binder, NativeWebRequest request) {
        HttpServletRequest servletRequest = request.getNativeRequest(HttpServletRequest.class);
        // A mutable copy, since the servlet parameter map cannot be changed.
        Map<String, String[]> params = new LinkedHashMap<>(servletRequest.getParameterMap());

        // 字段(包括父类的)取请求中有的第一个名称的值
        ReflectionUtils.doWithFields(binder.getTarget().getClass(), field -> {
            // Names are tried in declared order and the first present one wins, replacing any
            // value sent under the field name. With uname=amy, userName gets amy. If no name is
            // present, nothing is added.
            for(String name : field.getAnnotation(ParamName.class).value()) {
                String[] values = servletRequest.getParameterValues(name);
                if(values != null) {
                    params.put(field.getName(), values);
                    return;
                }
            }
        }, field -> field.isAnnotationPresent(ParamName.class));

        ((ServletRequestDataBinder) binder).bind(new HttpServletRequestWrapper(servletRequest) {
            @Override
            public Enumeration<String> getParameterNames() {
                return Collections.enumeration(params.keySet());
            }

            @Override
            public String[] getParameterValues(String name) {
                return params.get(name);
            }
        });
    }

}
