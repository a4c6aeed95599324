/*
 * Lombok data holder for one image URL and its fallback text string.
 */
package com.norredex.seacon.backend.hsqe.config;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class MarkerRoleConfig {

    private String imageUrl;
    private String fallbackText;
}
