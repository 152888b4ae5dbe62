/*
 * Models a category node for a multi-type list: itemType, returned by getItemType, selects a title
 * row or a content row, and children nests further GoodSortEntity nodes so a tree of categories
 * can be held. select marks a node as chosen and starts false.
 */
package com.ixsadex.ixsadex.entity.sort;

import com.ixsadex.ixsadex.entity.base.BaseEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class GoodSortEntity extends BaseEntity implements MultiItemEntity {

    // 定义两种Item类别,1分类,2内容
    public static final int Title = 1;
    /**
     * Title is 1 and content is 2; itemType is an int defaulting to 0, which matches neither until
     * set.
     */
    public static final int content = 2;

    public String category_id;
    public String name;
    public int itemType;
    public String img_url;
    public boolean select = false;
    /**
     * getChildren returns this same list reference, so edits through it change the node; it is
     * null until setChildren runs.
     */
    public List<GoodSortEntity> children;
    public String getCategory_id() {
        return category_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getName() {
        return name;
    }

    public List<GoodSortEntity> getChildren() {
        return children;
    }

    public void setChildren(List<GoodSortEntity> children) {
        this.children = children;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
