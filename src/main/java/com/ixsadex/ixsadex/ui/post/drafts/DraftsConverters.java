/*
 * Converts each of a draft's four list fields to JSON text for storage, and back again, using
 * Gson. There is one pair of static methods for each element type. The database class registers
 * these converters, so each list column is written as TEXT and rebuilt into typed objects when a
 * row is read.
 */
package com.ixsadex.ixsadex.ui.post.drafts;

import androidx.room.TypeConverter;

import com.ixsadex.ixsadex.adapter.post.TopicAdapter;
import com.ixsadex.ixsadex.entity.MentionUserEntity;
import com.ixsadex.ixsadex.entity.goods.GoodEntity;
import com.ixsadex.ugc.entity.post.EditPhotoEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class DraftsConverters {
    @TypeConverter
    public static String converterImages(List<EditPhotoEntity> data) {
        // A null list is stored as the empty string instead of SQL NULL, so a write through this
        // method always gives the column a non-null value.
        if (data == null){
            return "";
        }
        return new Gson().toJson(data);
    }

    @TypeConverter
    public static List<EditPhotoEntity> revertImages(String json) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the element type that erasure would otherwise
        // drop, so Gson builds EditPhotoEntity objects instead of generic maps. A null or empty
        // string gives back null, and malformed JSON makes Gson throw.
        return gson.fromJson(json, new TypeToken<List<EditPhotoEntity>>(){}.getType());
    }


    @TypeConverter
    public static String converterGoods(List<GoodEntity> data) {
        if (data == null){
            return "";
        }
        return new Gson().toJson(data);
    }

    @TypeConverter
    public static List<GoodEntity> revertGoods(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<List<GoodEntity>>(){}.getType());
    }

    @TypeConverter
    public static String converterTopic(List<TopicAdapter.TopicEntity> data) {
        if (data == null){
            return "";
        }
        return new Gson().toJson(data);
    }

    @TypeConverter
    public static List<TopicAdapter.TopicEntity> revertTopic(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<List<TopicAdapter.TopicEntity>>(){}.getType());
    }

    @TypeConverter
    public static String converterMentionUser(List<MentionUserEntity> data) {
        if (data == null){
            return "";
        }
        return new Gson().toJson(data);
    }

    @TypeConverter
    public static List<MentionUserEntity> revertMentionUser(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<List<MentionUserEntity>>(){}.getType());
    }
}
