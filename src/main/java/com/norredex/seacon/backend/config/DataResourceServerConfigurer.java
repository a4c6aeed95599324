package com.norredex.seacon.backend.config;

import com.norredex.seacon.backend.handler.DataAccessDeniedHandler;
import com.norredex.seacon.backend.handler.DataAuthExceptionEntryPoint;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpMethod;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.oauth2.config.annotation.web.configuration.EnableResourceServer;
import org.springframework.security.oauth2.config.annotation.web.configuration.ResourceServerConfigurerAdapter;
import org.springframework.security.oauth2.config.annotation.web.configurers.ResourceServerSecurityConfigurer;
import org.springframework.security.oauth2.provider.token.TokenStore;

/**
 * OAuth2 resource server: every path but the outside services' two callbacks needs a bearer token
 * from the token store; a missing or bad token is answered by DataAuthExceptionEntryPoint (401),
 * a denied call by DataAccessDeniedHandler (403).
 */
@Configuration
@EnableResourceServer
public class DataResourceServerConfigurer extends ResourceServerConfigurerAdapter {

    @Autowired
    private TokenStore tokenStore;

    @Override
    public void configure(ResourceServerSecurityConfigurer resources) {
        resources.tokenStore(tokenStore)
                .authenticationEntryPoint(new DataAuthExceptionEntryPoint())
                .accessDeniedHandler(new DataAccessDeniedHandler());
    }

    @Override
    public void configure(HttpSecurity http) throws Exception {
        // the OnlyOffice editor's save and the PDF processing service's answer come with no user's token
        http.authorizeRequests().antMatchers(HttpMethod.POST, "/internal/office/callback", "/processFile/receive").permitAll()
                .anyRequest().authenticated()
                .and().csrf().disable();
    }
}
