package com.norredex.seacon.backend.support;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Base of the API tests: the started program (one shared context, as ApplicationStartTest), called
 * through MockMvc with a bearer token that the seeded administrator gets from POST /oauth/token.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class ApiTestSupport {

    @Autowired
    protected MockMvc mockMvc;

    @Value("${oauth.client-id}")
    private String clientId;

    @Value("${oauth.client-secret}")
    private String clientSecret;

    private static String token;

    /** Signs in with the password grant; answers the token endpoint's JSON. */
    protected JSONObject signIn(String username, String password) throws Exception {
        String body = mockMvc.perform(post("/oauth/token").with(httpBasic(clientId, clientSecret))
                        .param("grant_type", "password").param("username", username).param("password", password))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return JSON.parseObject(body);
    }

    /** The administrator's token, signed in once for all tests. */
    protected String token() throws Exception {
        if (token == null) {
            token = signIn("admin", "admin123").getString("access_token");
        }
        return token;
    }

    /** Sends the request with the administrator's token and answers the body as JSON. */
    protected JSONObject call(MockHttpServletRequestBuilder request) throws Exception {
        String body = mockMvc.perform(request.header(HttpHeaders.AUTHORIZATION, "Bearer " + token()))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return JSON.parseObject(body);
    }

    /** The same with a JSON body. */
    protected JSONObject callJson(MockHttpServletRequestBuilder request, Object body) throws Exception {
        return call(request.contentType(MediaType.APPLICATION_JSON).content(JSON.toJSONString(body)));
    }
}
