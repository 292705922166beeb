/*
 * Fields take their names from the JSON keys of a related-user entry, so Gson can fill them by
 * name. There are no setters, so the values come from deserialization.
 */
package com.project.haocai.voicechat.module.mine.bean;

public class RelatedUserInfo {

    private int id;
    private String name;
    private String yunxinAccid;
    private int sex;
    private boolean isLike;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getYunxinAccid() {
        return yunxinAccid;
    }

    public int getSex() {
        return sex;
    }

    public boolean isIsLike() {
        return isLike;
    }
}
