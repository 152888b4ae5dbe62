package com.ixsadex.ugc.entity;

import com.ixsadex.baselib.entity.BaseResultEntity;

/**
 * The envelope of every UGC service response: code ("0"/"200" success, "20000" login), msg and data.
 */
public class UGCResultEntity<M> extends BaseResultEntity<M> {
}
