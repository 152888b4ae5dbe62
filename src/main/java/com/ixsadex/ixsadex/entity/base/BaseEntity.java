package com.ixsadex.ixsadex.entity.base;

import java.io.Serializable;

/**
 * Base of the app's entities. Serializable, so entities can travel in Intent extras and routes.
 */
public class BaseEntity implements Serializable {
}
