package com.ixsadex.ugc.adapter;

import android.content.Context;

import com.ixsadex.ixsadex.adapter.search.HotSearchAdapter;

import java.util.List;

/**
 * Keywords (search history, hot searches) in a TagFlowLayout: the app's hot-search tags.
 */
public class SearchCommentAdapter extends HotSearchAdapter {

    public SearchCommentAdapter(Context context, List<String> tags) {
        super(context, tags);
    }
}
