/*
 * Drives both resolvers through a standalone MockMvc with one controller and checks the response
 * text.
 */
package com.meldaro.spring_mvc_conf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.meldaro.spring_mvc_conf.annotation.ParamName;
import com.meldaro.spring_mvc_conf.json_param_support.JsonParam;
import com.meldaro.spring_mvc_conf.json_param_support.JsonParamArgumentResolver;
import com.meldaro.spring_mvc_conf.param_name_support.ParamNameProcessor;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;

class ResolverTest {

    /**
     * The annotated field sits in a superclass, so the test checks that inherited fields are
     * searched. The setters are what the binder writes through.
     */
    public static class Base {
        @ParamName({ "user_name", "uname" })
        String userName;

        public void setUserName(String userName) { this.userName = userName; }
    }

    public static class Form extends Base {
        int age;

        public void setAge(int age) { this.age = age; }
    }

    @RestController
    static class Controller {
        @PostMapping("/save")
        String save(@JsonParam("name") String user, @JsonParam List<Long> ids, @JsonParam String absent) {
            // The parentheses add the Longs first: bob + 3 + null gives bob3null. Without them the
            // result would be bob12null.
            return user + (ids.get(0) + ids.get(1)) + absent;
        }

        @GetMapping("/find")
        String find(Form form) {
            return form.userName + form.age;
        }
    }

    /**
     * Spring MVC consults custom resolvers before its own catch-all model attribute processor, so
     * Form reaches ParamNameProcessor.
     */
    private final MockMvc mockMvc = MockMvcBuilders.standaloneSetup(new Controller())
            .setCustomArgumentResolvers(new JsonParamArgumentResolver(), new ParamNameProcessor()).build();

    private String body(MockHttpServletRequestBuilder request) throws Exception {
        return mockMvc.perform(request).andReturn().getResponse().getContentAsString();
    }

    @Test
    void jsonParam() throws Exception {
        // No content type is set, because the resolver reads the raw stream itself.
        assertEquals("bob3null", body(post("/save").content("{\"name\":\"bob\",\"ids\":[1,2]}")));
    }

    @Test
    void paramName() throws Exception {
        // user_name is absent, so the alias uname fills userName, and age binds by its own name,
        // giving amy + 3.
        assertEquals("amy3", body(get("/find?uname=amy&age=3")));
    }

}
