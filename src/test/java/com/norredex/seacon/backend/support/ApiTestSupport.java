package com.norredex.seacon.backend.support;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Base of the API tests: the started program (one shared context, as ApplicationStartTest), called
 * through MockMvc with a bearer token that the seeded administrator gets from POST /oauth/token.
 * It also listens on a free port, where outside services' stand-ins call it back (/processFile/receive).
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
public abstract class ApiTestSupport {

    @Autowired
    protected MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbc;

    @Value("${oauth.client-id}")
    private String clientId;

    @Value("${oauth.client-secret}")
    private String clientSecret;

    private static String token;

    /** A 1x1 PNG: the signature picture that the export tests give a signer. */
    protected static final byte[] SIGNATURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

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

    /**
     * One past the largest value of the column in the tables whose names match the pattern (SQL LIKE), and past
     * floor: a value that no stored row holds yet (a text counts by its leading number, "2101-01" as 2101). Tests
     * take their years and keys from here: random draws now and then met another test's rows.
     */
    protected long nextFree(String column, long floor, String tables) {
        List<String> maxima = jdbc.queryForList("SELECT CONCAT('SELECT MAX(`', column_name, '` + 0) v FROM `', table_name, '`')"
                + " FROM information_schema.columns WHERE table_schema = DATABASE() AND table_name LIKE ? AND column_name = ?",
                String.class, tables, column);
        return jdbc.queryForObject("SELECT GREATEST(COALESCE(MAX(v), 0), ?) + 1 FROM (" + String.join(" UNION ALL ", maxima) + ") x",
                Long.class, floor);
    }

    /** Uploads the signature picture through the program's file endpoint (POST /files); answers its URL. */
    protected String uploadSignature() throws Exception {
        JSONObject answer = call(multipart("/files").file(new MockMultipartFile("file", "sign.png", "image/png", SIGNATURE)));
        assertThat(answer.getInteger("code")).as(String.valueOf(answer)).isEqualTo(200);
        return answer.getJSONObject("data").getString("url");
    }

    /** A one-page PDF holding the lines of text. */
    protected static byte[] pdfWithLines(String... lines) throws Exception {
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDPage page = new PDPage();
            doc.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                content.beginText();
                content.setFont(PDType1Font.HELVETICA, 12);
                content.setLeading(16);
                content.newLineAtOffset(72, 700);
                for (String line : lines) {
                    content.showText(line);
                    content.newLine();
                }
                content.endText();
            }
            doc.save(out);
            return out.toByteArray();
        }
    }

    /** Reads a stored file back by its URL (the object store serves it without credentials). */
    protected static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
