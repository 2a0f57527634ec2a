/*
 * Cached display state of the two guide bubbles for one demand, keyed by demand_gid, together with
 * the count of fleets that have quoted.
 */
package com.torrarex.www.xiangbc.model.bean;

//No Car / Has Car 引导bubble显示状态的缓存
public class RealGuideBubbleBean {
    public String demand_gid;
    /**
     * Both flags start true, so the no-argument constructor leaves both bubbles showing.
     */
    public boolean isShowNoCarGuide = true;
    public boolean isShowHasCarGuide = true;
    public int quotationedCount;//报过价的车队数量

    public RealGuideBubbleBean() {

    }
    public RealGuideBubbleBean(String demandGid, boolean isShowNoCarGuide, boolean isShowHasCarGuide, int quotationedCount) {
        this.demand_gid = demandGid;
        this.isShowNoCarGuide = isShowNoCarGuide;
        this.isShowHasCarGuide = isShowHasCarGuide;
        this.quotationedCount = quotationedCount;
    }
}
