/*
 * Sets up the OAuth2 token endpoint for one in-memory client that may use only the password and
 * refresh_token grants. The injected AuthenticationManager checks user credentials.
 * DataUserDetailService is handed to the endpoints so the user can be reloaded when a refresh
 * token is redeemed. Tokens go into the Redis TokenStore that this class both declares as a bean
 * and injects, the same store the resource server reads. Every endpoint error leaves as a
 * DataOauthException body.
 */
package com.norredex.seacon.backend.config;

import com.norredex.seacon.backend.service.DataUserDetailService;
import com.norredex.seacon.backend.translator.DataOauthException;
import com.norredex.seacon.backend.utils.DataUserAuthenticationConverter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.oauth2.config.annotation.configurers.ClientDetailsServiceConfigurer;
import org.springframework.security.oauth2.config.annotation.web.configuration.AuthorizationServerConfigurerAdapter;
import org.springframework.security.oauth2.config.annotation.web.configuration.EnableAuthorizationServer;
import org.springframework.security.oauth2.config.annotation.web.configurers.AuthorizationServerEndpointsConfigurer;
import org.springframework.security.oauth2.config.annotation.web.configurers.AuthorizationServerSecurityConfigurer;
import org.springframework.security.oauth2.common.exceptions.OAuth2Exception;
import org.springframework.security.oauth2.provider.token.DefaultAccessTokenConverter;
import org.springframework.security.oauth2.provider.token.TokenStore;
import org.springframework.security.oauth2.provider.token.store.redis.RedisTokenStore;

/**
 * OAuth2 authorization server: POST /oauth/token with the password and refresh_token grants for the
 * client of the oauth.* settings, tokens kept in Redis.
 */
@Configuration
@EnableAuthorizationServer
public class DataAuthorizationServerConfigurer extends AuthorizationServerConfigurerAdapter {

    /**
     * Has no default, so startup fails if oauth.client-id is unset; it is the only client id the
     * server accepts.
     */
    @Value("${oauth.client-id}")
    private String clientId;

    /**
     * Kept in plain text here; only its BCrypt hash goes into the client store.
     */
    @Value("${oauth.client-secret}")
    private String clientSecret;

    /**
     * Applies to every access token issued, e.g. 7200 ends a token two hours after issue.
     */
    @Value("${oauth.access-token-seconds}")
    private int accessTokenSeconds;

    @Value("${oauth.refresh-token-seconds}")
    private int refreshTokenSeconds;

    @Autowired
    private AuthenticationManager authenticationManager;

    @Autowired
    private DataUserDetailService userDetailService;

    @Autowired
    private TokenStore tokenStore;

    /**
     * Static, so Spring can build the store without first building this class, whose own
     * tokenStore field needs it.
     */
    @Bean
    public static TokenStore tokenStore(RedisConnectionFactory redisConnectionFactory) {
        return new RedisTokenStore(redisConnectionFactory);
    }

    @Bean
    public static PasswordEncoder passwordEncoder() {
        return new BCryptPasswordEncoder();
    }

    @Override
    public void configure(AuthorizationServerSecurityConfigurer security) {
        // Clients may send their id and secret as form fields instead of HTTP Basic, and
        // /oauth/check_token answers only authenticated callers.
        security.allowFormAuthenticationForClients().checkTokenAccess("isAuthenticated()");
    }

    @Override
    public void configure(ClientDetailsServiceConfigurer clients) throws Exception {
        // The client is rebuilt from properties on each start, and the only scope it can be
        // granted is all.
        clients.inMemory()
                .withClient(clientId)
                .secret(passwordEncoder().encode(clientSecret))
                .authorizedGrantTypes("password", "refresh_token")
                .scopes("all")
                .accessTokenValiditySeconds(accessTokenSeconds)
                .refreshTokenValiditySeconds(refreshTokenSeconds);
    }

    @Override
    public void configure(AuthorizationServerEndpointsConfigurer endpoints) {
        DefaultAccessTokenConverter accessTokenConverter = new DefaultAccessTokenConverter();
        // DataUserAuthenticationConverter replaces the default converter for the user part of a
        // token's map form.
        accessTokenConverter.setUserTokenConverter(new DataUserAuthenticationConverter());
        endpoints.authenticationManager(authenticationManager)
                .userDetailsService(userDetailService)
                .tokenStore(tokenStore)
                .accessTokenConverter(accessTokenConverter)
                .exceptionTranslator(e -> {
                    // Other failures are wrapped with their message, so the next step always works
                    // on an OAuth2Exception.
                    OAuth2Exception translated = e instanceof OAuth2Exception ? (OAuth2Exception) e
                            : new DataOauthException(e.getMessage());
                    // A new DataOauthException is built even when the input already is one, so the
                    // body has one shape whatever exception came in.
                    DataOauthException body = new DataOauthException(translated.getMessage());
                    // The status comes from the translated exception rather than the body, so each
                    // OAuth2 error keeps its own code.
                    return ResponseEntity.status(translated.getHttpErrorCode()).body(body);
                });
    }
}
