/*
 * Marker interface with no members, implemented by Topic alongside IntegratedSpan.
 */
package com.ixsadex.ixsadex.widget.sp;

public interface DataSpan {
}
