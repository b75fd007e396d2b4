/*
 * Binds members of a JSON request body to handler parameters marked @JsonParam. The body is parsed
 * once per request into a tree stored as a request attribute, so every marked parameter of the
 * same call reads that one tree. Each parameter then takes its member by name and converts it to
 * its declared type.
 */
package com.meldaro.spring_mvc_conf.json_param_support;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.servlet.ServletRequest;

import org.springframework.core.MethodParameter;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

/**
 * 把JSON请求体的一个成员绑定到标注了@JsonParam的参数上
 */
public class JsonParamArgumentResolver implements HandlerMethodArgumentResolver {

    /**
     * Request attribute key, prefixed with the class name so it stays apart from other attributes.
     */
    private static final String BODY_ATTRIBUTE = JsonParamArgumentResolver.class.getName() + ".body";

    private final ObjectMapper objectMapper = new ObjectMapper();

    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        return parameter.hasParameterAnnotation(JsonParam.class);
    }

    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
            NativeWebRequest webRequest, WebDataBinderFactory binderFactory) throws Exception {
        // 一个请求只读一次请求体，同一方法的参数共用
        JsonNode body = (JsonNode) webRequest.getAttribute(BODY_ATTRIBUTE, RequestAttributes.SCOPE_REQUEST);
        // The input stream can be read only once, so the first marked parameter parses it and
        // later ones reuse the stored tree.
        if(body == null) {
            body = objectMapper.readTree(webRequest.getNativeRequest(ServletRequest.class).getInputStream());
            webRequest.setAttribute(BODY_ATTRIBUTE, body, RequestAttributes.SCOPE_REQUEST);
        }

        // value()为空时用参数自己的名称
        String name = parameter.getParameterAnnotation(JsonParam.class).value();
        if(name.isEmpty()) {
            name = parameter.getParameterName();
        }
        JsonNode member = body.get(name);
        // A member missing from the body gives null instead of an error, as the test's absent
        // parameter shows.
        if(member == null) {
            return null;
        }
        // Converting against the generic type keeps element types, so [1,2] for a List<Long>
        // parameter becomes two Long values.
        return objectMapper.convertValue(member, objectMapper.constructType(parameter.getGenericParameterType()));
    }

}
