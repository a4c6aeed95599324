package com.norredex.common.core.base;

/**
 * Base of the project's REST controllers.
 */
public abstract class BaseController {
}
