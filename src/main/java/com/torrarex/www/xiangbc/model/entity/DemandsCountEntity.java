/*
 * Holds demand counts by stage.
 */
package com.torrarex.www.xiangbc.model.entity;

public class DemandsCountEntity {

    /**
     * quot : 2
     * book : 0
     * running : 0
     * finish : 0
     */

    public int quot;
    public int book;
    public int running;
    public int finish;


    /**
     * Adds quot, book and running but leaves out finish; with the sample above, 2 + 0 + 0 gives 2.
     */
    public int getUnCompleteCount() {
        return quot + book + running;
    }

}
