/*
 * Help-page data made of a list of tags and a list of question entries, each entry carrying a
 * gIndex and a mutable isSelect flag for selection state.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.util.List;

public class FQAHelpEntity {

    public List<TagList> tag_list;
    public List<BodyList> body_list;

    public static class TagList {
        public int gIndex;
        public long id;
        public boolean isSelect;
        public String name;
    }

    public static class BodyList {
        public int gIndex;
        public String keyword;
        public String content;
        public String problem;
        public String gid;
        public boolean isSelect;
    }
}
