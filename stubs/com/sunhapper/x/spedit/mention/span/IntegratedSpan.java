/** Replacement for SpEdit (com.sunhapper.x:spedit, not served by the registry): only the members this app calls. */
package com.sunhapper.x.spedit.mention.span;

/**
 * Marks a span whose text is one unit in an SpXEditText: the cursor does not stop inside it and a
 * backspace right after it deletes all of it.
 */
public interface IntegratedSpan {
}
