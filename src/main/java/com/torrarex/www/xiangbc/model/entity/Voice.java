/*
 * Nested lists: a Voice holds ws entries, each holding cw entries with a string w.
 */
package com.torrarex.www.xiangbc.model.entity;

import java.util.ArrayList;

public class Voice {

    public ArrayList<WSBean> ws;


    public class WSBean
    {
        public ArrayList<CWBean> cw;
    }

    public class CWBean
    {
        public String w;
    }
}
