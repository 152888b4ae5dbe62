/** Stand-in for the Tencent IM SDK (its core is native code that cannot load on a desktop JVM): only the members this app calls, kept in memory. */
package com.tencent.imsdk;

/**
 * Text element.
 */
public class TIMTextElem extends TIMElem {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Text;
    }
}
