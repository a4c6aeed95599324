/*
 * Drives the sign-in and session endpoints through MockMvc and checks both the HTTP status and the
 * JSON body the client gets. Most checks use the seeded administrator through the inherited signIn
 * and call helpers. The refresh and logout checks first insert a user of their own with newUser,
 * because both retire that user's token. raw attaches any bearer string to a request, so one token
 * can be watched going from 200 to 401. The no-token check calls mockMvc directly, so no
 * Authorization header is set at all.
 */
package com.norredex.seacon.backend.system.jobs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.support.ApiTestSupport;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpHeaders;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Sign-in: the password and refresh_token grants, /login/username, /login/front/conf, logout and the 401 of a
 * call without a token. Tokens are kept per user in the shared Redis, so logout is tried on a user of
 * its own (logging the administrator out would revoke the token every other test uses).
 */
class SignInJobTest extends ApiTestSupport {

    /** BCrypt of admin123, as the seeded administrator. */
    private static final String ADMIN123 = "$2a$10$h.RYAhE9H58fzu.Pypn9Z.5ZGAOMJv1.haZZe0KWnB/BniImwij6m";

    /**
     * Writes the extra sign-in users straight into sys_user and sys_user_role, without going
     * through the API.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Client id and secret, sent as HTTP Basic on /oauth/token; the refresh_token grant is posted
     * with them.
     */
    @Value("${oauth.client-id}")
    private String clientId;

    @Value("${oauth.client-secret}")
    private String clientSecret;

    @Test
    void signInGivesATokenAndAWrongPasswordTheErrorJson() throws Exception {
        JSONObject good = signIn("admin", "admin123");
        assertThat(good.getString("access_token")).isNotBlank();
        assertThat(good.getString("token_type")).isEqualToIgnoringCase("bearer");

        // A wrong password gets the error envelope (success false, code 400) in place of a token,
        // so access_token is absent.
        JSONObject wrong = signIn("admin", "not-the-password");
        assertThat(wrong.getBoolean("success")).isFalse();
        assertThat(wrong.getInteger("code")).isEqualTo(400);
        assertThat(wrong.getString("access_token")).isNull();

        // The random suffix, 0 to 999999, makes a name that no seeded user has, so the sign-in
        // fails the same way.
        JSONObject unknown = signIn("nobody-" + ThreadLocalRandom.current().nextInt(1_000_000), "admin123");
        assertThat(unknown.getBoolean("success")).isFalse();
    }

    @Test
    void userByUsernameAndFrontConf() throws Exception {
        // The user lookup is read from a top-level userVo, while the conf answer below sits under
        // data.
        JSONObject user = call(get("/login/username/admin"));
        assertThat(user.getJSONObject("userVo").getString("username")).isEqualTo("admin");
        assertThat(user.getJSONObject("userVo").getJSONArray("roles")).contains("ROOT");

        JSONObject conf = call(get("/login/front/conf")).getJSONObject("data");
        assertThat(conf.getString("previewUrl")).endsWith("/preview");
        assertThat(conf.getString("officeUrl")).endsWith("/office");
        assertThat(conf.getString("aiUrl")).endsWith("/ai");
    }

    @Test
    void withoutATokenTheAnswerIs401Json() throws Exception {
        // mockMvc is used bare here, so the request carries no token and must get both a 401
        // status and a JSON body with code 401.
        MockHttpServletResponse none = mockMvc.perform(get("/login/front/conf")).andReturn().getResponse();
        assertThat(none.getStatus()).isEqualTo(401);
        JSONObject body = JSON.parseObject(none.getContentAsString(StandardCharsets.UTF_8));
        assertThat(body.getInteger("code")).isEqualTo(401);
        assertThat(body.getBoolean("success")).isFalse();

        // A bearer value that is not a token is refused the same way.
        assertThat(raw(get("/login/front/conf"), "not-a-token").getStatus()).isEqualTo(401);
    }

    @Test
    void refreshTokenGivesANewTokenAndRetiresTheOld() throws Exception {
        // Refresh retires a token, so it runs on a fresh user and leaves the administrator's
        // session alone.
        String username = newUser("sysb-refresh-");
        JSONObject signedIn = signIn(username, "admin123");
        String old = signedIn.getString("access_token");

        // The refresh grant is posted with the client's Basic credentials and the refresh_token
        // from the sign-in answer.
        String body = mockMvc.perform(post("/oauth/token").with(httpBasic(clientId, clientSecret))
                        .param("grant_type", "refresh_token").param("refresh_token", signedIn.getString("refresh_token")))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        String fresh = JSON.parseObject(body).getString("access_token");
        assertThat(fresh).isNotBlank().isNotEqualTo(old);
        assertThat(raw(get("/login/front/conf"), fresh).getStatus()).isEqualTo(200);
        // The old access token must now be refused: refreshing replaced it instead of adding a
        // second one.
        assertThat(raw(get("/login/front/conf"), old).getStatus()).isEqualTo(401);
    }

    /** A ROOT user of its own with the password admin123 (tokens are per user in the shared Redis). */
    private String newUser(String prefix) {
        // The username is the prefix plus this id; for example, an id of 912000000 gives
        // sysb-refresh-912000000.
        long id = nextFree("id", 912_000_000L, "sys_user");
        String username = prefix + id;
        // Status 1 and is_deleted 0 let the user sign in, and the stored hash is the one for
        // admin123, which the tests pass as the password.
        jdbcTemplate.update("INSERT INTO sys_user (id, username, nickname, password, status, user_type, is_deleted) "
                + "VALUES (?, ?, ?, ?, 1, '2', 0)", id, username, username, ADMIN123);
        // Gives the new user role 1 with role_type 3.
        jdbcTemplate.update("INSERT INTO sys_user_role (user_id, role_id, role_type) VALUES (?, 1, 3)", id);
        return username;
    }

    @Test
    void logoutRevokesTheToken() throws Exception {
        String username = newUser("sysb-logout-");

        // The user must hold a working token before logout, or the 401 after it would prove
        // nothing.
        String token = signIn(username, "admin123").getString("access_token");
        assertThat(token).isNotBlank();
        assertThat(raw(get("/login/front/conf"), token).getStatus()).isEqualTo(200);

        // Logout is called with the user's own token, so only that token should be revoked.
        MockHttpServletResponse logout = raw(delete("/login/logout"), token);
        assertThat(JSON.parseObject(logout.getContentAsString(StandardCharsets.UTF_8)).getBoolean("success")).isTrue();

        MockHttpServletResponse after = raw(get("/login/front/conf"), token);
        assertThat(after.getStatus()).isEqualTo(401);
        // the administrator's token is untouched
        assertThat(call(get("/login/front/conf")).getBoolean("success")).isTrue();
    }

    /**
     * Sends the request with the given string as the bearer token and returns the raw response.
     * The status can then be asserted even when the body is not the usual JSON envelope.
     */
    private MockHttpServletResponse raw(MockHttpServletRequestBuilder request, String token) throws Exception {
        return mockMvc.perform(request.header(HttpHeaders.AUTHORIZATION, "Bearer " + token)).andReturn().getResponse();
    }
}
