/*
 * Lets a grid divider ask whether an index ends its column, row or page.
 */
package com.ixsadex.baselib.utils.recycler;

/**
 * Desc: GridLayoutManager分割线的时候判断是否是最后一列的接口
 */

public interface PageDecorationLastJudge {
  boolean isLastColumn(int pos);
  boolean isLastRow(int column);
  boolean isPageLast(int pos);
}
